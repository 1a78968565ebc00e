// Stand-in for libGDX's AndroidApplication: an Activity that installs the Gdx services and runs frames on the main Looper;
// its GL draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements Application {
    /** Frame interval in milliseconds, and the delta each frame reports. */
    static final int FRAME_MS = 16;

    private final List<Runnable> runnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private ApplicationListener listener;
    private AndroidInput input;
    private AndroidGraphics graphics;
    private AndroidFiles files;
    private boolean firstResume = true, paused, destroyed;
    private int logLevel = LOG_INFO;
    private ApplicationLogger applicationLogger;

    /** Installs the Gdx services, creates and sizes the listener, and starts the frames. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics display = getResources().getDisplayMetrics();
        GdxNativesLoader.load();
        files = new AndroidFiles(getFilesDir().getAbsolutePath() + "/");
        graphics = new AndroidGraphics(display.widthPixels, display.heightPixels);
        input = new AndroidInput(this);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        // Gdx.audio and Gdx.net are left unset, whereas libGDX's Android backend sets them as
        // well.
        Gdx.gl = Gdx.gl20 = AndroidGL20.create();
        View view = new View(this);
        // As on the real backend, create runs on the render thread after onCreate has returned.
        handler.post(() -> {
            listener.create();
            listener.resize(graphics.getWidth(), graphics.getHeight());
            handler.postDelayed(frame, FRAME_MS);
        });
        return view;
    }

    /** One frame: the posted runnables, the Timer, then render. */
    private void frame() {
        if (paused || destroyed) return;
        List<Runnable> due;
        synchronized (runnables) {
            due = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : due)
            runnable.run();
        Timer.advance(graphics.getDeltaTime());
        listener.render();
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onPause() {
        if (listener != null && !paused && !destroyed) {
            paused = true;
            handler.removeCallbacks(frame);
            listener.pause();
        }
        super.onPause();
    }

    /** The first resume comes right after create and does not reach the listener. */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else if (paused && !destroyed) {
            paused = false;
            listener.resume();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null && !destroyed) {
            destroyed = true;
            handler.removeCallbacks(frame);
            listener.dispose();
            Timer.clear();
        }
    }

    /** With the back key caught, back does not leave the game. */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if (input == null || !input.catchBack) super.onBackPressed();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        // Returns null, whereas libGDX's returns the Android audio, so no sound can be made
        // through it.
        return null;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        // Returns null, whereas libGDX's returns its Android networking.
        return null;
    }

    @Override
    public void log(String tag, String message) {
        // Logs every message, ignoring logLevel and the applicationLogger, whereas libGDX's logs
        // only at LOG_INFO or above and goes through its application logger.
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.applicationLogger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return applicationLogger;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return android.os.Debug.getNativeHeapAllocatedSize();
    }

    @Override
    public Clipboard getClipboard() {
        // Returns null, whereas libGDX's returns an Android clipboard.
        return null;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }
}
