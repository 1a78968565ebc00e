// Stand-in for libGDX's BitmapFont under its real name; the fonts the asset manager loads are of this class.
package v.b.a.u.s;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends b {
    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }
}
