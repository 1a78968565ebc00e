// Stand-in for libGDX's Android Sound: no audio; it reads its file, and each play()/K() is recorded in `played`.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidSound implements v.b.a.r.b {
    /** The file name of every sound played or looped, in order. */
    public static final List<String> played = Collections.synchronizedList(new ArrayList<>());

    public final String file;

    public AndroidSound(FileHandle file) {
        file.readBytes();
        this.file = file.path();
    }

    @Override
    public long play() {
        played.add(file);
        return played.size();
    }

    @Override
    public long K() {
        return play();
    }

    @Override
    public void stop() {
    }
}
