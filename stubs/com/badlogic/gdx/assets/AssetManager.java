// Stand-in for libGDX's AssetManager, in place of the one in the gdx jar: that one loads on a thread of its own, a few
// frames an asset. This one queues files and loads one each update, with the gdx classes' own constructors.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class AssetManager {
    private final ArrayDeque<String> queue = new ArrayDeque<>();
    private final Map<String, Class<?>> types = new HashMap<>();
    private final Map<String, Object> assets = new HashMap<>();

    /** Queues the file unless it is queued or loaded already. */
    public synchronized <T> void load(String fileName, Class<T> type) {
        if (type != Texture.class && type != TextureAtlas.class && type != BitmapFont.class
                && type != Music.class && type != Sound.class)
            throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        // A second load of a name is ignored, even with another type, whereas libGDX's
        // AssetManager throws on a type clash and otherwise counts a reference.
        if (types.containsKey(fileName)) return;
        types.put(fileName, type);
        queue.add(fileName);
    }

    /** Loads the next queued file; true once nothing is left. A file that fails throws and leaves the queue. */
    public synchronized boolean update() {
        String fileName = queue.poll();
        if (fileName == null) return true;
        Class<?> type = types.get(fileName);
        try {
            assets.put(fileName, load(Gdx.files.internal(fileName), type));
        } catch (RuntimeException e) {
            types.remove(fileName);
            throw new GdxRuntimeException("Couldn't load asset: " + fileName, e);
        }
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    private static Object load(FileHandle file, Class<?> type) {
        if (type == Texture.class) return new Texture(file);
        if (type == TextureAtlas.class) return new TextureAtlas(file);
        if (type == BitmapFont.class) return new BitmapFont(file);
        if (type == Music.class) return new AndroidMusic(file);
        return new AndroidSound(file);
    }
}
