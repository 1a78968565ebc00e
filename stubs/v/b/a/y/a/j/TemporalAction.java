// Stand-in for libGDX's TemporalAction (not named by the code): the timed base of the actions here.
package v.b.a.y.a.j;

import com.badlogic.gdx.math.Interpolation;

abstract class TemporalAction extends v.b.a.y.a.a {
    private final float duration;
    private final Interpolation interpolation;
    private float time;
    private boolean began, complete;

    TemporalAction(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    @Override
    public boolean a(float delta) {
        if (complete) return true;
        if (!began) {
            begin();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.apply(percent);
        // There is no reverse flag and no end() call on completion, though libGDX's TemporalAction
        // has both.
        update(percent);
        return complete;
    }

    @Override
    public void restart() {
        time = 0;
        began = complete = false;
    }

    abstract void begin();

    abstract void update(float percent);

    static float lerp(float from, float to, float percent) { return from + (to - from) * percent; }
}
