/*
 * General message box built on BasePopup, with two modes sharing one message label. showMessage
 * and showMessageWithAction select the single OK button and store okAction. showChoices selects
 * the no/yes buttons, stores their callbacks and relabels them. Each mode fits the message into
 * messageLabel before calling show(). Every button listener runs its stored callback if present,
 * plays the pop sound and then calls hide().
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

public class MessagePopup extends BasePopup {

    public static MessagePopup instance;
    public Group okButton;
    public Group noButton;
    public Group yesButton;
    public Label messageLabel;

    public MessagePopup() {
        instance = this;

        // For a 1280 by 720 screen, the background target is 896 by 504. textW then keeps the
        // message to 90% of the background's J().
        float targetW = GameRoot.screenWidth * 0.7f;
        float targetH = GameRoot.screenHeight * 0.7f;

        Actor imgBg = UiFactory.createImage(
            Assets.getTextureRegion("popup"),
            GameRoot.screenWidth / 2,
            GameRoot.screenHeight / 2,
            1,
            targetW,
            targetH,
            panel
        );

        Color textColor = Color.WHITE;


        float textW = imgBg.J() * 0.9f;


        messageLabel = UiFactory.createFontLabel(
            "",
            1,
            textColor,
            1.5f,
            imgBg.L(1),
            imgBg.N(1) + 50,
            1,
            textW,
            imgBg.z(),
            panel
        );

        // Nút tùy chọn
        noButton = UiFactory.createLabeledButtonAuto("KHÔNG", textColor, 1f, Assets.getTextureRegion("btn_red"), GameRoot.screenWidth / 2 - 60, 120, 20, panel);
        yesButton = UiFactory.createLabeledButtonAuto("CÓ", textColor, 1f, Assets.getTextureRegion("btn_green"), GameRoot.screenWidth / 2 + 60, 120, 12, panel);
        okButton = UiFactory.createLabeledButtonAuto("OK", textColor, 1f, Assets.getTextureRegion("btn_blue"), GameRoot.screenWidth / 2, 120, 4, panel);

        // Listeners read the callback fields at click time, so the latest show call decides what
        // runs. Because hide() comes after the callback, a callback that calls show() on this same
        // popup is followed by this hide().
        okButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (MessagePopup.this.okAction != null)
                    MessagePopup.this.okAction.run();
                SoundManager.playSound("pop");
                hide();
            }
        });

        noButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (MessagePopup.this.noAction != null)
                    MessagePopup.this.noAction.run();
                SoundManager.playSound("pop");
                hide();
            }
        });

        yesButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (MessagePopup.this.yesAction != null)
                    MessagePopup.this.yesAction.run();
                SoundManager.playSound("pop");
                hide();
            }
        });

        tapCount = 0;
        messageLabel.s0(Touchable.enabled);

        messageLabel.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                super.l(event, x, y);
                tapCount++;
                // Eleven clicks on the message label make tapCount exceed 10. That resets the
                // counter and calls TurnHistory.instance.uploadLog().
                if (tapCount > 10) {
                    tapCount = 0;
                    TurnHistory.instance.uploadLog();
                }
            }
        });
    }

    /**
     * okButton receives okOnly and the two choice buttons receive its negation, so the two groups
     * always get opposite t0 flags.
     */
    public final void showOkOnly(boolean okOnly) {
        okButton.t0(okOnly);
        noButton.t0(!okOnly);
        yesButton.t0(!okOnly);
    }

    public Runnable okAction;
    public Runnable noAction;
    public Runnable yesAction;


    /**
     * Shared across every showing; it is reset only when it passes 10.
     */
    public int tapCount = 0;

    public void showMessage(String message) {
        // Passes a null action, so the OK button only plays the sound and hides.
        showMessageWithAction(message, null);
    }

    public void showMessageWithAction(String message, Runnable action) {

        SoundManager.playSound("showPopup");
        showOkOnly(true);
        // okAction is replaced on each call, so an action from a previous message is dropped.
        // noAction and yesAction keep their last values, but their buttons get the opposite flag.
        this.okAction = action;
        UiFactory.fitLabelHeight(messageLabel, message, 1.5f);
        this.show();
    }

    /**
     * okAction is left as it was; only the no/yes callbacks and the button texts change. The
     * relabelling casts child 1 of each button to Label.
     */
    public void showChoices(String message, Runnable noAction, Runnable yesAction, String noStr, String yesStr) {
        SoundManager.playSound("showPopup");


        UiFactory.fitLabelHeight(messageLabel, message, 1.5f);

        showOkOnly(false);
        this.noAction = noAction;
        this.yesAction = yesAction;
        ((Label) noButton.O0().get(1)).L0(noStr);
        ((Label) yesButton.O0().get(1)).L0(yesStr);
        this.show();
    }
}
