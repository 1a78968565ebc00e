// Stand-in for libGDX's scene2d Touchable (real name; its constants are i_2's, so s0 accepts both names).
package v.b.a.y.a;

public class Touchable extends i_2 {
    private Touchable() {}
}
