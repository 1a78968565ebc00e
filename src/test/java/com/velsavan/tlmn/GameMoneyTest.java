/*
 * Checks how a game at the smallest bet, 5000, is settled. launchAndDeal launches, confirms the
 * avatar, starts a game led by seat 0 and overwrites the four hands. playSingle taps one card and
 * then Đánh. After Play.playToEnd, each seat's score and rank are read from BattleManager and
 * placed by seatId. Expected amounts are counted in bets: ranks 1 to 4 pay +2, +1, −1 and −2, and
 * twos, bombs and pair straights add penalties on top.
 */
package com.velsavan.tlmn;

import static com.velsavan.tlmn.Play.run;
import static com.velsavan.tlmn.Play.shown;
import static com.velsavan.tlmn.Play.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cardgame.TurnHistory;
import app.popup.AvatarSelectScreen;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.ResultScreen;
import app.table.BaseTable;
import app.table.Deck;
import battle.BattleManager;
import battle.GameManager;

/** The money rules a game at the table rests on, at the smallest bet (5 000): hands are set as the resume path sets them. */
@RunWith(RobolectricTestRunner.class)
public class GameMoneyTest {

    private static void launchAndDeal(String... hands) {
        Play.launch();
        tap(AvatarSelectScreen.instance.confirmButton);
        Play.startGameLedByPlayer();
        Play.setHands(hands);
    }

    private static void playSingle(String card) {
        tap(Deck.findCard(card));
        tap(MainScreen.instance.danhButton);
    }

    private static long[] gameDeltas() {
        long[] deltas = new long[4];
        // Values are placed by seatId rather than by position in players, so index 0 is always the
        // human seat.
        for (BaseTable seat : BattleManager.instance.players) deltas[seat.seatId] = seat.score;
        return deltas;
    }

    private static int[] ranks() {
        int[] ranks = new int[4];
        for (BaseTable seat : BattleManager.instance.players) ranks[seat.seatId] = seat.rank;
        return ranks;
    }

    @Test
    public void ranksPayAndTwosAndBombsStillHeldPayTheLastToGoOut() {
        // Seat 0 holds only 3s and goes out at once. Seat 3 keeps 2h, 2s and four 9s, so it is the
        // last to finish.
        launchAndDeal("3s", "5s", "6s", "4s 2h 2s 9c 9d 9h 9s");
        long money = GameManager.money;
        playSingle("3s");
        Play.playToEnd();
        assertArrayEquals(new int[] {1, 2, 3, 4}, ranks());
        // rank 1 +2, 2 +1, 3 -1, 4 -2 bets; seat 3 pays seat 2 for 2s (1) and 2h (2) and the four 9s (3)
        assertArrayEquals(new long[] {10000, 5000, 25000, -40000}, gameDeltas());
        // Only seat 0's delta, 10000, is added to the player's stored money.
        assertEquals(money + 10000, GameManager.money);
    }

    @Test
    public void unplayedHandsPayTheFirstToGoOut() {
        // Seat 0 goes out on its first card, so the other three keep all 13 cards unplayed.
        launchAndDeal("3s",
                "4s 4c 5d 6h 7s 1c 9d 10h 11s 12c 13d 2h 2d",
                "8s 8c 8d 8h 3c 5s 6s 7c 10s 11c 12d 13h 1d",
                "3d 4d 5c 6c 7d 9c 9h 10c 10d 11h 12h 13c 1h");
        playSingle("3s");
        // Seat 1 pays 4+2+2 = 8 bets (40000), seat 2 pays 4+3 = 7 (35000) and seat 3 pays 4
        // (20000). The 19 bets, 95000, go to seat 0 on top of its 10000.
        Play.playToEnd();
        // 4 bets each, plus the red 2s (2 each) and the four 8s (3)
        assertArrayEquals(new long[] {10000 + 95000, -40000, -35000, -20000}, gameDeltas());
    }

    @Test
    public void aPairStraightIsChargedOnlyInTheGameThatHoldsIt() {
        // Seat 2's 5-5, 6-6 and 7-7 form three consecutive pairs, which add 2 bets to its 4.
        launchAndDeal("3s", "4s", "5s 5c 6s 6d 7s 7d 8s 9c 10d 11h 12c 13d 1h", "4c");
        playSingle("3s");
        Play.playToEnd();
        assertEquals(-30000, BattleManager.instance.players[2].score); // 4 bets, and 2 for the three pairs
        Play.startGameLedByPlayer(); // "Ván Mới"
        // This hand has no three consecutive pairs, so seat 2 pays only the 4 bets, 20000. A
        // penalty carried over from the first game would show here.
        Play.setHands("3s", "4s", "5s 6d 7s 4h 8h 11h 13d 1h 3c 12c 9c 10d 8s", "4c");
        playSingle("3s");
        Play.playToEnd();
        assertEquals(-20000, BattleManager.instance.players[2].score);
    }

    @Test
    public void vanMoiShortOfTheBetGoesHomeAndEndsTheGame() {
        launchAndDeal("3s", "5s", "6s", "4s 7s");
        playSingle("3s");
        Play.playToEnd();
        // The balance drops to 1000, under the 5000 bet, after the game and before Ván Mới is
        // tapped.
        GameManager.setMoney(1000);
        run(2.5f);
        tap(ResultScreen.instance.newRoundButton);
        run(1);
        assertTrue(shown(HomeScreen.instance));
        assertEquals("Bạn không đủ tiền để chơi mức cược hiện tại", MessagePopup.instance.messageLabel.getText().toString());
        assertFalse(GameManager.instance.isPlaying());
        // Running 20 more seconds must add no turn, which shows that nothing keeps playing once
        // the game has ended at Home.
        int turns = TurnHistory.instance.turns.size();
        run(20);
        assertEquals(turns, TurnHistory.instance.turns.size());
    }

    @Test
    public void anInstantWinPaysSixBets() {
        // Seat 2 holds four 2s, so settleRound ends the deal as an instant win before any card is
        // played.
        launchAndDeal("3s 4s", "5s 6s", "2s 2c 2d 2h 7s", "8s 9s");
        long money = GameManager.money;
        BattleManager.instance.settleRound();
        run(2);
        assertTrue(ResultScreen.instance.R());
        // Six bets, 30000, go to seat 2, as 2 bets (10000) from each of the other three seats, the
        // player included.
        assertArrayEquals(new long[] {-10000, -10000, 30000, -10000}, gameDeltas());
        assertEquals(money - 10000, GameManager.money);
    }

    @Test
    public void aChopOfATwoMovesItsPayment() {
        // Seat 0 leads the red 2h, and seat 1 answers it with four 7s.
        launchAndDeal("2h 3s 5c", "7s 7c 7d 7h 4c", "3c 6c", "3d 6d");
        playSingle("2h");
        // Waits at most 100 frames of 0.1 s for Bỏ lượt to show, which means the turn is back with
        // seat 0.
        for (int i = 0; i < 100 && !shown(MainScreen.instance.boluotButton); i++) run(0.1f);
        tap(MainScreen.instance.boluotButton); // everyone has passed: the round ends
        // the red 2 counts 2 bets, taken from the seat that played it by the four 7s
        assertArrayEquals(new long[] {-10000, 10000, 0, 0}, gameDeltas());
    }
}
