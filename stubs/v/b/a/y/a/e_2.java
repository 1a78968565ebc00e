// Stand-in for libGDX's scene2d Group (shrunk name; Group is its other name): keeps and acts its children.
package v.b.a.y.a;

import v.b.a.z.a;

public class e_2 extends Actor {
    private final a<b> children = new a<>();

    public void B0(b actor) { D0(children.b, actor); }
    public void addActor(b actor) { B0(actor); }
    public void D0(int index, b actor) {
        if (actor.parent != null) actor.parent.Q0(actor);
        children.t(Math.min(index, children.b), actor);
        // Only the parent is set. libGDX's Group also gives the child this group's stage, which
        // adding a child here never does.
        actor.parent = this;
    }
    public void addActorAfter(b after, b actor) {
        if (actor.parent != null) actor.parent.Q0(actor);
        int at = children.indexOf(after, true);
        D0(at < 0 ? children.b : at + 1, actor);
    }
    public boolean Q0(b actor) {
        if (!children.y(actor, true)) return false;
        actor.parent = null;
        return true;
    }
    public boolean removeActor(b actor) { return Q0(actor); }
    public a<b> O0() { return children; }
    public a<b> getChildren() { return children; }
    public Actor N0(int index) { return (Actor) children.get(index); }
    public void H0() {
        for (b c : children) c.parent = null;
        children.clear();
    }

    /** act: its own actions, then each child on a snapshot, so children may come and go meanwhile. */
    @Override
    public void j(float delta) {
        super.j(delta);
        Object[] snapshot = new Object[children.b];
        for (int i = 0; i < snapshot.length; i++) snapshot[i] = children.get(i);
        for (Object c : snapshot) ((b) c).j(delta);
    }

    @Override
    public void validate() {
        for (int i = 0; i < children.b; i++) children.get(i).validate();
    }
}
