/*
 * Drives the launched app under Robolectric and checks what the Android platform layer does with
 * it. Game events become analytics names and never started activities. Sharing starts a chooser
 * around a send intent, and banners show at the top and then hide. Losing the active network hides
 * Home's leaderboard on the next frame, and settings read back from the config preferences with
 * their fallbacks. Each test launches through Play and reaches the platform through
 * GameController.callbacks cast to AndroidPlatform.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.manager.GameController;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.HomeScreen;
import app.table.RankTable;

/** Analytics, links, sharing, banners, the network state and the settings, as AndroidPlatform serves them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndLinksTest {

    @Before
    public void forgetEarlierRuns() {
        // Both logged lists are static, so they are emptied before each test; otherwise
        // containsAll could pass on names that an earlier run logged.
        FirebaseAnalytics.loggedNames.clear();
        FirebaseAnalytics.loggedParams.clear();
    }

    @Test
    public void gameEventsReachTheAnalytics() {
        ActivityController<AndroidLauncher> app = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        Play.startGame();
        Play.playToEnd();
        // The expected names are built from the bet and rank as they stand after the game, so a
        // bet of 5000 would expect "NewGame_5000".
        assertTrue(FirebaseAnalytics.loggedNames.containsAll(List.of(
                "NewGame_" + BetScreen.betAmount, "EndGame", "Player_Rank_" + RankTable.instance.rank)));
        assertNull(shadowOf(app.get()).getNextStartedActivity()); // no event went out as a link
    }

    @Test
    public void shareBannersNetworkAndSettings() {
        ActivityController<AndroidLauncher> app = Play.launch();
        AndroidPlatform platform = (AndroidPlatform) GameController.callbacks;
        platform.share();
        Intent chooser = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The gravity is masked with VERTICAL_GRAVITY_MASK, so any horizontal bits are ignored and
        // only the vertical part must be TOP.
        platform.showBanner(true, 1280, 720);
        assertEquals(View.VISIBLE, platform.bannerContainer.getVisibility());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) platform.bannerContainer.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        platform.hideBanner();
        assertEquals(View.GONE, platform.bannerContainer.getVisibility());

        // Home hides the leaderboard while the device is offline
        assertTrue(HomeScreen.instance.leaderboardPanel.R());
        // Clearing the active network info makes the device look offline. run(0.1f) gives Home one
        // frame to react before R() is read again.
        shadowOf((ConnectivityManager) app.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Play.run(0.1f);
        assertFalse(HomeScreen.instance.leaderboardPanel.R());

        // commit writes synchronously, so the getters below read the new values at once. "missing"
        // and "percent_showBigWin" are never written, so they must come back as the defaults
        // passed in.
        platform.config.edit().putString("key_listNameTop100", "An,Bình").putInt("spinTime", 60).commit();
        assertEquals("An,Bình", platform.getString("key_listNameTop100", "Rival 1"));
        assertEquals(60, platform.getInt("spinTime", 3600));
        assertEquals("d", platform.getString("missing", "d"));
        assertEquals(70, platform.getInt("percent_showBigWin", 70));
    }
}
