// Stand-in for libGDX's scene2d Touchable (shrunk name): constants passed to setTouchable (s0).
package v.b.a.y.a;

public class i_2 {
    /**
     * There is no childrenOnly constant, unlike libGDX's Touchable enum.
     */
    public static final i_2 enabled = new i_2(), disabled = new i_2();

    i_2() {}
}
