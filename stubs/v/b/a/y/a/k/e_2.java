// Stand-in for libGDX's scene2d.ui Image (shrunk name; the work is in Image).
package v.b.a.y.a.k;

import v.b.a.y.a.l.l_2;

public class e_2 extends Image {
    public e_2(v.b.a.u.m_2 texture) { this(new v.b.a.u.s.n(texture)); }
    public e_2(v.b.a.u.s.n region) { super(new l_2(region)); }
}
