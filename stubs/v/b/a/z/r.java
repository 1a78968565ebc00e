// Stand-in for libGDX's JsonReader (shrunk names): parses with the real reader and hands back s_2 trees.
package v.b.a.z;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;

public class r extends JsonReader {

    /** parse(file). */
    public s_2 a(FileHandle file) {
        return s_2.copy(super.parse(file));
    }

    @Override
    public s_2 parse(String json) {
        return s_2.copy(super.parse(json));
    }
}
