// Stand-in for libGDX's Application interface (shrunk names): log, preferences, postRunnable, type.
package v.b.a;

public interface c {

    /** Application.ApplicationType. */
    enum a { Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS }

    void log(String tag, String message);

    /** getPreferences(name). */
    p_2 l(String name);

    /** postRunnable: runs on the render thread before the next frame. */
    void m(Runnable runnable);

    a getType();
}
