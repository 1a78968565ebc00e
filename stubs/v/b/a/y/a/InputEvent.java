// Stand-in for libGDX's scene2d InputEvent (real name): what a test builds and fires at an actor.
package v.b.a.y.a;

public class InputEvent extends f_2 {
    /**
     * Only two of libGDX's InputEvent.Type values exist here.
     */
    public enum Type { touchDown, touchUp }

    public void setType(Type type) { this.type = type; }
    public void setStageX(float x) { stageX = x; }
    public void setStageY(float y) { stageY = y; }
    public void setPointer(int pointer) { this.pointer = pointer; }
    public void setButton(int button) { this.button = button; }
}
