// Stand-in for libGDX's scene2d Action (shrunk name; Action is its other name): run by its actor's act.
package v.b.a.y.a;

/**
 * The act method returns true, meaning done, by default; libGDX's Action leaves act abstract.
 */
public class a {
    private b actor, target;

    /** act(delta): returns true when done. Anonymous actions override it (or Action.act). */
    public boolean a(float delta) { return true; }

    /** Set when the action is added to an actor (null when removed); the target stays the first actor. */
    public void setActor(b actor) {
        this.actor = actor;
        if (target == null) target = actor;
    }
    public b getActor() { return actor; }
    public b getTarget() { return target; }

    /** Makes the action run again from its start (used by forever). */
    public void restart() {}
}
