// Stand-in for libGDX's scene2d.ui ScrollPane (real name; k.k_2 extends it): sizes and scrolls its widget.
package v.b.a.y.a.k;

import v.b.a.y.a.Group;
import v.b.a.y.a.b;

public class ScrollPane extends Group {
    private final b widget;
    private float scrollY;
    private boolean fixedWidth, fixedHeight;

    public ScrollPane(b widget) {
        this.widget = widget;
        B0(widget);
    }

    /** setScrollY: 0 shows the widget's top. */
    public void r1(float y) { scrollY = y; }
    public void setScrollingDisabled(boolean x, boolean y) {
        fixedWidth = x;
        fixedHeight = y;
    }

    /** The widget is at least the pane's size (its preferred size if larger); scrollY moves it up. */
    @Override
    public void validate() {
        float w = J(), h = z();
        if (!fixedWidth) w = Math.max(w, Table.prefWidth(widget));
        if (!fixedHeight) h = Math.max(h, Table.prefHeight(widget));
        widget.q0(w, h);
        // The scroll is applied at once, while libGDX's ScrollPane eases its visual scroll toward
        // the set amount.
        scrollY = Math.max(0, Math.min(scrollY, h - z()));
        widget.l0(0, z() - h + scrollY);
        super.validate();
    }
}
