// Stand-in for libGDX's Android Music: no audio; it reads its file (the game never plays music); the rest is the
// headless backend's.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.files.FileHandle;

public class AndroidMusic extends MockMusic {
    public AndroidMusic(FileHandle file) {
        // Only reads the file; nothing plays, unlike libGDX's.
        file.readBytes();
    }
}
