/*
 * Follows start-up through AndroidLauncher. A first launch with empty storage holds the preload
 * screen for a while, then shows Home with the avatar prompt and the starting balance. A later
 * launch, after money has been stored, skips the prompt, shows the daily reward and reads the
 * stored balance. The last test checks that Home's sound button silences the click sound and swaps
 * its texture both ways.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.backends.android.AndroidSound;

import app.game.Assets;
import app.game.GameGlobals;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.PreloadScreen;
import app.ui.SoundManager;
import battle.GameManager;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.l.l_2;

/** The program's start: AndroidLauncher, the loading screen, then Home as the player sees it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void firstLaunchLandsOnHomeWithTheNamePromptAndStartingMoney() {
        Play.start();
        // After one second of frames the loading screen is still up; seven more seconds are enough
        // for it to give way to Home and the prompt.
        Play.run(1);
        assertTrue(Play.shown(PreloadScreen.instance));
        Play.run(7);
        assertFalse(PreloadScreen.instance.R());
        assertTrue(Play.shown(HomeScreen.instance));
        assertTrue(Play.shown(AvatarSelectScreen.instance));
        assertFalse(DailyRewardPopup.instance.R());
        assertEquals(500000, GameManager.money);
        // 500000 is shown in compact form as "500K".
        assertEquals("500K", HomeScreen.instance.moneyLabel.getText().toString());
    }

    @Test
    public void laterLaunchShowsStoredMoneyAndTheDailyReward() {
        ActivityController<AndroidLauncher> first = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        // The value is written straight into GameGlobals, so the second launch can only get it by
        // reading storage back. The first activity is torn down in lifecycle order before the
        // relaunch.
        GameGlobals.putLong("money", 1250000);
        first.pause().stop().destroy();

        Play.launch();
        assertTrue(Play.shown(HomeScreen.instance));
        assertFalse(AvatarSelectScreen.instance.R());
        assertTrue(Play.shown(DailyRewardPopup.instance));
        assertEquals(1250000, GameManager.money);
        // 1250000 shows as "1.2M", with one decimal kept after the millions.
        assertEquals("1.2M", HomeScreen.instance.moneyLabel.getText().toString());
    }

    @Test
    public void soundButtonMutesTheGameAndSwapsItsIcon() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        // The sound button is reached as the actor one place after giftWidget, through
        // Play.sibling.
        Image soundButton = (Image) Play.sibling(HomeScreen.instance.giftWidget, 1);
        // played collects the paths of the sounds played, so clearing it leaves only the Start
        // tap's click to check. The bet screen that Start opens is hidden again, so that Home's
        // Start can be tapped a second time.
        AndroidSound.played.clear();
        Play.tap(HomeScreen.instance.btnStart);
        assertEquals(List.of("Sounds/pop.wav"), AndroidSound.played);
        BetScreen.instance.hide();

        Play.tap(soundButton);
        assertTrue(SoundManager.muted);
        // Muting also changes the drawable: D0() cast to l_2 must now hold the btn_soundOff
        // texture.
        assertSame(Assets.getTextureRegion("btn_soundOff").getTexture(), ((l_2) soundButton.D0()).q().getTexture());
        AndroidSound.played.clear();
        Play.tap(HomeScreen.instance.btnStart);
        assertTrue(AndroidSound.played.isEmpty());
        BetScreen.instance.hide();

        Play.tap(soundButton);
        assertFalse(SoundManager.muted);
        assertSame(Assets.getTextureRegion("btn_soundOn").getTexture(), ((l_2) soundButton.D0()).q().getTexture());
        // The Start tap while muted played nothing, so this single entry comes from the sound
        // button's own tap after unmuting.
        assertEquals(List.of("Sounds/pop.wav"), AndroidSound.played);
    }
}
