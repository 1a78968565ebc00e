// Stand-in for libGDX's SequenceAction (shrunk name; SequenceAction extends it): runs its actions one after another.
package v.b.a.y.a.j;

import v.b.a.y.a.a;

public class o extends h_2 {
    private int index;

    o(a... actions) { super(actions); }

    @Override
    public boolean a(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).a(delta)) {
            if (getActor() == null) return true; // removed meanwhile
            index++;
            return index >= actions.size();
        }
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
    }
}
