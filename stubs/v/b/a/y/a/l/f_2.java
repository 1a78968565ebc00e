// Stand-in for libGDX's Drawable (shrunk name): exactly the 13 methods app.ui.ShapeSprite implements.
package v.b.a.y.a.l;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface f_2 {
    float a();          // topHeight
    float b();          // bottomHeight
    void d(float w);    // setMinWidth
    float e();          // leftWidth
    float f();          // rightWidth
    void g(float h);    // setTopHeight
    void h(float h);    // setBottomHeight
    void i(float h);    // setMinHeight
    void j(Batch batch, float x, float y, float width, float height); // draw
    void k(float w);    // setLeftWidth
    float l();          // minWidth
    void m(float w);    // setRightWidth
    float n();          // minHeight
}
