package app.popup;

import app.game.Assets;
import app.game.ParticleEffectActor;
import app.game.GameRoot;
import app.game.UiFactory;

import v.b.a.y.a.j.a;
import v.b.a.y.a.k.e_2;

public class PreloadScreen extends BasePopup {
    public static PreloadScreen instance;

    public int phase = 1;
    public float progress = 0;

    public float fadeSpeed = .4f;

    public e_2 icon;

    public PreloadScreen() {
        // The static reference is overwritten by every new PreloadScreen, so it always points to
        // the most recently constructed one.
        instance = this;

        panel.o0(1);
        panel.x().a = 0;

        UiFactory.createSizedCenteredImage(Assets.loadTextureFromBytes("Preload/bg_start.jpg"), GameRoot.screenWidth, GameRoot.screenHeight, panel);

        // The icon is centred horizontally at 65% of screen height, e.g. 640, 468 on a 1280x720
        // screen.
        icon = UiFactory.createImage(Assets.loadTextureFromBytes("Preload/icon_tl.png"), GameRoot.screenWidth/2, GameRoot.screenHeight*.65f, 1, 480, 380, panel);

        // particle effect placed just below the icon (align 4)
        ParticleEffectActor particleEffectActor = new ParticleEffectActor("loading.p", icon.L(4), icon.N(4)-30, panel);
        particleEffectActor.o0(1.4f);
        particleEffectActor.start(false);

    }

    public void finish() {
        progress = 1;
    }

    @Override
    public void hide() {
        panel.p(); //need to cancel other actions
        // hideAction is last in the sequence, so it runs only after the preceding steps finish.
        panel.k(a.x(a.e(0.6F), a.h(0.4F), hideAction));

    }

    @Override
    public void show() {
        panel.p(); //need to cancel other actions
        t0(true);
        panel.k(a.g(0.1F));

    }

    @Override
    public void j(float delta) {
        super.j(delta);

    }

}
