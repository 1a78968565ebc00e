// Stand-in for libGDX's DelayAction (shrunk name; DelayAction extends it): waits, then runs its action if any.
package v.b.a.y.a.j;

import v.b.a.y.a.a;

public class d extends a {
    private final float duration;
    private final a action;
    private float time;

    d(float duration, a action) {
        this.duration = duration;
        this.action = action;
    }

    @Override
    public boolean a(float delta) {
        if (time < duration) {
            time += delta;
            if (time < duration) return false;
            delta = time - duration;
        }
        return action == null || action.a(delta);
    }

    @Override
    public void setActor(v.b.a.y.a.b actor) {
        if (action != null) action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public void restart() {
        time = 0;
        if (action != null) action.restart();
    }
}
