/*
 * Rating prompt built on BasePopup, with a fixed message and two buttons. It adds no show method,
 * so callers open it with the inherited show(). The skip button only plays the pop sound and calls
 * hide(). The rate button plays the sound, calls GameController.callbacks.rateApp() and then
 * hides.
 */
package app.popup;

import app.game.Assets;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.UiFactory;
import app.ui.SoundManager;

import ads.manager.GameController;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;

public class RatePopup extends BasePopup {

    /**
     * Set by each constructor call, so it refers to the last RatePopup built.
     */
    public static RatePopup instance;
    public Group skipButton;
    public Group rateButton;

    public RatePopup() {
        instance = this;

        Actor imgBg = UiFactory.createImage(
            Assets.getTextureRegion("popup"),
            GameRoot.screenWidth / 2,
            GameRoot.screenHeight / 2,
            1,
            GameRoot.screenWidth * 0.7f,
            GameRoot.screenHeight * 0.7f,
            panel
        );

        Color textColor = Color.WHITE;

        UiFactory.createFontLabel("Nếu bạn thích game này, xin để lại đánh giá trên Google Play",
            1, textColor, 1.5f, imgBg.L(1), imgBg.N(1) + 50,
            1, imgBg.J() * 0.9f, imgBg.z(),
            panel);

        skipButton = UiFactory.createLabeledButtonAuto("BỎ QUA", textColor, 1f,
            Assets.getTextureRegion("btn_red"), GameRoot.screenWidth / 2 - 60, 120,
            20, panel);

        rateButton = UiFactory.createLabeledButtonAuto("ĐÁNH GIÁ", textColor, 1f,
            Assets.getTextureRegion("btn_green"), GameRoot.screenWidth / 2 + 60, 120,
            12, panel);

        skipButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                hide();
            }
        });

        rateButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                // rateApp() runs before hide(), and GameController.callbacks must be set by the
                // time this button is clicked.
                GameController.callbacks.rateApp();
                hide();
            }
        });
    }

}
