// Stand-in for libGDX's scene2d Stage (shrunk name): a root Group acted on M(delta), with an act clock; draws nothing.
// As libGDX's, it is the input processor and sizes its viewport to the screen.
package v.b.a.y.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class h_2 extends InputAdapter {
    private final FitViewport viewport;
    private final e_2 root = new e_2();
    private float clock;

    /**
     * The batch is ignored here, while libGDX's Stage keeps it and draws with it.
     */
    public h_2(FitViewport viewport, Batch batch) {
        this.viewport = viewport;
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        root.stage = this;
        root.q0(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    /** addActor */
    public void N(b actor) { root.B0(actor); }

    /** act: advances the act clock and acts the whole tree. */
    public void M(float delta) {
        // libGDX's Stage keeps no such clock.
        clock += delta;
        root.j(delta);
    }

    /** Seconds acted so far (the sum of the deltas given to M). */
    public float getTime() { return clock; }

    /** draw: renders nothing, but lays out what changed (Tables), as drawing does in libGDX. */
    public void V() { root.validate(); }

    /** getViewport */
    public FitViewport e0() { return viewport; }

    /** getRoot */
    public e_2 d0() { return root; }

    /** A stage point to screen pixels (y down), in place. */
    public Vector2 stageToScreenCoordinates(Vector2 point) {
        viewport.project(point);
        point.y = Gdx.graphics.getHeight() - point.y;
        return point;
    }
}
