/*
 * Shared helpers behind a static instance: frame timing, screen size, random numbers, a
 * preferences store named "Save", logging and delayed actor actions. The constructor must run
 * before any random or preference helper, since those read instance. The timing, screen, platform,
 * logging and action helpers go straight to Gdx or their arguments.
 */
package app.game;

import java.util.Random;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import v.b.a.y.a.a;
import v.b.a.y.a.b;

public class GameGlobals{

    public static GameGlobals     instance;

    public Preferences           prefs;
    public Random                random;

    public GameGlobals(){
        instance = this;
        random = new Random();
        prefs = Gdx.app.getPreferences("Save");
    }

    public static float getDeltaTime(){
        // Caps the step at roughly 1/30 s: a 0.1 s stall still advances the game by only 0.0333 s.
        return Math.min(0.033333335f, Gdx.graphics.getDeltaTime());
    }

    public static float getScreenHeight(){
        return Gdx.graphics.getHeight();
    }

    static public boolean getBoolean(final String key, final boolean defaultValue){
        return instance.prefs.getBoolean(key, defaultValue);
    }

    static public int getInt(final String key, final int defaultValue){
        return instance.prefs.getInteger(key, defaultValue);
    }

    static public long getLong(final String key, final long defaultValue){
        return instance.prefs.getLong(key, defaultValue);
    }

    static public String getString(final String key, final String defaultValue){
        return instance.prefs.getString(key, defaultValue);
    }

    public static float getScreenWidth(){
        return Gdx.graphics.getWidth();
    }

    public static boolean isWebGL(){
        return Gdx.app.getType() == Application.ApplicationType.WebGL;
    }

    static public void postRunnable(final Runnable runnable){
        Gdx.app.postRunnable(runnable);
    }

    static public float randomFloat(final float min, final float max){
        // Returns a value from min up to but not including max, because nextFloat stays below 1;
        // e.g. 2 and 4 with a draw of 0.5 give 3.
        return min + instance.random.nextFloat() * (max - min);
    }

    static public int randomInt(final int min, final int max){
        // Both ends are included: 1 and 6 call nextInt(6), giving 0 to 5, shifted to 1 to 6; max
        // below min makes nextInt throw.
        return min + instance.random.nextInt(max - min + 1);
    }

    static public long randomLong(final long min, final long max){
        // Inclusive range by remainder: 10 and 12 take the absolute value of a random long modulo
        // 3, added to 10.
        return min + Math.abs(instance.random.nextLong()) % (max - min + 1);
    }

    static public void putBoolean(final String key, final boolean value){
        // Every put flushes at once, so each call writes the store rather than batching with later
        // puts.
        instance.prefs.putBoolean(key, value);
        instance.prefs.flush();
    }

    static public void putInt(final String key, final int value){
        instance.prefs.putInteger(key, value);
        instance.prefs.flush();
    }

    static public void putLong(final String key, final long value){
        instance.prefs.putLong(key, value);
        instance.prefs.flush();
    }

    static public void putString(final String key, final String value){
        instance.prefs.putString(key, value);
        instance.prefs.flush();
    }

    static public void logInt(final int integer){
        log(String.valueOf(integer));
    }

    static public void log(final String message){
        Gdx.app.log("log", message);
    }

    public static void addDelayedAction(final b actor, final float delay, final a action){
        actor.k(v.b.a.y.a.j.a.f(delay, action));
    }

    public static void addDelayedRunnable(final b actor, final float delay, final Runnable action){
        addDelayedAction(actor, delay, v.b.a.y.a.j.a.t(() -> action.run()));
    }

}
