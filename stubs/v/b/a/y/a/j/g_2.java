// Stand-in for libGDX's MoveToAction (shrunk name; MoveToAction extends it): moves the target's aligned point (or by an amount).
package v.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;

public class g_2 extends TemporalAction {
    private final float x, y;
    private final int align;
    /**
     * libGDX's MoveToAction has no relative mode; there, moveBy makes a separate MoveByAction.
     */
    private final boolean relative;
    private float startX, startY, endX, endY;

    g_2(float x, float y, int align, float duration, Interpolation interpolation, boolean relative) {
        super(duration, interpolation);
        this.x = x;
        this.y = y;
        this.align = align;
        this.relative = relative;
    }

    @Override
    void begin() {
        startX = getTarget().L(align);
        startY = getTarget().N(align);
        endX = relative ? startX + x : x;
        endY = relative ? startY + y : y;
    }

    @Override
    void update(float p) { getTarget().m0(lerp(startX, endX, p), lerp(startY, endY, p), align); }
}
