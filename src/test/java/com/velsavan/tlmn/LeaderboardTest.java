/*
 * Checks Home's top-100 list and the player's own rank row. With no stored rival list the row
 * reads "99+". After 100 rival amounts are stored and the first mission's reward is claimed, the
 * player is placed among them and the list shows their amounts. When the active network goes away
 * both panels hide on the next frame, and they come back with the network.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.game.GameGlobals;
import app.popup.HomeScreen;
import app.popup.MissionScreen;
import app.table.MissionItem;

/** Home's top 100 from the stored rival amounts and the player's best, rebuilt when money changes, hidden offline. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void playerRankFollowsMoneyAndListHidesOffline() {
        Play.launch();
        HomeScreen home = HomeScreen.instance;
        assertEquals("99+", home.myRankRow.rankLabel.getText());

        // Before any name is saved, the login reward lifts the player's best among stored rivals.
        StringBuilder rivals = new StringBuilder();
        // Rival i holds 2000000 − 15000·i, so the amounts run from 2000000 down to 515000 in steps
        // of 15000.
        for (int i = 0; i < 100; i++) rivals.append(i == 0 ? "" : ",").append(2000000 - 15000 * i);
        GameGlobals.putString("listMoneyTop100", rivals.toString());
        // The mission screen is opened through the actor just before questCircle.
        Play.tap(Play.sibling(HomeScreen.questCircle, -1));
        Play.run(1);
        Play.tap(((MissionItem) MissionScreen.instance.missionList.getChildren().get(0)).claimButton);
        // The player's best, 600000, falls between rival 93 (605000) and rival 94 (590000), so it
        // takes row 94, shown as rank 95.
        assertEquals("95", home.myRankRow.rankLabel.getText());
        assertEquals("2000000", home.rowArray[0].moneyText);
        assertEquals("Player", home.rowArray[94].displayName);
        assertEquals("600000", home.rowArray[94].moneyText);
        // Everything below the player moves down one row, so row 99 holds rival 98, at 530000, and
        // the last rival drops off the list.
        assertEquals("530000", home.rowArray[99].moneyText);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be put back later.
        NetworkInfo network = manager.getActiveNetworkInfo();
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        Play.run(0.1f);
        assertFalse(home.leaderboardPanel.R());
        assertFalse(home.myRankRow.R());
        Shadows.shadowOf(manager).setActiveNetworkInfo(network);
        Play.run(0.1f);
        assertTrue(Play.shown(home.leaderboardPanel));
        assertTrue(Play.shown(home.myRankRow));
    }
}
