// Stand-in for libGDX's TimeUtils (shrunk names).
package v.b.a.z;

public final class s0 {
    private s0() {
    }

    /** millis. */
    public static long a() {
        return System.currentTimeMillis();
    }
}
