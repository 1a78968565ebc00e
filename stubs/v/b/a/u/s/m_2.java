// Stand-in for libGDX's TextureAtlas (shrunk names): reads a libGDX text .atlas (pages, regions with xy/size or bounds).
package v.b.a.u.s;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    private final Map<String, n> regions = new HashMap<>();

    public m_2(FileHandle packFile) {
        String[] lines = packFile.readString("UTF-8").split("\r?\n");
        v.b.a.u.m_2 page = null;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                page = null;
            } else if (page == null) {
                // a page: its image file, then "key: value" lines
                if (line.indexOf(':') >= 0) continue; // header entries before the first page
                page = new v.b.a.u.m_2(packFile.parent().child(line));
                while (i + 1 < lines.length && lines[i + 1].indexOf(':') >= 0) i++;
            } else {
                // a region: its name, then "key: value" lines
                int[] bounds = new int[4];
                for (; i + 1 < lines.length && lines[i + 1].indexOf(':') >= 0; i++) {
                    String[] entry = lines[i + 1].split(":", 2);
                    String key = entry[0].trim();
                    String[] values = entry[1].split(",");
                    if (key.equals("xy")) read(values, bounds, 0);
                    else if (key.equals("size")) read(values, bounds, 2);
                    else if (key.equals("bounds")) read(values, bounds, 0);
                }
                n region = new n(page, bounds[0], bounds[1], bounds[2], bounds[3]);
                regions.putIfAbsent(line, region);
            }
        }
    }

    private static void read(String[] values, int[] into, int at) {
        for (int i = 0; i < values.length; i++)
            into[at + i] = Integer.parseInt(values[i].trim());
    }

    /** findRegion(name): the first region of that name, or null. */
    public n j(String name) {
        return regions.get(name);
    }
}
