/*
 * Checks the more-games popup across two launches that share the server's list of nine games. The
 * first launch points PromoLoader at a path that fails, so the popup keeps its loading label, its
 * list stays empty and the badge group fails R(); that activity is then torn down. The second
 * launch uses the working promo path and waits for eight entries and an "8" badge. It then waits
 * until the first icon reports a region width of 100 and taps it, expecting a logged click event
 * and a view intent for that entry's link.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.popup.MoreGamesPopup;
import app.promo.PromoLoader;
import v.b.a.y.a.e_2;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.l.l_2;

/** The promo list fetched at start, up to eight games with their icons, the badge, and a tap opening the link. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    @Test
    public void promoGamesShowWithIconsBadgeAndLinks() throws InterruptedException {
        // Nine games are offered so that the eight entries later asserted come from the popup's
        // limit, not from the length of the server's list.
        Play.server.games.clear();
        for (int i = 0; i < 9; i++)
            Play.server.games.add(new String[] {"Game " + i, "market://details?id=game" + i, "Textures/ava" + i + ".png"});
        // A failed fetch leaves the popup on its loading text, with no games and no badge.
        ActivityController<AndroidLauncher> failed = Play.start();
        // Overrides the promo path that start has just set, so the fetch made during the following
        // frames fails.
        PromoLoader.baseUrl = Play.server.url("/missing");
        Play.run(8);
        Play.tap(Play.sibling(HomeScreen.instance.badgeGroup, -1));
        Play.run(1);
        assertTrue(Play.shown(MoreGamesPopup.instance.loadingLabel));
        assertEquals(0, MoreGamesPopup.instance.gameList.getChildren().b);
        assertFalse(HomeScreen.instance.badgeGroup.R());
        failed.pause().stop().destroy();

        AndroidLauncher launcher = Play.launch().get();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        MoreGamesPopup popup = MoreGamesPopup.instance;
        // Sleeps between frames so that work finishing outside the main Looper, such as the fetch,
        // has time to complete. The loop gives up after 100 rounds, and the assertion after it
        // reports the failure.
        for (int i = 0; i < 100 && popup.gameList.getChildren().b < 8; i++) {
            Thread.sleep(50);
            Play.run(0.1f);
        }
        assertEquals(8, popup.gameList.getChildren().b);
        assertTrue(HomeScreen.instance.badgeGroup.R());
        assertEquals("8", ((Label) HomeScreen.instance.badgeGroup.getChildren().get(1)).getText());

        Play.tap(Play.sibling(HomeScreen.instance.badgeGroup, -1));
        Play.run(1);
        assertTrue(Play.shown(popup));
        assertFalse(popup.loadingLabel.R());
        e_2 entry = (e_2) popup.gameList.getChildren().get(0);
        Image icon = (Image) entry.getChildren().get(0);
        // The same polling as above, this time waiting for the icon's image to be replaced by one
        // whose region is 100 wide.
        for (int i = 0; i < 100 && ((l_2) icon.D0()).q().getRegionWidth() != 100; i++) {
            Thread.sleep(50);
            Play.run(0.1f);
        }
        assertEquals(100, ((l_2) icon.D0()).q().getRegionWidth());
        FirebaseAnalytics.loggedNames.clear();
        Play.tap(icon);
        assertTrue(FirebaseAnalytics.loggedNames.contains("MoreGame_Clicked"));
        String name = ((Label) entry.getChildren().get(1)).getText();
        Intent intent = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Each entry's label is "Game N", so substring(5) leaves N and ties the expected link to
        // the entry that was tapped; for example, "Game 3" gives "3" and so game3's link.
        assertEquals("market://details?id=game" + name.substring(5), intent.getDataString());
    }
}
