// Stand-in for libGDX's Android Music: no audio; it reads its file (the game never plays music).
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.files.FileHandle;

public class AndroidMusic implements v.b.a.r.a {
    public AndroidMusic(FileHandle file) {
        file.readBytes();
    }
}
