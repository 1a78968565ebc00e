// Stand-in for libGDX's scene2d.ui TextField (shrunk name): text and style (alignment ignored); no keyboard (text comes by dialog).
package v.b.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import v.b.a.y.a.Actor;
import v.b.a.y.a.l.f_2;

public class r extends Actor {
    /** TextFieldStyle */
    public static class h_2 {
        public BitmapFont font;

        public h_2(BitmapFont font, Color fontColor, f_2 cursor, f_2 selection, f_2 background) {
            this.font = font;
        }
    }

    private String text;

    /** Sized 150 wide and one line high, as libGDX's preferred size. */
    public r(String text, h_2 style) {
        f1(text);
        q0(150, style.font.getLineHeight());
    }

    /** getText */
    public String R0() { return text; }
    /** setText */
    public void f1(String text) { this.text = text == null ? "" : text; }
    /** setAlignment */
    public void c1(int align) { }
}
