// Stand-in for libGDX's scene2d Action (real name): subclasses override a(float) or act(float); either runs.
package v.b.a.y.a;

public class Action extends a {
    @Override
    public boolean a(float delta) { return act(delta); }

    /**
     * Reports done by default; libGDX's Action.act is abstract.
     */
    public boolean act(float delta) { return true; }
}
