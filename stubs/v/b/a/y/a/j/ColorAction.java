// Stand-in for libGDX's ColorAction: moves the target's colour to a given colour.
package v.b.a.y.a.j;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;

/**
 * Unlike libGDX's ColorAction, this stub has no setColor, so it only ever changes the target's own
 * colour.
 */
public class ColorAction extends TemporalAction {
    private final Color end;
    private final Color start = new Color();

    ColorAction(Color end, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        this.end = new Color(end);
    }

    @Override
    void begin() { start.set(getTarget().x()); }

    @Override
    void update(float p) {
        getTarget().x().set(lerp(start.r, end.r, p), lerp(start.g, end.g, p), lerp(start.b, end.b, p),
                lerp(start.a, end.a, p));
    }
}
