/*
 * Plays sounds by asset key unless muted, with the mute flag kept in static state. toggleMute
 * flips the flag and reports the new value to the one listener, if one is set.
 */
package app.ui;

import app.game.Assets;

public class SoundManager{

    public static MuteListener listener;
    public static boolean muted;
    public static SoundManager instance;

    public static interface MuteListener{

        void onMuteChanged(final boolean muted);
    }

    public SoundManager(){
        instance = this;
    }

    public static void playSound(final String key){
        if (muted) return;
        // The key must be a loaded Sound entry in Assets, or the lookup throws.
        Assets.getSound(key).play();
    }

    public static void toggleMute(){
        muted = !muted;
        if (listener != null) listener.onMuteChanged(muted);
    }
}
