/*
 * Counts runs of the review flow by the ReviewManager log lines that Robolectric captures. It
 * checks that Home's rate button adds one run, and that RatePopup appears only on the second faked
 * win, with the focus cursor on its rate button. win skips play by setting the rank table's rank
 * and score and calling showEndGame. leave taps the button added after "Ván Mới" on the results.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.popup.RatePopup;
import app.popup.ResultScreen;
import app.table.RankTable;
import battle.BattleManager;

/** Home's rate button and RatePopup's "ĐÁNH GIÁ" run the review flow; RatePopup shows once, on the second qualifying win. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private static int reviews() {
        // Only lines are counted, not their contents, so any other ReviewManager log line would
        // also raise the count.
        return ShadowLog.getLogsForTag("ReviewManager").size();
    }

    /** A game the player ends second with 20 000 won, then the results. */
    private static void win() {
        RankTable.instance.rank = 2;
        RankTable.instance.score = 20000;
        BattleManager.instance.showEndGame();
        Play.run(2);
    }

    /** "Thoát" once the results' buttons are in. */
    private static void leave() {
        Play.run(2);
        // The sibling one place after "Ván Mới" is "Thoát", so this relies on the order in which
        // the results' buttons were added.
        Play.tap(Play.sibling(ResultScreen.instance.newRoundButton, 1));
        Play.run(1);
    }

    @Test
    public void rateButtonsRunTheReviewFlowAndThePopupShowsOnce() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        int before = reviews();
        Play.tap(Play.sibling(HomeScreen.instance.giftCircle, 1));
        assertEquals(before + 1, reviews());

        win();
        assertFalse(RatePopup.instance.R());
        leave();
        win();
        assertTrue(Play.shown(RatePopup.instance));
        FocusCursorTest.assertCursorAt(RatePopup.instance.rateButton, true);
        Play.tap(RatePopup.instance.rateButton);
        assertEquals(before + 2, reviews());
        Play.run(1);
        assertFalse(RatePopup.instance.R());
        leave();
        win();
        // A third qualifying win shows nothing once the popup has been shown and rated.
        assertFalse(RatePopup.instance.R());
    }
}
