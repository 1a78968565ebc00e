package game.battle.graphics.batch;

import v.b.a.u.m_2;
import v.b.a.u.s.a;

/**
 * The stage's batch. Actors hand it ready-made vertices, 5 floats each (x, y, packed color, u, v),
 * as ShapeSprite does.
 */
public class CustomBatch implements a {

    /**
     * There is no renderer to send the vertices to, so nothing is drawn.
     */
    @Override
    public void H(m_2 texture, float[] vertices, int offset, int count) {
    }
}
