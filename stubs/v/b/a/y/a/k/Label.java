// Stand-in for libGDX's scene2d.ui Label (real name; k.h_2 extends it): text, style, scale, wrap; sized by the font; alignment is ignored.
package v.b.a.y.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import java.util.ArrayList;
import v.b.a.y.a.Actor;

public class Label extends Actor {
    /** LabelStyle */
    public static class a {
        public BitmapFont font;

        public a(BitmapFont font, Color fontColor) {
            // fontColor is dropped here, while libGDX's LabelStyle keeps it as a field.
            this.font = font;
        }
    }

    private a style;
    private String text = "";
    private float fontScaleX = 1, fontScaleY = 1;
    private boolean wrap;

    Label(CharSequence text, a style) {
        // There is no check here, unlike libGDX's setStyle, which throws IllegalArgumentException
        // for a null style or a style without a font.
        K0(style);
        L0(text);
        q0(f(), c());
    }

    /** setStyle */
    public void K0(a style) { this.style = style; }
    /** setText */
    public void L0(CharSequence text) { this.text = text == null ? "" : text.toString(); }
    public void setText(CharSequence text) { L0(text); }
    public String getText() { return text; }
    /** setAlignment */
    public void G0(int align) { }
    /** setWrap */
    public void M0(boolean wrap) { this.wrap = wrap; }
    /** setFontScale */
    public void I0(float scale) { fontScaleX = fontScaleY = scale; }
    /** getFontScaleX */
    public float E0() { return fontScaleX; }

    /** getPrefWidth: the widest line; 0 when wrapping (the width is then given), as libGDX. */
    public float f() {
        if (wrap) return 0;
        float w = 0;
        for (String line : text.split("\n", -1)) w = Math.max(w, textWidth(line) * fontScaleX);
        return w;
    }

    /** getPrefHeight: the lines (wrapped to the width when wrapping) times the font's line height. */
    public float c() { return lines().size() * style.font.getLineHeight() * fontScaleY; }

    /** The sum of the glyphs' xadvance, unscaled; a glyph the font lacks counts as 'x' (or the space). */
    private float textWidth(CharSequence text) {
        BitmapFont.BitmapFontData data = style.font.getData();
        BitmapFont.Glyph fallback = data.getGlyph('x') != null ? data.getGlyph('x') : data.getGlyph(' ');
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            // No kerning is added between glyph pairs, unlike libGDX's GlyphLayout.
            BitmapFont.Glyph glyph = data.getGlyph(text.charAt(i));
            if (glyph == null) glyph = fallback;
            if (glyph != null) width += glyph.xadvance;
        }
        return width;
    }

    /** The text broken into lines: at newlines and, when wrapping, between words to fit the width. */
    private ArrayList<String> lines() {
        ArrayList<String> out = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (wrap && !line.isEmpty() && textWidth(next) * fontScaleX > J()) {
                    out.add(line);
                    line = word;
                } else {
                    line = next;
                }
            }
            out.add(line);
        }
        return out;
    }
}
