// Stand-in for libGDX's Texture (shrunk names): no GPU; keeps the size of the image it was made from.
package v.b.a.u;

import com.badlogic.gdx.files.FileHandle;

public class m_2 {
    private k_2 data;

    public m_2(k_2 pixmap) {
        data = pixmap;
    }

    public m_2(FileHandle file) {
        this(new k_2(file));
    }

    /** getTextureData: here the pixmap the texture holds. */
    public k_2 W() {
        return data;
    }

    /** load(TextureData). */
    public void a0(k_2 data) {
        this.data = data;
    }

    /** dispose: no GPU memory is held on this host. */
    public void dispose() {
    }

    public int getWidth() {
        return data.O();
    }

    public int getHeight() {
        return data.M();
    }
}
