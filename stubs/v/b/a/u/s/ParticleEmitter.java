// Stand-in for libGDX's ParticleEmitter under its real name; the emitters a ParticleEffect reads are of this class.
package v.b.a.u.s;

public class ParticleEmitter extends g_2 {
    private final ScaledNumericValue spawnHeight = new ScaledNumericValue();

    public ParticleEmitter(float duration, boolean continuous) {
        super(duration, continuous);
    }

    /** The emitter's spawn height value. */
    public ScaledNumericValue k() {
        return spawnHeight;
    }

    /** ParticleEmitter.ScaledNumericValue: only its high value is set by the game. */
    public static class ScaledNumericValue {
        /** setHigh(value). */
        public void i(float value) {
        }
    }
}
