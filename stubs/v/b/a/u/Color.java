// Stand-in for libGDX's Color under its real name: the same colour as v.b.a.u.b, with the constants typed Color.
package v.b.a.u;

public class Color extends b {
    public static final Color a = new Color(1, 1, 1, 1);
    public static final Color c = new Color(0.5f, 0.5f, 0.5f, 1);
    public static final Color e = new Color(0, 0, 0, 1);
    public static final Color t = new Color(1, 1, 0, 1);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);

    public Color() {
    }

    public Color(float r, float g, float blue, float alpha) {
        super(r, g, blue, alpha);
    }

    public Color(b other) {
        super(other);
    }
}
