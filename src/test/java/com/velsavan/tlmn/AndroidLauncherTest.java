package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.GameGlobals;
import app.popup.AvatarSelectScreen;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.PreloadScreen;
import battle.GameManager;

/** The program's start: AndroidLauncher, the loading screen, then Home as the player sees it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void firstLaunchLandsOnHomeWithTheNamePromptAndStartingMoney() {
        Play.start();
        Play.run(1);
        assertTrue(Play.shown(PreloadScreen.instance));
        Play.run(7);
        assertFalse(PreloadScreen.instance.R());
        assertTrue(Play.shown(HomeScreen.instance));
        assertTrue(Play.shown(AvatarSelectScreen.instance));
        assertFalse(DailyRewardPopup.instance.R());
        assertEquals(500000, GameManager.money);
        assertEquals("500K", HomeScreen.instance.moneyLabel.getText().toString());
    }

    @Test
    public void laterLaunchShowsStoredMoneyAndTheDailyReward() {
        ActivityController<AndroidLauncher> first = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        GameGlobals.putLong("money", 1250000);
        first.pause().stop().destroy();

        Play.launch();
        assertTrue(Play.shown(HomeScreen.instance));
        assertFalse(AvatarSelectScreen.instance.R());
        assertTrue(Play.shown(DailyRewardPopup.instance));
        assertEquals(1250000, GameManager.money);
        assertEquals("1.2M", HomeScreen.instance.moneyLabel.getText().toString());
    }
}
