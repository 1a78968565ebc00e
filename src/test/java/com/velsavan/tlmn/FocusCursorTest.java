/*
 * Checks that whichever popup is on top puts AndroidPlatform's cursor beside its main button.
 * assertCursorAt computes the expected point from the button's size and the stage, then compares
 * it with the visibility flag and coordinates the platform holds. The test walks through the
 * avatar prompt, Home, the bet screen, the exit dialog and the out-of-money dialog in the order a
 * player reaches them.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.manager.GameController;
import app.game.GameRoot;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.ChoicePopup;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import battle.GameManager;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.b;

/** Each popup shown or hidden moves the platform cursor onto its main button. */
@RunWith(RobolectricTestRunner.class)
public class FocusCursorTest {

    /** The cursor, in screen pixels, sits 40 units right of the button when rightOf, else 40 units left of its centre. */
    static void assertCursorAt(b button, boolean rightOf) {
        // The button's centre is half of J() and half of z(), passed through V. It is then shifted
        // sideways by half of J() plus 40 and passed through the stage's d0().U to get the
        // expected point.
        Vector2 point = button.V(new Vector2().set(button.J() / 2, button.z() / 2));
        GameRoot.instance.stage.d0().U(point.set(point.x + (rightOf ? 1 : -1) * (button.J() / 2 + 40), point.y));
        AndroidPlatform platform = (AndroidPlatform) GameController.callbacks;
        assertTrue(platform.cursorVisible);
        // A half-pixel tolerance absorbs float rounding between the two conversions.
        assertEquals(point.x, platform.cursorX, 0.5f);
        assertEquals(point.y, platform.cursorY, 0.5f);
    }

    @Test
    public void cursorFollowsTheTopPopup() {
        Play.launch();
        assertCursorAt(AvatarSelectScreen.instance.confirmButton, true);
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        assertCursorAt(HomeScreen.instance.btnStart, true);
        Play.tap(HomeScreen.instance.btnStart);
        Play.run(1);
        assertCursorAt(BetScreen.instance.playButton, true);

        // Leaving the table asks through one MessagePopup; the broke player's gift then shows in the other.
        Play.tap(BetScreen.instance.playButton);
        // Six seconds lets the deal finish before the exit dialog is asked for.
        Play.run(6);
        MainScreen.instance.showExitDialog();
        Play.run(1);
        assertCursorAt(MessagePopup.instance.yesButton, true);
        Play.tap(MessagePopup.instance.noButton);
        Play.run(1);
        assertCursorAt(HomeScreen.instance.btnStart, true);
        // 3000 is below the smallest bet of 5000, so Start is refused and ChoicePopup appears.
        // Declining it leads to the dialog owned by GameManager.
        GameManager.setMoney(3000);
        Play.tap(HomeScreen.instance.btnStart);
        Play.tap(ChoicePopup.instance.noButton);
        Play.run(1);
        assertCursorAt(GameManager.instance.dialog.okButton, true);
    }
}
