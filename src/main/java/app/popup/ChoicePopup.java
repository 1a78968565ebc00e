/*
 * Yes/no prompt built on BasePopup. The constructor lays out a background image, a fixed title, a
 * message label and three labelled buttons in panel, and attaches their click listeners.
 * showChoices fits the message, selects the two-button layout, stores the no/yes callbacks,
 * relabels both buttons and calls show(). Each button listener runs its stored Runnable if one is
 * set, plays the pop sound and calls hide(). The static instance points at the most recently
 * constructed popup.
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

public class ChoicePopup extends BasePopup {

    /**
     * Overwritten by every constructor call, so it refers to the last ChoicePopup built.
     */
    public static ChoicePopup instance;
    public Group okButton;
    public Group noButton;
    public Group yesButton;
    public Label messageLabel;

    public ChoicePopup() {
        instance = this;

        // Dùng ảnh nền popup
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

        // --- Layout ---
        // Tiêu đề: QUẢNG CÁO
        UiFactory.createFontLabel("QUẢNG CÁO", 1, textColor, 1.5f,
            imgBg.L(1), imgBg.N(2), 2, imgBg.J() * 0.9f, 90,
            panel);

        // Thông điệp (messageLabel)
        messageLabel = UiFactory.createFontLabel("", 1, textColor, 1.5f,
            imgBg.L(1), imgBg.N(1) + 50, 1, imgBg.J() * 0.9f, imgBg.z(),
            panel);

        // Nút
        noButton = UiFactory.createLabeledButtonAuto("KHÔNG", textColor, 1f,
            Assets.getTextureRegion("btn_red"), GameRoot.screenWidth / 2 - 60, 120,
            20, panel);
        ((Actor) noButton.O0().get(1)).W(0, 5);

        yesButton = UiFactory.createLabeledButtonAuto("CÓ", textColor, 1f,
            Assets.getTextureRegion("btnGreen_Video"), GameRoot.screenWidth / 2 + 60, 120,
            12, panel);
        ((Actor) yesButton.O0().get(1)).W(35, 5);

        // OK is built and wired, but showChoices always passes false to showOkOnly.
        okButton = UiFactory.createLabeledButtonAuto("OK", textColor, 1f,
            Assets.getTextureRegion("btn_blue"), GameRoot.screenWidth / 2, 120,
            4, panel);

        // --- Sự kiện ---
        okButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // The field is read at click time, so a callback assigned after construction is
                // the one that runs. With a null callback the button only plays the sound and
                // hides.
                if (okAction != null) {
                    okAction.run();
                }
                SoundManager.playSound("pop");
                hide();
            }
        });

        noButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (noAction != null) {
                    noAction.run();
                }
                SoundManager.playSound("pop");
                hide();
            }
        });

        yesButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (yesAction != null) {
                    yesAction.run();
                }
                SoundManager.playSound("pop");
                hide();
            }
        });

        // tapCount counts clicks on the message label across every showing; neither show nor hide
        // resets it.
        tapCount = 0;
        messageLabel.s0(Touchable.enabled);
        messageLabel.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                super.l(event, x, y);
                tapCount++;
                // The test is strict: the 11th click makes tapCount 11, which exceeds 10, so it
                // resets the count and calls uploadLog. TurnHistory.instance must be set by then.
                if (tapCount > 10) {
                    tapCount = 0;
                    TurnHistory.instance.uploadLog();
                }
            }
        });
    }

    /**
     * okButton always gets the opposite t0 flag from noButton and yesButton. The lone OK button
     * and the two choice buttons therefore never receive the same flag.
     */
    public final void showOkOnly(boolean okOnly) {
        okButton.t0(okOnly);
        noButton.t0(!okOnly);
        yesButton.t0(!okOnly);
    }

    public Runnable okAction;
    public Runnable noAction;
    public Runnable yesAction;
    public int tapCount = 0;

    /**
     * Null noAction or yesAction is allowed; the matching button then just plays the sound and
     * hides. Callbacks from an earlier call are replaced, not kept.
     */
    public void showChoices(String message, Runnable noAction, Runnable yesAction, String noStr, String yesStr) {
        SoundManager.playSound("showPopup");
        UiFactory.fitLabelHeight(messageLabel, message, 1.5f);
        showOkOnly(false);
        this.noAction = noAction;
        // The relabelling below casts child 1 of each button to Label, as the constructor's W
        // calls on that child also assume. Any other child type throws ClassCastException. The new
        // texts stay until the next call.
        this.yesAction = yesAction;
        ((Label) noButton.O0().get(1)).L0(noStr);
        ((Label) yesButton.O0().get(1)).L0(yesStr);
        // Message, flags, callbacks and labels are all set before show() runs.
        this.show();
    }
}
