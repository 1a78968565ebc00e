// Stand-in for libGDX's scene2d.ui ScrollPane (shrunk name; the work is in ScrollPane).
package v.b.a.y.a.k;

public class k_2 extends ScrollPane {
    public k_2(p_2 widget) { super(widget); }
}
