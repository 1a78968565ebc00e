// Stand-in for libGDX's Actions (real name): j.a's factories plus the few only called under this name.
package v.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.b;

public class Actions extends a {
    /** forever */
    public static v.b.a.y.a.a i(final v.b.a.y.a.a action) {
        // This is a plain new action, while libGDX's forever returns a pooled RepeatAction with an
        // endless count.
        return new v.b.a.y.a.a() {
            @Override
            public boolean a(float delta) {
                if (action.a(delta)) action.restart();
                return false;
            }

            @Override
            public void setActor(b actor) {
                action.setActor(actor);
                super.setActor(actor);
            }

            @Override
            public void restart() { action.restart(); }
        };
    }
    /** moveToAligned without interpolation */
    public static MoveToAction l(float x, float y, int align, float duration) { return m(x, y, align, duration, null); }
    public static MoveToAction moveToAligned(float x, float y, int align, float duration, Interpolation interpolation) {
        return m(x, y, align, duration, interpolation);
    }
    /** parallel */
    public static ParallelAction n(v.b.a.y.a.a a, v.b.a.y.a.a b) { return new ParallelAction(a, b); }
}
