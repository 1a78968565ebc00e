// Stand-in for libGDX's scene2d.ui Table (shrunk name; the work is in Table).
package v.b.a.y.a.k;

public class p_2 extends Table {}
