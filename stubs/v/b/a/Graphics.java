// Stand-in for libGDX's Graphics: the display size and the frame delta, kept by the Android backend stand-in.
package v.b.a;

public class Graphics {
    public int width;
    public int height;
    public float delta;

    /** getDeltaTime. */
    public float d() {
        return delta;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
