// Stand-in for libGDX's scene2d.ui Image (real name; k.e_2 extends it): keeps its drawable; draws nothing.
package v.b.a.y.a.k;

import v.b.a.y.a.Actor;
import v.b.a.y.a.l.f_2;

public class Image extends Actor {
    private f_2 drawable;

    public Image() {}

    /** Takes the drawable and its minimum size as the image's size. */
    Image(f_2 drawable) {
        E0(drawable);
        q0(drawable.l(), drawable.n());
    }

    /** setDrawable */
    public void E0(f_2 drawable) { this.drawable = drawable; }
    /**
     * This only stores the drawable, while libGDX's setDrawable also invalidates the layout when
     * the preferred size changes.
     */
    public void setDrawable(f_2 drawable) { E0(drawable); }
    /** getDrawable */
    public f_2 D0() { return drawable; }
    /** Places the drawable within the bounds when drawing; nothing is drawn here. */
    public void layout() {}
}
