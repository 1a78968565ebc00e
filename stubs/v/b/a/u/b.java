// Stand-in for libGDX's Color (shrunk names): r, g, B (blue), M (alpha) and the constants the game uses.
package v.b.a.u;

import com.badlogic.gdx.utils.NumberUtils;

public class b {
    public static final b a = new b(1, 1, 1, 1);
    public static final b b = new b(0.75f, 0.75f, 0.75f, 1);
    public static final b c = new b(0.5f, 0.5f, 0.5f, 1);
    public static final b e = new b(0, 0, 0, 1);
    public static final b m = new b(0, 1, 1, 1);
    public static final b o = new b(0, 1, 0, 1);
    public static final b t = new b(1, 1, 0, 1);
    public static final b A = new b(1, 0, 0, 1);

    public float r, g, B, M;

    public b() {
    }

    public b(float r, float g, float blue, float alpha) {
        set(r, g, blue, alpha);
    }

    public b(b other) {
        set(other);
    }

    public b set(b other) {
        return set(other.r, other.g, other.B, other.M);
    }

    public b set(float r, float g, float blue, float alpha) {
        this.r = r;
        this.g = g;
        this.B = blue;
        this.M = alpha;
        return this;
    }

    /** toFloatBits: the colour packed as ABGR into a float. */
    public float j() {
        int color = ((int) (255 * M) << 24) | ((int) (255 * B) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r));
        return NumberUtils.intToFloatColor(color);
    }

    @Override
    public String toString() {
        return "(" + r + ", " + g + ", " + B + ", " + M + ")";
    }
}
