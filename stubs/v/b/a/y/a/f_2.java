// Stand-in for libGDX's scene2d InputEvent (shrunk name): the event state listeners read.
package v.b.a.y.a;

/**
 * Unlike libGDX's InputEvent, this class has no setters and no handle, stop or cancel methods.
 */
public class f_2 {
    InputEvent.Type type;
    float stageX, stageY;
    int pointer, button;
    b listenerActor;
    boolean handled;

    public InputEvent.Type getType() { return type; }
    public float getStageX() { return stageX; }
    public float getStageY() { return stageY; }
    public int getPointer() { return pointer; }
    public int getButton() { return button; }
    public b getListenerActor() { return listenerActor; }
}
