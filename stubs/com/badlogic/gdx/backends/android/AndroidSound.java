// Stand-in for libGDX's Android Sound: no audio; it reads its file, and each play() or loop() is recorded in `played`;
// the rest is the headless backend's.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidSound extends MockSound {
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
        // Returns a running count, not libGDX's SoundPool stream id (or -1 on failure).
        return played.size();
    }

    @Override
    public long loop() {
        return play();
    }
}
