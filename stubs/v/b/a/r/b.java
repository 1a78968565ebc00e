// Stand-in for libGDX's Sound interface (shrunk names): play, loop (K) and stop.
package v.b.a.r;

public interface b {
    long play();

    /** loop(). */
    long K();

    void stop();
}
