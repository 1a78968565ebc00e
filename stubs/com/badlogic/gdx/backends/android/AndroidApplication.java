// Stand-in for libGDX's AndroidApplication: an Activity that installs the Gdx services and runs frames on the main Looper; nothing is rendered.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

import v.b.a.Files;
import v.b.a.GL20;
import v.b.a.Graphics;
import v.b.a.c;
import v.b.a.i_2;
import v.b.a.p_2;
import v.b.a.z.t0;

public class AndroidApplication extends Activity implements c {
    /** Frame interval in milliseconds, and the delta each frame reports. */
    static final int FRAME_MS = 16;

    private final List<Runnable> runnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private ApplicationListener listener;
    private AndroidInput input;
    private Graphics graphics;
    private boolean firstResume = true, paused, destroyed;

    /** Installs the Gdx services, creates and sizes the listener, and starts the frames. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics display = getResources().getDisplayMetrics();
        Files files = new Files(getFilesDir().getAbsolutePath() + "/");
        graphics = new Graphics();
        graphics.width = display.widthPixels;
        graphics.height = display.heightPixels;
        input = new AndroidInput(this);
        i_2.a = this;
        i_2.b = graphics;
        i_2.d = input;
        i_2.e = files;
        i_2.g = new GL20();
        Gdx.files = files;
        View view = new View(this);
        // As on the real backend, create runs on the render thread after onCreate has returned.
        handler.post(() -> {
            listener.create();
            listener.resize(graphics.width, graphics.height);
            handler.postDelayed(frame, FRAME_MS);
        });
        return view;
    }

    /** One frame: the delta, the posted runnables, the Timer, then render. */
    private void frame() {
        if (paused || destroyed) return;
        graphics.delta = FRAME_MS / 1000f;
        List<Runnable> due;
        synchronized (runnables) {
            due = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : due)
            runnable.run();
        t0.advance(graphics.delta);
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
            t0.clear();
        }
    }

    /** With the back key caught, back does not leave the game. */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        if (input == null || !input.catchBack) super.onBackPressed();
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public p_2 l(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public void m(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public a getType() {
        return a.Android;
    }
}
