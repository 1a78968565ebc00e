// Stand-in for libGDX's TextureRegionDrawable (real name; the work is in l.l_2).
package v.b.a.y.a.l;

public class TextureRegionDrawable extends l_2 {
    public TextureRegionDrawable(v.b.a.u.s.TextureRegion region) { super(region); }
}
