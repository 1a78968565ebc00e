/*
 * Two-button prompt built on BasePopup, with a title, a message label, a no button and a video
 * button. It has no show method of its own, so callers fill the public fields and open it with the
 * inherited show(). The no button runs okAction, plays the pop sound, calls hide() and then
 * videoLabel.p(). The video button runs videoAction, plays the sound and calls videoLabel.p(), but
 * never calls hide().
 */
package app.popup;

import app.cardgame.TurnHistory;
import app.game.Assets;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.UiFactory;
import app.ui.SoundManager;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.Touchable;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.l.ClickListener;

public class RewardPopup extends BasePopup {

    public static RewardPopup instance;
    public Group videoButton;
    public Group noButton;
    public Label messageLabel;
    public Label videoLabel;

    public RewardPopup () {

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

        UiFactory.createFontLabel("QUẢNG CÁO", 1, textColor, 1.5f,
            imgBg.L(1), imgBg.N(2), 2, imgBg.J() * 0.9f, 90,
            panel);

        messageLabel = UiFactory.createFontLabel("", 1, textColor, 1.5f,
            imgBg.L(1), imgBg.N(1) + 50, 1, imgBg.J() * 0.9f, imgBg.z(),
            panel);

        noButton = UiFactory.createLabeledButtonAuto("KHÔNG", textColor, 1f,
            Assets.getTextureRegion("btn_red"), GameRoot.screenWidth / 2 - 60, 120,
            20, panel);
        ((Actor) noButton.O0().get(1)).W(0, 5);

        videoButton = UiFactory.createLabeledButtonAuto("QC sau ", textColor, 1f,
            Assets.getTextureRegion("btnGreen_Video"), GameRoot.screenWidth / 2 + 60, 120,
            12, panel);
        ((Actor) videoButton.O0().get(1)).W(35, 5);

        // The same child at index 1 that the previous line passed to W, now cast to Label and kept
        // for both listeners.
        videoLabel = (Label) videoButton.O0().get(1);

        noButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (okAction != null) {
                    okAction.run();
                }
                SoundManager.playSound("pop");
                hide();
                // p() runs after hide(), on the label inside videoButton, even though the no
                // button was the one clicked.
                videoLabel.p();
            }
        });

        videoButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // videoAction is read at click time. Unlike the no button, this listener never
                // calls hide().
                if (videoAction != null) {
                    videoAction.run();
                }
                SoundManager.playSound("pop");
                videoLabel.p();
            }
        });

        tapCount = 0;
        messageLabel.s0(Touchable.enabled);

        messageLabel.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                super.l(event, x, y);
                tapCount++;
                // The 11th click on the message label passes the strict > 10 test, resets the
                // counter and calls TurnHistory.instance.uploadLog().
                if (tapCount > 10) {

                    tapCount = 0;
                    TurnHistory.instance.uploadLog();
                }
            }
        });
    }

    /**
     * okAction is run by noButton, since this popup builds no OK button. Either field may be null,
     * in which case its button only plays the sound.
     */
    public Runnable okAction;
    public Runnable videoAction;

    public int tapCount = 0;
}
