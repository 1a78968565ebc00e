// Stand-in for libGDX's scene2d Actor (shrunk name; Actor is its other name): no rendering; keeps the actor state.
package v.b.a.y.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import v.b.a.y.a.l.d;

public class b {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private i_2 touchable = i_2.enabled;
    private final Color color = new Color(1, 1, 1, 1);
    private final ArrayList<a> actions = new ArrayList<>();
    private final ArrayList<d> listeners = new ArrayList<>();
    e_2 parent;
    h_2 stage; // set on a Stage's root only

    // Align bits as libGDX: center 1, top 2, bottom 4, left 8, right 16.
    static float alignOffset(int align, float size, int low, int high) {
        if ((align & high) != 0) return size;
        return (align & low) != 0 ? 0 : size / 2;
    }

    /**
     * No change hooks run: libGDX's setSize, setPosition, moveBy and setRotation call sizeChanged,
     * positionChanged or rotationChanged when a value changes.
     */
    public void q0(float w, float h) { width = w; height = h; }
    public void setSize(float w, float h) { q0(w, h); }
    public void l0(float x, float y) { this.x = x; this.y = y; }
    public void m0(float x, float y, int align) {
        l0(x - alignOffset(align, width, 8, 16), y - alignOffset(align, height, 4, 2));
    }
    public void setPosition(float x, float y, int align) { m0(x, y, align); }
    public void e0(float x, float y, float w, float h) { l0(x, y); q0(w, h); }
    public void v0(float x, int align) { this.x = x - alignOffset(align, width, 8, 16); }
    public void w0(float y, int align) { this.y = y - alignOffset(align, height, 4, 2); }
    public float K() { return x; }
    public float M() { return y; }
    public float L(int align) { return x + alignOffset(align, width, 8, 16); }
    public float N(int align) { return y + alignOffset(align, height, 4, 2); }
    public float getX(int align) { return L(align); }
    public float getY(int align) { return N(align); }
    public float J() { return width; }
    public float z() { return height; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void W(float dx, float dy) { l0(x + dx, y + dy); }
    public void moveBy(float dx, float dy) { W(dx, dy); }
    public void setOrigin(float x, float y) { originX = x; originY = y; }
    public void j0(int align) { setOrigin(alignOffset(align, width, 8, 16), alignOffset(align, height, 4, 2)); }
    public void setOrigin(int align) { j0(align); }
    public void setScale(float x, float y) { scaleX = x; scaleY = y; }
    public void o0(float scale) { setScale(scale, scale); }
    public void setScale(float scale) { o0(scale); }
    public float F() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public void n0(float degrees) { rotation = degrees; }
    public float getRotation() { return rotation; }

    /** localToStageCoordinates: turns a point of this actor into stage coordinates, in place. */
    public Vector2 V(Vector2 p) {
        for (b a = this; a != null; a = a.parent) {
            float px = p.x - a.originX, py = p.y - a.originY;
            if (a.rotation == 0) {
                p.set(px * a.scaleX + a.originX + a.x, py * a.scaleY + a.originY + a.y);
            } else {
                double r = Math.toRadians(a.rotation);
                float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
                float tx = px * a.scaleX, ty = py * a.scaleY;
                p.set(tx * cos - ty * sin + a.originX + a.x, tx * sin + ty * cos + a.originY + a.y);
            }
        }
        return p;
    }

    /** localToScreenCoordinates: turns a point of this actor into screen pixels (y down), in place. */
    public Vector2 U(Vector2 p) {
        h_2 stage = getStage();
        return stage == null ? p : stage.stageToScreenCoordinates(V(p));
    }

    /** stageToLocalCoordinates: the inverse of V. */
    public Vector2 z0(Vector2 p) {
        if (parent != null) parent.z0(p);
        float tx = p.x - x - originX, ty = p.y - y - originY;
        if (rotation != 0) {
            double r = Math.toRadians(rotation);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            float rx = tx * cos + ty * sin;
            ty = -tx * sin + ty * cos;
            tx = rx;
        }
        return p.set(tx / scaleX + originX, ty / scaleY + originY);
    }

    public boolean R() { return visible; }
    public boolean isVisible() { return visible; }
    public void t0(boolean visible) { this.visible = visible; }
    public void setVisible(boolean visible) { t0(visible); }
    public e_2 getParent() { return parent; }
    public boolean a0() { return parent != null && parent.Q0(this); }
    public void s0(i_2 touchable) { this.touchable = touchable; }
    public i_2 getTouchable() { return touchable; }

    /** The Stage this actor is in (through its root), or null. */
    public h_2 getStage() {
        b a = this;
        while (a.parent != null) a = a.parent;
        return a.stage;
    }

    public Color x() { return color; }
    public Color getColor() { return color; }
    public void g0(Color c) { color.set(c); }
    public void f0(float r, float g, float bl, float al) { color.set(r, g, bl, al); }

    public void k(a action) {
        action.setActor(this);
        actions.add(action);
    }
    public void addAction(a action) { k(action); }
    public void p() {
        for (a action : actions) action.setActor(null);
        actions.clear();
    }

    public boolean m(d listener) {
        // A null listener is accepted; libGDX's addListener throws IllegalArgumentException for
        // null.
        if (listeners.contains(listener)) return false;
        listeners.add(listener);
        return true;
    }
    public boolean addListener(d listener) { return m(listener); }
    public void q() { listeners.clear(); }

    /** act: runs the actions; one that reports done is removed. */
    public void j(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            a action = actions.get(i);
            if (action.a(delta) && i < actions.size()) {
                int at = actions.get(i) == action ? i : actions.indexOf(action);
                if (at != -1) {
                    actions.remove(at);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    /** draw: nothing is rendered here. */
    public void t(Batch batch, float parentAlpha) {}

    /** Lays out what needs it (Tables); the Stage calls it on draw. */
    public void validate() {}

    /**
     * Delivers the event to this actor's listeners, then to its ancestors' (bubbling). Returns
     * whether a listener handled it.
     */
    public boolean fire(f_2 event) {
        // Every listener up the chain runs even after one handles the event, and the event's
        // target and stage stay unset; libGDX's fire first runs capture listeners from the root
        // down, stops bubbling once the event is stopped, and returns whether it was cancelled,
        // not whether it was handled.
        ArrayList<b> chain = new ArrayList<>();
        for (b a = this; a != null; a = a.parent) chain.add(a);
        for (b a : chain) {
            event.listenerActor = a;
            for (d l : new ArrayList<>(a.listeners)) {
                if (l.handle(event)) event.handled = true;
            }
        }
        return event.handled;
    }
}
