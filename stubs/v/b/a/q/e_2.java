// Stand-in for libGDX's AssetManager (shrunk names): queues files and loads them, one per update, by reading them.
package v.b.a.q;

import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import v.b.a.i_2;
import v.b.a.u.m_2;
import v.b.a.u.s.BitmapFont;

public class e_2 {
    private final ArrayDeque<String> queue = new ArrayDeque<>();
    private final Map<String, Class<?>> types = new HashMap<>();
    private final Map<String, Object> assets = new HashMap<>();

    /** load(fileName, type): queues the file unless it is queued or loaded already. */
    public synchronized <T> void W(String fileName, Class<T> type) {
        if (type != m_2.class && type != v.b.a.u.s.m_2.class && type != v.b.a.u.s.b.class
                && type != v.b.a.r.a.class && type != v.b.a.r.b.class)
            throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        if (types.containsKey(fileName)) return;
        types.put(fileName, type);
        queue.add(fileName);
    }

    /** update(): loads the next queued file; true once nothing is left. A file that fails throws and leaves the queue. */
    public synchronized boolean e0() {
        String fileName = queue.poll();
        if (fileName == null) return true;
        Class<?> type = types.get(fileName);
        try {
            assets.put(fileName, load(i_2.e.a(fileName), type));
        } catch (RuntimeException e) {
            types.remove(fileName);
            throw new GdxRuntimeException("Couldn't load asset: " + fileName, e);
        }
        return queue.isEmpty();
    }

    /** finishLoading(). */
    public void p() {
        while (!e0()) {
        }
    }

    /** get(fileName, type). */
    public synchronized <T> T v(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    private static Object load(FileHandle file, Class<?> type) {
        if (type == m_2.class) return new m_2(file);
        if (type == v.b.a.u.s.m_2.class) return new v.b.a.u.s.m_2(file);
        if (type == v.b.a.u.s.b.class) return new BitmapFont(file);
        if (type == v.b.a.r.a.class) return new AndroidMusic(file);
        return new AndroidSound(file);
    }
}
