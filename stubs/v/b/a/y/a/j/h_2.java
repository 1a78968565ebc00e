// Stand-in for libGDX's ParallelAction (shrunk name; ParallelAction extends it): runs its actions together.
package v.b.a.y.a.j;

import java.util.ArrayList;
import java.util.Arrays;
import v.b.a.y.a.a;

public class h_2 extends a {
    final ArrayList<a> actions;
    private boolean complete;

    h_2(a... actions) { this.actions = new ArrayList<>(Arrays.asList(actions)); }

    /**
     * Unlike libGDX's act, which sets the pool aside while the actions run and restores it
     * afterwards, this stub skips that step.
     */
    @Override
    public boolean a(float delta) {
        if (complete) return true;
        complete = true;
        for (a action : actions) {
            if (action.getActor() != null && !action.a(delta)) complete = false;
            if (getActor() == null) return true; // removed meanwhile
        }
        return complete;
    }

    @Override
    public void setActor(v.b.a.y.a.b actor) {
        for (a action : actions) action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public void restart() {
        complete = false;
        for (a action : actions) action.restart();
    }
}
