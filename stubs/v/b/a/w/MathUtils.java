// Stand-in for libGDX's MathUtils under its real name: random(start, end).
package v.b.a.w;

public final class MathUtils {
    private MathUtils() {
    }

    /** A random number between start and end, inclusive. */
    public static long random(long start, long end) {
        return com.badlogic.gdx.math.MathUtils.random(start, end);
    }
}
