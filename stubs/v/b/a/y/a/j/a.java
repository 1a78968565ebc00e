// Stand-in for libGDX's Actions (shrunk name; Actions extends it): factories of the actions in this package.
package v.b.a.y.a.j;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;

public class a {
    /** color */
    public static ColorAction c(Color color, float duration) { return d(color, duration, null); }
    public static ColorAction d(Color color, float duration, Interpolation interpolation) {
        // Every factory here builds its action with new, while libGDX's Actions takes each one
        // from a pool and gives it that pool.
        return new ColorAction(color, duration, interpolation);
    }
    /** delay */
    public static DelayAction e(float duration) { return f(duration, null); }
    public static DelayAction f(float duration, v.b.a.y.a.a action) { return new DelayAction(duration, action); }
    /** fadeIn, fadeOut */
    public static AlphaAction g(float duration) { return new AlphaAction(1, duration); }
    public static AlphaAction h(float duration) { return new AlphaAction(0, duration); }
    /** moveBy */
    public static MoveToAction j(float x, float y, float duration) {
        return new MoveToAction(x, y, 12, duration, null, true);
    }
    /** moveToAligned */
    public static MoveToAction m(float x, float y, int align, float duration, Interpolation interpolation) {
        return new MoveToAction(x, y, align, duration, interpolation, false);
    }
    /** parallel */
    public static ParallelAction o(v.b.a.y.a.a a, v.b.a.y.a.a b, v.b.a.y.a.a c) { return new ParallelAction(a, b, c); }
    /** rotateTo */
    public static l_2 r(float degrees, float duration) { return new l_2(degrees, duration); }
    /** run */
    public static v.b.a.y.a.a t(final Runnable runnable) {
        return new v.b.a.y.a.a() {
            private boolean ran;

            @Override
            public boolean a(float delta) {
                if (!ran) {
                    ran = true;
                    runnable.run();
                }
                return true;
            }

            @Override
            public void restart() { ran = false; }
        };
    }
    /** scaleTo */
    public static n u(float x, float y, float duration) { return v(x, y, duration, null); }
    public static n v(float x, float y, float duration, Interpolation interpolation) { return new n(x, y, duration, interpolation); }
    /** sequence */
    public static SequenceAction w(v.b.a.y.a.a a, v.b.a.y.a.a b) { return new SequenceAction(a, b); }
    public static SequenceAction x(v.b.a.y.a.a a, v.b.a.y.a.a b, v.b.a.y.a.a c) { return new SequenceAction(a, b, c); }
}
