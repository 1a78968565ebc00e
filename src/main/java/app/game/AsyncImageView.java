package app.game;

import v.b.a.i_2;
import v.b.a.u.k_2;
import v.b.a.u.m_2;
import v.b.a.u.s.n;
import v.b.a.w.f_2;
import v.b.a.y.a.l.l_2;

public class AsyncImageView
{
    public m_2 texture;
    public l_2 view;

    public AsyncImageView(final String url, final int w, final int h)
    {
        texture = UiFactory.createTexture(w, h);
        view = new l_2(new n(texture, 0, 0, w, h));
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
                        k_2 original = new k_2(imageBytes, 0, imageBytes.length);
                        final int rw = original.O();
                        final int rh = original.M();
                        // The copy is sized by f_2.i of each source dimension, while rw and rh
                        // keep the source size so the region below covers only the drawn pixels.
                        final k_2 image = new k_2(f_2.i(original.O()), f_2.i(original.M()), original.q());
                        image.i(original, 0, 0, 0, 0, original.O(), original.M());
                        original.dispose();
                        // The texture swap and region update are handed to i_2.a.m instead of
                        // running on this worker thread.
                        i_2.a.m(new Runnable()
                        {
                            public void run()
                            {
                                m_2 loaded = new m_2(image);
                                texture.a0(loaded.W());
                                // Only the data was needed: the new texture and the copied
                                // pixmap are released once it is in the placeholder.
                                loaded.dispose();
                                image.dispose();
                                view.q().l(0, 0, rw, rh);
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
