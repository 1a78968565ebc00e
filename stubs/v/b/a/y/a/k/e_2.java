// Stand-in for libGDX's scene2d.ui Image (shrunk name; the work is in Image).
package v.b.a.y.a.k;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.l.l_2;

public class e_2 extends Image {
    public e_2(Texture texture) { this(new TextureRegion(texture)); }
    public e_2(TextureRegion region) { super(new l_2(region)); }
}
