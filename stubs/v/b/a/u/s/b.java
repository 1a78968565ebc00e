// Stand-in for libGDX's BitmapFont (shrunk names): reads its AngelCode .fnt (line height, pages, per-glyph xadvance).
package v.b.a.u.s;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

import v.b.a.u.m_2;

public class b {
    private final Map<Integer, Integer> advances = new HashMap<>();
    private float lineHeight;

    public b(FileHandle fontFile) {
        for (String line : fontFile.readString("UTF-8").split("\r?\n")) {
            Map<String, String> values = new HashMap<>();
            String[] tokens = line.trim().split("\\s+(?=\\w+=)");
            for (String token : tokens) {
                int eq = token.indexOf('=');
                if (eq > 0) values.put(token.substring(0, eq).trim(), token.substring(eq + 1).trim().replace("\"", ""));
            }
            if (line.startsWith("common ")) lineHeight = Float.parseFloat(values.get("lineHeight"));
            else if (line.startsWith("page ")) new m_2(fontFile.parent().child(values.get("file")));
            else if (line.startsWith("char "))
                advances.put(Integer.parseInt(values.get("id")), Integer.parseInt(values.get("xadvance")));
        }
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /** The sum of the glyphs' xadvance, unscaled; a glyph the font lacks counts as 'x' (or the space). */
    public float textWidth(CharSequence text) {
        Integer fallback = advances.containsKey((int) 'x') ? advances.get((int) 'x') : advances.getOrDefault((int) ' ', 0);
        float width = 0;
        for (int i = 0; i < text.length(); i++)
            width += advances.getOrDefault((int) text.charAt(i), fallback);
        return width;
    }
}
