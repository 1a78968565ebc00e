// Stand-in for libGDX's TextureRegionDrawable (real name; the work is in l.l_2).
package v.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends l_2 {
    public TextureRegionDrawable(TextureRegion region) { super(region); }
}
