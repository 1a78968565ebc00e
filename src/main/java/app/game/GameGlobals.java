package app.game;

import java.util.Random;

import v.b.a.p_2;
import v.b.a.y.a.a;
import v.b.a.y.a.b;

public class GameGlobals{

    /**
     * All static helpers go through instance, so a GameGlobals must be constructed before any of
     * them is called.
     */
    public static GameGlobals     instance;

    public p_2           prefs;
    public Random                random;

    public GameGlobals(){
        instance = this;
        random = new Random();
        prefs = v.b.a.i_2.a.l("Save");
    }

    public static float getDeltaTime(){
        // Caps a frame at 0.033333335 s, about 1/30 s, so one slow frame never advances further
        // than that.
        return Math.min(0.033333335f, v.b.a.i_2.b.d());
    }

    public static float getScreenHeight(){
        return v.b.a.i_2.b.getHeight();
    }

    static public boolean getBoolean(final String key, final boolean defaultValue){
        return instance.prefs.c(key, defaultValue);
    }

    static public int getInt(final String key, final int defaultValue){
        return instance.prefs.d(key, defaultValue);
    }

    static public long getLong(final String key, final long defaultValue){
        return instance.prefs.b(key, defaultValue);
    }

    static public String getString(final String key, final String defaultValue){
        return instance.prefs.g(key, defaultValue);
    }

    public static float getScreenWidth(){
        return v.b.a.i_2.b.getWidth();
    }

    public static boolean isWebGL(){
        return v.b.a.i_2.a.getType() == v.b.a.c.a.WebGL;
    }

    static public void postRunnable(final Runnable runnable){
        v.b.a.i_2.a.m(runnable);
    }

    static public float randomFloat(final float min, final float max){
        // The range is [min, max), because nextFloat stays below 1.
        return min + instance.random.nextFloat() * (max - min);
    }

    static public int randomInt(final int min, final int max){
        // Both ends are inclusive: randomInt(1, 6) calls nextInt(6) and yields 1 to 6. If max <
        // min, nextInt gets a bound below 1 and throws.
        return min + instance.random.nextInt(max - min + 1);
    }

    static public long randomLong(final long min, final long max){
        // Inclusive of max, like randomInt.
        return min + Math.abs(instance.random.nextLong()) % (max - min + 1);
    }

    static public void putBoolean(final String key, final boolean value){
        // Each put flushes on its own, so several writes mean several flushes.
        instance.prefs.h(key, value);
        instance.prefs.flush();
    }

    static public void putInt(final String key, final int value){
        instance.prefs.f(key, value);
        instance.prefs.flush();
    }

    static public void putLong(final String key, final long value){
        instance.prefs.e(key, value);
        instance.prefs.flush();
    }

    static public void putString(final String key, final String value){
        instance.prefs.a(key, value);
        instance.prefs.flush();
    }

    static public void logInt(final int integer){
        log(String.valueOf(integer));
    }

    static public void log(final String message){
        v.b.a.i_2.a.log("log", message);
    }

    public static void addDelayedAction(final b actor, final float delay, final a action){
        actor.k(v.b.a.y.a.j.a.f(delay, action));
    }

    public static void addDelayedRunnable(final b actor, final float delay, final Runnable action){
        addDelayedAction(actor, delay, v.b.a.y.a.j.a.t(() -> action.run()));
    }

}
