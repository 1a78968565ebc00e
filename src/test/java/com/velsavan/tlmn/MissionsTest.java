/*
 * Drives a first launch past the avatar screen into Home, then checks the quest list, which can be
 * reached from both Home's quest marker and the table's. The login quest starts complete and pays
 * 100 000 once. After that, its claim button and both markers fail R(). The game-count quest moves
 * from 0/3 to 1/3 after one full game led by the player. row finds a quest's row by its id, and
 * progress reads that row's third child as a Label.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MissionScreen;
import app.table.MissionItem;
import battle.GameManager;
import v.b.a.y.a.k.Label;

/** The quest list with its progress, claiming a reward once, and the markers on Home and the table. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    /**
     * Scans the list's children in order and returns the first row whose quest id matches. An
     * unknown id fails the test with the id as its message instead of returning null.
     */
    private static MissionItem row(String id) {
        for (Object item : MissionScreen.instance.missionList.getChildren())
            if (((MissionItem) item).quest.id.equals(id)) return (MissionItem) item;
        throw new AssertionError(id);
    }

    private static String progress(String id) {
        return ((Label) row(id).getChildren().get(2)).getText();
    }

    @Test
    public void loginRewardClaimedOnceAndPlayCountsGames() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        Play.run(1);
        assertTrue(Play.shown(HomeScreen.questCircle));
        assertTrue(Play.shown(MainScreen.questCircle));
        // The test taps the child added just before each quest marker rather than the marker
        // itself, so the marker need not be touchable; Home's marker below is opened the same way.
        Play.tap(Play.sibling(MainScreen.questCircle, -1));
        Play.run(1);
        assertTrue(Play.shown(MissionScreen.instance));
        Play.tap(MissionScreen.instance.closeButton);
        Play.run(1);
        Play.tap(Play.sibling(HomeScreen.questCircle, -1));
        Play.run(1);
        assertTrue(Play.shown(MissionScreen.instance));
        assertEquals(11, MissionScreen.instance.missionList.getChildren().b);
        assertEquals("1/1", progress("login"));
        assertEquals("0/3", progress("gameCount"));
        assertFalse(row("gameCount").claimButton.R());
        long money = GameManager.money;
        Play.tap(row("login").claimButton);
        assertEquals(money + 100000, GameManager.money);
        assertFalse(row("login").claimButton.R());
        assertFalse(HomeScreen.questCircle.R());
        assertFalse(MainScreen.questCircle.R());
        Play.tap(MissionScreen.instance.closeButton);
        Play.run(1);

        Play.startGameLedByPlayer();
        Play.playToEnd();
        assertEquals("1/3", progress("gameCount"));
    }
}
