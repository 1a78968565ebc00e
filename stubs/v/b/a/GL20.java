// Stand-in for libGDX's GL20 (shrunk names): nothing is rendered on this host, so the calls draw nothing.
package v.b.a;

public class GL20 {

    /** glClearColor. */
    public void b(float red, float green, float blue, float alpha) {
    }

    /** glClear. */
    public void D(int mask) {
    }
}
