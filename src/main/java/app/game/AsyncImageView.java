package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import v.b.a.y.a.l.l_2;

public class AsyncImageView
{
    public Texture texture;
    public l_2 view;

    public AsyncImageView(final String url, final int w, final int h)
    {
        texture = UiFactory.createTexture(w, h);
        view = new l_2(new TextureRegion(texture, 0, 0, w, h));
        // The download and decode run on a new thread, so the constructor returns at once and the
        // view shows the blank placeholder until the callback replaces it.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    byte[] imageBytes = DataLoader.loadBytes(url);
                    // A null result leaves the placeholder in place, the same as an exception
                    // does.
                    if (imageBytes != null)
                    {
                        Pixmap original = new Pixmap(imageBytes, 0, imageBytes.length);
                        final int rw = original.getWidth();
                        final int rh = original.getHeight();
                        // The copy is sized by MathUtils.nextPowerOfTwo of each source dimension, while
                        // rw and rh keep the source size so the region below covers only the drawn
                        // pixels.
                        final Pixmap image = new Pixmap(MathUtils.nextPowerOfTwo(original.getWidth()), MathUtils.nextPowerOfTwo(original.getHeight()), original.getFormat());
                        image.drawPixmap(original, 0, 0, 0, 0, original.getWidth(), original.getHeight());
                        original.dispose();
                        // The texture swap and region update are handed to Gdx.app.postRunnable instead of
                        // running on this worker thread.
                        Gdx.app.postRunnable(new Runnable()
                        {
                            public void run()
                            {
                                Texture loaded = new Texture(image);
                                texture.load(loaded.getTextureData());
                                // Only the data was needed: the new texture and the copied
                                // pixmap are released once it is in the placeholder.
                                loaded.dispose();
                                image.dispose();
                                view.q().setRegion(0, 0, rw, rh);
                            }
                        });
                    }
                }
                catch (Exception exception)
                {
                    // on failure the blank placeholder texture stays
                }
            }
        }).start();
    }
}
