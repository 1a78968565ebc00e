// Stand-in for libGDX's scene2d.ui Label (shrunk name; the work is in Label, whose nested a is LabelStyle).
package v.b.a.y.a.k;

public class h_2 extends Label {
    public h_2(CharSequence text, a style) { super(text, style); }
}
