// Stand-in for libGDX's AlphaAction (shrunk name; AlphaAction extends it): moves the target's alpha to a value.
package v.b.a.y.a.j;

public class b extends TemporalAction {
    private final float end;
    private float start;

    b(float end, float duration) {
        super(duration, null);
        this.end = end;
    }

    @Override
    void begin() { start = getTarget().x().a; }

    @Override
    void update(float percent) { getTarget().x().a = lerp(start, end, percent); }
}
