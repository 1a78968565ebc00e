// Stand-in for libGDX's MathUtils (shrunk names): cosDeg, sinDeg, nextPowerOfTwo.
package v.b.a.w;

import com.badlogic.gdx.math.MathUtils;

public final class f_2 {
    private f_2() {
    }

    /** cosDeg. */
    public static float d(float degrees) {
        return MathUtils.cosDeg(degrees);
    }

    /** sinDeg. */
    public static float p(float degrees) {
        return MathUtils.sinDeg(degrees);
    }

    /** nextPowerOfTwo. */
    public static int i(int value) {
        return MathUtils.nextPowerOfTwo(value);
    }
}
