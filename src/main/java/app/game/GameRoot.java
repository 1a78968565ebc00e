/*
 * Builds the fixed set of layer groups the game draws into and derives a virtual screen size from
 * the device's aspect ratio. The constructor computes the scale first, because initStages sizes
 * the FitViewport from screenWidth and screenHeight. Five e_2 groups are passed to the stage in
 * order from bgStage to topStage, and hudStage is given two more e_2 groups that addToLayer picks
 * by index. act, draw and resize forward to the stage object.
 */
package app.game;

import game.battle.GLSetup;
import game.battle.graphics.batch.CustomBatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.FitViewport;
import v.b.a.y.a.b;
import v.b.a.y.a.e_2;
import v.b.a.y.a.h_2;

public class GameRoot{

    /**
     * Virtual size, 1280x720 until computeScale replaces it; one side always stays at its base
     * value.
     */
    public static int             screenHeight  = 720;
    public static int             screenWidth   = 1280;
    public static float           scaleX        = 1;
    public static float           scaleY        = 1;
    public static float           uniformScale  = 1;
    public static GameRoot        instance;

    public h_2              stage;
    public e_2                    bgStage;
    public e_2                    hudStage;
    public e_2                    gameStage;
    public e_2                    popupStage;
    public e_2                    topStage;

    public GameRoot(){
        instance = this;
        computeScale();
        initStages();
    }

    public void act(){
        stage.M(GameGlobals.getDeltaTime());
    }

    public void addToLayer(int layer, b actor){
        // layer indexes the list O0() returns; initStages gives hudStage two e_2 groups, so 0 and
        // 1 are the values that match them.
        e_2 group = (e_2)hudStage.O0().get(layer);
        group.B0(actor);
    }

    public void addOnTopOfGameStage(b actor){
        gameStage.Q0(actor);
        gameStage.B0(actor);
    }

    public final void initStages(){
        bgStage = new e_2();
        hudStage = new e_2();
        for (int i = 0; i < 2; i++){
            hudStage.B0(new e_2());
        }
        gameStage = new e_2();
        popupStage = new e_2();
        topStage = new e_2();
        GLSetup.init();
        stage = new h_2(new FitViewport(screenWidth, screenHeight), new CustomBatch());
        stage.N(bgStage);
        stage.N(hudStage);
        stage.N(gameStage);
        stage.N(popupStage);
        stage.N(topStage);
        // The stage receives all input, and the back key is caught instead of going to the system.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    public final void computeScale(){

        float scaleFactor; // unit per pixel
        float sHeight = GameGlobals.getScreenHeight();
        float sWidth = GameGlobals.getScreenWidth();
        // Height-to-width ratio of 1280x720.
        float targetRatio = 9 / 16f;
        float ratio = sHeight / sWidth;

        // A screen taller than 16:9 keeps the height at 720 units: 1024x768 gives factor 0.9375
        // and a size of 960x720. A wider one keeps 1280: 2400x1080 gives 1280x576.
        if (ratio > targetRatio) scaleFactor = 720.0F / GameGlobals.getScreenHeight();
        else scaleFactor = 1280.0F / GameGlobals.getScreenWidth();
        screenWidth = (int)(GameGlobals.getScreenWidth() * scaleFactor);
        screenHeight = (int)(GameGlobals.getScreenHeight() * scaleFactor);
        scaleX = ((float)screenWidth) / 1280.0F;
        scaleY = ((float)screenHeight) / 720.0F;
        // The smaller axis scale, e.g. 0.8 for 1280x576 (scaleX 1, scaleY 0.8), so uniformly
        // scaled content fits on both axes.
        uniformScale = Math.min(scaleX, scaleY);
    }

    public void draw(){
        stage.V();
    }

    public void resize(int width, int height){
        stage.e0().update(width, height);
    }
}
