// Stand-in for libGDX's Vector2: the coordinates are kept twice, as x/y and as the shrunk d/e.
package v.b.a.w;

public class Vector2 {
    public float x, y, d, e;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        b(x, y);
    }

    /** set(x, y). */
    public Vector2 b(float x, float y) {
        this.x = this.d = x;
        this.y = this.e = y;
        return this;
    }

    /** set(vector). */
    public Vector2 c(Vector2 v) {
        return b(v.x, v.y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
