// Stand-in for libGDX's ParticleEmitter (shrunk names): no particles; its duration runs out as time passes.
package v.b.a.u.s;

import v.b.a.z.a;

public class g_2 {
    /** Duration in milliseconds, and whether the emitter restarts when it runs out. */
    public final float duration;
    public final boolean continuous;
    private float durationTimer;

    public g_2(float duration, boolean continuous) {
        this.duration = duration;
        this.continuous = continuous;
    }

    /** getPercentComplete. */
    public float i() {
        return duration <= 0 ? 1 : Math.min(1, durationTimer / duration);
    }

    /** setSprites. */
    public void F(a<k_2> sprites) {
    }

    void start() {
        durationTimer = 0;
    }

    void update(float delta) {
        durationTimer += delta * 1000;
        if (continuous && durationTimer >= duration) durationTimer = 0;
    }

    boolean isComplete() {
        return !continuous && durationTimer >= duration;
    }
}
