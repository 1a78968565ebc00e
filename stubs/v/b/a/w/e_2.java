// Stand-in for libGDX's Interpolation (shrunk names): apply(a) maps 0..1 to 0..1; e is fade.
package v.b.a.w;

public abstract class e_2 {
    public static final e_2 e = new e_2() {
        @Override
        public float apply(float a) {
            return com.badlogic.gdx.math.Interpolation.fade.apply(a);
        }
    };

    public abstract float apply(float a);
}
