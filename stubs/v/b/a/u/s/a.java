// Stand-in for libGDX's Batch interface (shrunk names): the one draw call the game makes.
package v.b.a.u.s;

import v.b.a.u.m_2;

public interface a {
    /** draw(texture, vertices, offset, count). */
    void H(m_2 texture, float[] vertices, int offset, int count);
}
