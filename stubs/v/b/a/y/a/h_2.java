// Stand-in for libGDX's scene2d Stage (shrunk name): a root Group acted on M(delta), with an act clock; draws nothing.
package v.b.a.y.a;

public class h_2 {
    private final v.b.a.z.x0.b viewport;
    private final e_2 root = new e_2();
    private float clock;

    public h_2(v.b.a.z.x0.b viewport, v.b.a.u.s.a batch) {
        this.viewport = viewport;
        root.stage = this;
        root.q0(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    /** addActor */
    public void N(b actor) { root.B0(actor); }

    /** act: advances the act clock and acts the whole tree. */
    public void M(float delta) {
        clock += delta;
        root.j(delta);
    }

    /** Seconds acted so far (the sum of the deltas given to M). */
    public float getTime() { return clock; }

    /** draw: renders nothing, but lays out what changed (Tables), as drawing does in libGDX. */
    public void V() { root.validate(); }

    public v.b.a.z.x0.b e0() { return viewport; }
    public v.b.a.z.x0.b d0() { return viewport; }
}
