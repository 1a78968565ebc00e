// Stand-in for libGDX's Interpolation under its real name: the curves fade (e) and bounceOut (R), computed by libGDX's math.
package v.b.a.w;

public class Interpolation extends e_2 {
    public static final Interpolation e = new Interpolation(com.badlogic.gdx.math.Interpolation.fade);
    public static final Interpolation R = new Interpolation(com.badlogic.gdx.math.Interpolation.bounceOut);

    private final com.badlogic.gdx.math.Interpolation curve;

    private Interpolation(com.badlogic.gdx.math.Interpolation curve) {
        this.curve = curve;
    }

    @Override
    public float apply(float a) {
        return curve.apply(a);
    }
}
