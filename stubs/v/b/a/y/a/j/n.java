// Stand-in for libGDX's ScaleToAction (shrunk name): scales the target to given factors.
package v.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;

public class n extends TemporalAction {
    private final float endX, endY;
    private float startX, startY;

    n(float x, float y, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        endX = x;
        endY = y;
    }

    @Override
    void begin() {
        startX = getTarget().F();
        startY = getTarget().getScaleY();
    }

    @Override
    void update(float p) { getTarget().setScale(lerp(startX, endX, p), lerp(startY, endY, p)); }
}
