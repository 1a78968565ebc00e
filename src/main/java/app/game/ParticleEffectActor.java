/*
 * Wraps a ParticleEffect in an actor, loading its definition from the Particle folder with images
 * from the shared particle atlas. Nothing updates or draws until start() clears stopped. After
 * that, j advances the effect by the raw frame time; with fadeOutOnFinish set, it runs onFinished,
 * disposes the effect and calls a0() once the effect completes. The fade variant also creates a
 * screen-sized, transparent black image centred on the screen; start() passes it a colour with
 * alpha 0.7, and fadeOutWhenReady passes alpha 0 once every emitter is at least 90% complete.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import v.b.a.y.a.a;
import v.b.a.y.a.b;
import v.b.a.y.a.k.e_2;

public class ParticleEffectActor extends b{

    public ParticleEffect     effect;

    public boolean                  stopped        = true;
    public boolean                  fadeOutOnFinish              = false;

    public Runnable onFinished;

    public e_2    fadeActor;

    public ParticleEffectActor(String key, float x, float y, boolean fade, v.b.a.y.a.e_2 stage){
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("Particle/" + key), Assets.getParticleAtlas());
        l0(x, y);
        // The effect's position is set only in the constructors, so later moves of the actor do
        // not carry over to it.
        effect.setPosition(K(), M());
        if (fade){
            fadeActor = UiFactory.createColorImage(new Color(0, 0, 0, 0), (GameRoot.screenWidth / 2), (GameRoot.screenHeight / 2), Align.center,
                    GameRoot.screenWidth, GameRoot.screenHeight, stage);
            fadeActor.s0(v.b.a.y.a.i_2.disabled);
        }

        if (stage != null) stage.B0(this);
    }

    public ParticleEffectActor(String key, float x, float y, v.b.a.y.a.e_2 stage){
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("Particle/" + key), Assets.getParticleAtlas());
        l0(x, y);
        effect.setPosition(K(), M());
        if (stage != null) stage.B0(this);
    }

    public final float getMinProgress(){
        // Starts at 1, so an effect with no emitters counts as complete; emitters at 0.95 and 0.4
        // give 0.4.
        float minProgress = 1f;
        for (ParticleEmitter emitter : effect.getEmitters()){
            if (emitter.getPercentComplete() < minProgress){
                minProgress = emitter.getPercentComplete();
            }
        }
        return minProgress;
    }

    public final void fadeOutWhenReady(){
        if (fadeActor == null) return;
        // Waits until the least advanced emitter passes 90%.
        if (getMinProgress() < 0.90f) return;
        b fade = fadeActor;
        fadeActor.k(v.b.a.y.a.j.a.w(v.b.a.y.a.j.a.c(new Color(0, 0, 0, 0), 0.1f), new a() {
            @Override
            public boolean a(float delta){
                fade.a0();
                return true;
            }
        }));
        // Cleared so the fade-out is issued once; later calls stop at the null check.
        fadeActor = null;
    }

    /**
     * Replaces that emitter's sprites with this single one; an index past the emitter count makes
     * get throw.
     */
    public void setEmitterSprite(int index, TextureRegion sprite){
        Array<Sprite> sprites = new Array<>();
        sprites.add(new Sprite(sprite));
        effect.getEmitters().get(index).setSprites(sprites);
    }

    public void start(boolean fadeOutOnFinish){
        stopped = false;
        effect.start();
        effect.scaleEffect(F());
        this.fadeOutOnFinish = fadeOutOnFinish;
        if (fadeActor != null){
            fadeActor.k(v.b.a.y.a.j.a.c(new Color(0, 0, 0, 0.7f), 0.2f));
        }
    }

    @Override
    public void j(float delta){
        if (stopped) return;
        // Uses Gdx.graphics.getDeltaTime() rather than the delta passed in, so the cap in
        // GameGlobals.getDeltaTime does not apply here.
        effect.update(Gdx.graphics.getDeltaTime());
        fadeOutWhenReady();
        // Without fadeOutOnFinish, completion is never checked here, so onFinished does not run.
        if (fadeOutOnFinish){
            if (effect.isComplete()){
                // onFinished runs before dispose, so it can still read the effect.
                if (onFinished != null) onFinished.run();
                effect.dispose();
                a0();
            }
        }
        super.j(delta);
    }

    @Override
    public void t(Batch batch, float parentAlpha){
        if (stopped) return;
        if (!R()) return;
        effect.draw(batch);
    }
}
