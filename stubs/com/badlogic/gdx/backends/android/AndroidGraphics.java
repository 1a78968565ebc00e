// Stand-in for libGDX's AndroidGraphics: the display's size and the frame delta; the rest is the headless backend's.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

public class AndroidGraphics extends MockGraphics {
    private final int width, height;

    public AndroidGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }

    /** Each frame reports the frame interval. */
    @Override
    public float getDeltaTime() {
        // The delta is fixed however much time passes, whereas libGDX's measures the time between
        // frames.
        return AndroidApplication.FRAME_MS / 1000f;
    }
}
