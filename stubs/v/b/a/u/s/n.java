// Stand-in for libGDX's TextureRegion (shrunk name); every region the game makes or finds is one of these.
package v.b.a.u.s;

import v.b.a.u.m_2;

public class n extends TextureRegion {
    public n(m_2 texture) {
        super(texture);
    }

    public n(m_2 texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
