// Stand-in for libGDX's scene2d.ui Button (shrunk name): built from a ButtonStyle (nested b); draws nothing.
package v.b.a.y.a.k;

import v.b.a.y.a.l.f_2;

public class a extends Button {
    /** ButtonStyle; a is the "up" drawable. */
    public static class b {
        public f_2 a;
    }

    /** Sized to the up drawable's minimum size, as libGDX's preferred size. */
    public a(b style) {
        if (style.a != null) q0(style.a.l(), style.a.n());
    }

    /** setTransform */
    public void W0(boolean transform) { }
}
