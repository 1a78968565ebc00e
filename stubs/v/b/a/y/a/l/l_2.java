// Stand-in for libGDX's TextureRegionDrawable (shrunk name): a region and its sizes; draws nothing.
package v.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class l_2 implements Drawable {
    private final TextureRegion region;
    private float top, bottom, left, right, minWidth, minHeight;

    public l_2(TextureRegion region) {
        this.region = region;
        minWidth = region.getRegionWidth();
        minHeight = region.getRegionHeight();
    }

    /** getRegion */
    public TextureRegion q() { return region; }

    public float a() { return top; }
    public float b() { return bottom; }
    public void d(float w) { minWidth = w; }
    public float e() { return left; }
    public float f() { return right; }
    public void g(float h) { top = h; }
    public void h(float h) { bottom = h; }
    public void i(float h) { minHeight = h; }
    /**
     * Draws nothing here; libGDX's TextureRegionDrawable draws the region stretched over the given
     * rectangle.
     */
    public void j(Batch batch, float x, float y, float width, float height) {}
    public void k(float w) { left = w; }
    public float l() { return minWidth; }
    public void m(float w) { right = w; }
    public float n() { return minHeight; }
}
