// Stand-in for libGDX's ColorAction: moves the target's colour to a given colour.
package v.b.a.y.a.j;

import v.b.a.u.Color;
import v.b.a.w.e_2;

public class ColorAction extends TemporalAction {
    private final Color end;
    private final Color start = new Color();

    ColorAction(v.b.a.u.b end, float duration, e_2 interpolation) {
        super(duration, interpolation);
        this.end = new Color(end);
    }

    @Override
    void begin() { start.set(getTarget().x()); }

    @Override
    void update(float p) {
        getTarget().x().set(lerp(start.r, end.r, p), lerp(start.g, end.g, p), lerp(start.B, end.B, p),
                lerp(start.M, end.M, p));
    }
}
