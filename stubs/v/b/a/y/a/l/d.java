// Stand-in for libGDX's ClickListener (shrunk name; ClickListener extends it): touchDown + touchUp over the actor make a click.
package v.b.a.y.a.l;

import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.b;
import v.b.a.y.a.f_2;
import v.b.a.y.a.h_2;

public class d {
    private boolean pressed;
    private int pressedPointer = -1, tapCount;
    private float downX, downY, lastTapTime = -1;

    /** Hands an event on to the method of its type, in the listener actor's coordinates. */
    public boolean handle(f_2 event) {
        Vector2 p = event.getListenerActor().z0(new Vector2(event.getStageX(), event.getStageY()));
        // Only touchDown is told apart: every other event type, even enter or exit, goes to
        // touchUp here, while libGDX's InputListener hands each type to its own method.
        switch (event.getType()) {
            case touchDown:
                return i(event, p.x, p.y, event.getPointer(), event.getButton());
            default: // touchUp
                k(event, p.x, p.y, event.getPointer(), event.getButton());
                return true;
        }
    }

    /** touchDown */
    public boolean i(f_2 event, float x, float y, int pointer, int button) {
        if (pressed) return false;
        pressed = true;
        pressedPointer = pointer;
        downX = x;
        downY = y;
        return true;
    }

    /** touchUp: a click when it ends over the actor (or within 14 units of where it began). */
    public void k(f_2 event, float x, float y, int pointer, int button) {
        if (!pressed || pointer != pressedPointer) return;
        pressed = false;
        pressedPointer = -1;
        b actor = event.getListenerActor();
        boolean over = x >= 0 && y >= 0 && x < actor.J() && y < actor.z()
                || Math.abs(x - downX) < 14 && Math.abs(y - downY) < 14;
        if (!over) return;
        h_2 stage = actor.getStage();
        float now = stage == null ? 0 : stage.getTime();
        // With no stage the time is 0; libGDX times taps by the system nanosecond clock instead.
        if (now - lastTapTime > 0.4f) tapCount = 0;
        tapCount++;
        lastTapTime = now;
        l(event, x, y);
    }

    /** enter */
    public void b(f_2 event, float x, float y, int pointer, b fromActor) {}

    /** exit */
    public void c(f_2 event, float x, float y, int pointer, b toActor) {}

    /** clicked, shrunk-name event: hands on to the real-name event one. */
    public void l(f_2 event, float x, float y) {
        if (event instanceof InputEvent) l((InputEvent) event, x, y);
    }

    public void l(InputEvent event, float x, float y) { clicked(event, x, y); }

    public void clicked(InputEvent event, float x, float y) {}

    /** getTapCount: taps less than 0.4 s apart on the Stage's act clock. */
    public int m() { return tapCount; }
}
