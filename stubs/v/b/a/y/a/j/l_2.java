// Stand-in for libGDX's RotateToAction (shrunk name): turns the target to an angle.
package v.b.a.y.a.j;

public class l_2 extends TemporalAction {
    private final float end;
    private float start;

    l_2(float degrees, float duration) {
        super(duration, null);
        end = degrees;
    }

    @Override
    void begin() { start = getTarget().getRotation(); }

    @Override
    void update(float p) { getTarget().n0(lerp(start, end, p)); }
}
