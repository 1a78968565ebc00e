/*
 * libGDX application entry point that builds the game's singletons, drives the frame loop and
 * decides when an app-open ad appears. create builds globals, assets and sound, asks for an
 * interstitial, builds the root UI and, except on WebGL, preloads assets before the GameManager is
 * made. pause records when the app left, and resume asks for an app-open ad only after a real
 * pause of at least 10 seconds with no other ad in between. The static instance and callbacks let
 * ad code reach the running controller and the platform bridge.
 */
package ads.manager;

import app.ui.SoundManager;

import battle.GameManager;


import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;

import app.platform.PlatformBridge;

import app.popup.PreloadScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;


public class GameController extends ApplicationAdapter {
    public static PlatformBridge callbacks;
    public static GameController instance;

    public GameController(PlatformBridge callbacks){
        instance = this;
        // A static field set through the instance, so the bridge of the latest constructed
        // controller is the one every static user sees.
        this.callbacks = callbacks;
    }

    public static boolean gameStarted = false;

    public boolean neverPaused = true;
    @Override
    public void create() {
        gameStarted = true;
        // Order matters: Assets must exist before preload, because preload calls
        // Assets.instance.load.
        new GameGlobals();
        new Assets();
        new SoundManager();

        callbacks.showInterstitial();
        new GameRoot();

        if(!GameGlobals.isWebGL()){
            preload();
        }

        neverPaused = true;
    }

    @Override
    public void resize(int width, int height) {
        GameRoot.instance.resize(width,height);
    }

    @Override
    public void render() {
        GameRoot.instance.act();
        // The null check covers frames before preload's delayed task has created a GameManager.
        if(GameManager.instance!=null){
            GameManager.instance.update();
        }
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Assets.instance.update();
        GameRoot.instance.draw();
    }

    public final void preload(){
        new PreloadScreen().show();
        Assets.instance.load(new Runnable() {
            @Override
            public void run() {
                // GameManager is created only after assets load and the delay passed to
                // Timer.schedule has elapsed. The preload screen closes after that.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // The result is ignored, so the game starts whether or not an ad appeared.
                        callbacks.showAppOpen(new PlatformBridge.BooleanCallback() {
                            @Override
                            public void onResult(boolean value) {

                            }
                        });
                        new GameManager();
                        PreloadScreen.instance.finish();
                        PreloadScreen.instance.hide();
                    }
                },4f);
            }
        });
    }

    @Override
    public void dispose() {
        // Saves through app.cardgame.GameController, a different class from this one despite the
        // same name.
        app.cardgame.GameController.autoSave();
    }

    public long pauseTime;
    /**
     * Set by AdManager's show methods; it makes the next resume skip its app-open ad and is
     * cleared there.
     */
    public Boolean adShown = false;
    @Override
    public void pause() {
        super.pause();
        // neverPaused is cleared here, so the check in resume only runs for a resume that follows a
        // pause.
        neverPaused = false;
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public void resume() {
        super.resume();
        long now = System.currentTimeMillis();
        long delta = now - pauseTime;

        if(!neverPaused){
            // getInt is given 1 as its second argument; any other value turns app-open ads on
            // resume off.
            if(callbacks.getInt("showAppOpenResume",1)==1){
                // Paused at t=0 and resumed at t=12 s with no ad shown: 12000 >= 10000, so an
                // app-open ad is requested; resumed at t=8 s, nothing happens.
                if(delta>=10000 && adShown==false) {
                    callbacks.showAppOpen(new PlatformBridge.BooleanCallback() {
                        @Override
                        public void onResult(boolean value) {

                        }
                    });
                }
            }
        }

        // Cleared on every resume, so one ad suppresses only the next app-open ad.
        if(adShown){
            adShown = false;
        }
    }
}
