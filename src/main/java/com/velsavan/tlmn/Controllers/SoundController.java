/*
 * Loads five fixed sound files and plays them by short name, choosing the backend once per call by
 * application type. On WebGL, both loading and playback go through static native methods that take
 * full asset paths. On other platforms, an AssetManager loads every sound synchronously at
 * construction, and play looks the sound up in it, using the volume from the current game config.
 * The constructor also stores the newest instance in a static field.
 */
package com.velsavan.tlmn.Controllers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

/**
 * Sound Manager
 */
public class SoundController {
    /**
     * Null until the first constructor runs; each later construction overwrites it.
     */
    public static SoundController instance;
    public AssetManager assets;
    public SoundController() {
        instance = this;
        // Both this check and the one in play use the app type, so loading and playback use the
        // same backend.
        if(Gdx.app.getType() == Application.ApplicationType.WebGL)
            loadWebSounds();
        else{
            loadDesktopSounds();
        }
    }

    private void loadWebSounds()
    {
        loadSound("Sounds/playcard.mp3");
        loadSound("Sounds/clab.mp3");
        loadSound("Sounds/click.mp3");
        loadSound("Sounds/tap.mp3");
        loadSound("Sounds/chatheo.mp3");
    }

    public static native void playSound(String path);
    public static native void loadSound(String path);

    private void loadDesktopSounds()
    {
        try {
            assets = new AssetManager();
            assets.load("Sounds/playcard.mp3", Sound.class);
            assets.load("Sounds/clab.mp3", Sound.class);
            assets.load("Sounds/click.mp3", Sound.class);
            assets.load("Sounds/tap.mp3", Sound.class);
            assets.load("Sounds/chatheo.mp3", Sound.class);
            // Blocks until all five sounds are loaded, which lets play fetch them at once.
            assets.finishLoading();
        }catch (Exception ex){
            // loading failures are ignored; playback errors are logged in play()
        }

    }

    public void play(String soundName){
        if(Gdx.app.getType() == Application.ApplicationType.WebGL)
            playWebSound(soundName);
        else {
            try {
                // A name such as "click" becomes "Sounds/click.mp3"; a name that was never loaded
                // throws here, and the exception is caught and logged below.
                assets.get("Sounds/" + soundName + ".mp3", Sound.class).play(GameConfig.current.soundVolume);
            } catch (Exception ex) {
                Gdx.app.log("Sound Error", "" + ex);
            }
        }
    }

    private void playWebSound(String soundName)
    {
        // Uses the same path format as the desktop lookup, so callers pass the same short names on
        // either backend.
        playSound("Sounds/" + soundName + ".mp3");
    }

    public void setVolume(float volume){
    }
}
