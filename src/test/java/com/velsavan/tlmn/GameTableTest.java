/*
 * Plays games at the table through the real UI: taps on Home, the bet screen, cards and the Đánh,
 * Bỏ lượt and Xếp bài buttons. Play.run advances time so that bots and timers act. One test plays
 * a whole random deal to the results and checks the dealing, the hand order, the flow of money and
 * the result rows. The others fix the hands after a game led by seat 0 and check one rule each:
 * illegal selections, passing, the turn timer, sorting, a new game, leaving the table and a bet
 * the player cannot cover.
 */
package com.velsavan.tlmn;

import static com.velsavan.tlmn.Play.run;
import static com.velsavan.tlmn.Play.shown;
import static com.velsavan.tlmn.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cards.Game;
import app.game.GameGlobals;
import app.game2.CardCombos;
import app.game2.NumberFormatter;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.ChoicePopup;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.ResultScreen;
import app.table.BaseTable;
import app.table.Card;
import app.table.Deck;
import app.table.RankTable;
import battle.BattleManager;
import battle.CardTable;
import battle.GameManager;
import v.b.a.y.a.b;
import v.b.a.y.a.k.Label;

/** A game at the table, played from Home by taps on the real buttons and cards. */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest {

    private static void launch() {
        Play.launch();
        tap(AvatarSelectScreen.instance.confirmButton);
    }

    private static String text(Label label) {
        return label.getText().toString();
    }

    /** The human's turn as a player sees it: plays the first card whose selection may be played, else passes. */
    private static boolean playOrPass() {
        RankTable me = RankTable.instance;
        // Tries one card at a time in hand order. If that card alone makes Đánh appear, it is
        // played; otherwise every raised card is tapped again to lower it. Copies of the lists are
        // walked because taps change handCards and selectedCards.
        for (String id : new ArrayList<>(me.handCards)) {
            tap(Deck.findCard(id));
            if (shown(MainScreen.instance.danhButton)) {
                tap(MainScreen.instance.danhButton);
                return true;
            }
            for (String raised : new ArrayList<>(me.selectedCards)) tap(Deck.findCard(raised));
        }
        // No single card could be played, so the turn is passed; pairs and longer combinations are
        // never tried here.
        tap(MainScreen.instance.boluotButton);
        return false;
    }

    @Test
    public void aWholeGameFromStartToTheResults() {
        launch();
        long money = GameManager.money;
        tap(HomeScreen.instance.btnStart);
        run(1);
        tap(BetScreen.instance.chipButtons.get(1));
        assertEquals("MỨC CƯỢC: 10K", text(MainScreen.instance.titleLabel));
        Game.currentWinner = -1; // seat 0 leads, as in a new process's first game
        tap(BetScreen.instance.playButton);
        run(6);
        // An instant win is settled at once, so the baseline money is read again and new deals are
        // started until a deal is actually played.
        while (ResultScreen.instance.R()) { // an instant win ends a deal at once
            money = GameManager.money;
            run(2.5f);
            Game.currentWinner = -1;
            tap(ResultScreen.instance.newRoundButton);
            run(6);
        }
        assertFalse(shown(HomeScreen.instance));
        BaseTable[] seats = BattleManager.instance.players;
        Set<String> dealt = new HashSet<>();
        long[] balances = new long[4];
        for (BaseTable seat : seats) {
            assertEquals(13, seat.handCards.size());
            dealt.addAll(seat.handCards);
            balances[seat.seatId] = seat.scoreCounter.amount;
            if (seat.seatId > 0) {
                // Each bot starts with between the player's money and twice that amount, under a
                // name other than "Name".
                assertTrue(seat.playerName, balances[seat.seatId] >= money && balances[seat.seatId] <= 2 * money);
                assertNotEquals("Name", seat.playerName);
            }
        }
        // Four hands of 13 that share no id cover all 52 cards.
        assertEquals(52, dealt.size());
        RankTable me = RankTable.instance;
        List<String> sorted = new ArrayList<>(me.handCards);
        CardCombos.sortByValue(sorted);
        // The dealt hand must already be in sortByValue order. Each card's D0() must be its
        // frontImage, and its L(1) must grow along the hand.
        assertEquals(sorted, me.handCards);
        for (int i = 0; i < 13; i++) {
            Card card = Deck.findCard(me.handCards.get(i));
            assertSame(card.frontImage, card.D0());
            if (i > 0) assertTrue(card.L(1) > Deck.findCard(me.handCards.get(i - 1)).L(1));
        }
        assertTrue(shown(MainScreen.instance.xepbaiButton));

        int plays = 0;
        // At most 6000 steps of 0.1 s, or 600 seconds of game time, are allowed for the deal to
        // reach the results.
        for (int i = 0; i < 6000 && !ResultScreen.instance.R(); i++) {
            // playOrPass is only called on seat 0's turn, while the game runs, the human has not
            // finished and BattleManager is ready; each play it makes is counted.
            if (BattleManager.instance.currentTurn == 0 && GameManager.instance.isPlaying() && !me.finished
                    && BattleManager.instance.ready && playOrPass()) plays++;
            run(0.1f);
        }
        assertTrue(ResultScreen.instance.R());
        assertTrue(plays > 0);
        assertFalse(GameManager.instance.isPlaying());
        // The money gained is exactly seat 0's score. It is stored under "money", and Home shows
        // it in compact form.
        assertEquals(money + me.score, GameManager.money);
        assertEquals(GameManager.money, GameGlobals.getLong("money", 0));
        assertEquals(NumberFormatter.formatCompact(GameManager.money), text(HomeScreen.instance.moneyLabel));
        Set<Integer> ranks = new HashSet<>();
        long sum = 0;
        for (BaseTable seat : seats) {
            ranks.add(seat.rank);
            sum += seat.score;
            // A bot's balance after the game is its start plus its score, but never below 0.
            if (seat.seatId > 0) assertEquals(Math.max(0, balances[seat.seatId] + seat.score), seat.scoreCounter.amount);
        }
        if (ranks.size() == 4) assertEquals(0, sum); // rank payments and every penalty move money between seats
        assertTrue(ranks.contains(1));

        run(3);
        assertEquals(4, ResultScreen.instance.rowItems.size());
        int lastRank = 0;
        for (int row = 0; row < 4; row++) {
            List<String> labels = new ArrayList<>();
            // The labels in each row name the seat. Ranks must not fall from one row to the next,
            // and the score appears as a sign plus the compact absolute value, so −20000 reads "-"
            // followed by formatCompact(20000).
            for (b actor : ResultScreen.instance.rowItems.get(row).O0())
                if (actor instanceof Label) labels.add(text((Label) actor));
            BaseTable seat = null;
            for (BaseTable s : seats) if (labels.contains(s.playerName)) seat = s;
            assertTrue(seat.rank >= lastRank);
            lastRank = seat.rank;
            assertTrue(labels.contains((seat.score >= 0 ? "+" : "-") + NumberFormatter.formatCompact(Math.abs(seat.score))));
        }
    }

    /** Seat 0 leads 3s, the others answer 4d, 5d, 6d; then it is the human's turn on a single. */
    private static void humanFacesASingle() {
        launch();
        Play.startGameLedByPlayer();
        // The bots' lowest cards, 4d, 5d and 6d, beat each single in turn. The loop then waits up
        // to 10 seconds for Bỏ lượt, which marks the human's turn.
        Play.setHands("3s 3c 9c 9h 2h", "4d 7d 12s 12c", "5d 8d 13s 13c", "6d 9d 1s 1c");
        tap(Deck.findCard("3s"));
        tap(MainScreen.instance.danhButton);
        for (int i = 0; i < 100 && !shown(MainScreen.instance.boluotButton); i++) run(0.1f);
        assertEquals(List.of("6d"), CardTable.lastCards);
    }

    @Test
    public void anIllegalSelectionLeavesDanhHidden() {
        humanFacesASingle();
        tap(Deck.findCard("3c"));
        assertEquals(List.of("3c"), RankTable.instance.selectedCards);
        assertFalse(shown(MainScreen.instance.danhButton)); // a lower single
        tap(Deck.findCard("3c"));
        // 9c beats 6d, so Đánh shows; adding 9h turns the selection into a pair.
        tap(Deck.findCard("9c"));
        assertTrue(shown(MainScreen.instance.danhButton));
        tap(Deck.findCard("9h"));
        assertEquals(List.of("9c", "9h"), RankTable.instance.selectedCards);
        assertFalse(shown(MainScreen.instance.danhButton)); // a pair on a single
    }

    @Test
    public void boLuotPassesAndTheRoundGoesOnWithoutThePlayer() {
        humanFacesASingle();
        // Passing hides Bỏ lượt, marks seat 0 as SKIPED and moves the turn to seat 1 at once.
        tap(MainScreen.instance.boluotButton);
        assertTrue(shown(RankTable.instance.passIcon));
        assertEquals(Game.PlayerState.SKIPED, Game.getInstance().getStates()[0]);
        assertFalse(shown(MainScreen.instance.boluotButton));
        assertEquals(1, BattleManager.instance.currentTurn);
        // Waits for seat 1 to answer 6d, for at most 10 seconds.
        for (int i = 0; i < 100 && CardTable.lastCards.equals(List.of("6d")); i++) run(0.1f);
        assertEquals(List.of("7d"), CardTable.lastCards); // seat 1 answers, seat 0 is passed over
        assertEquals(2, BattleManager.instance.currentTurn);
        assertTrue(shown(RankTable.instance.passIcon));
    }

    @Test
    public void theTurnTimerPassesOrPlaysTheRaisedCardsForAPlayerWhoWaits() {
        humanFacesASingle();
        // With nothing raised, the timer passes for seat 0 after 15 seconds.
        run(15.5f);
        assertEquals(Game.PlayerState.SKIPED, Game.getInstance().getStates()[0]);
        // Waits up to 90 seconds for a new round that seat 0 leads onto an empty table.
        for (int i = 0; i < 900 && !(BattleManager.instance.currentTurn == 0 && CardTable.lastCards.isEmpty()); i++)
            run(0.1f);
        tap(Deck.findCard("9c")); // a lead
        assertTrue(shown(MainScreen.instance.danhButton));
        // This time 9c is raised, so the timer plays it, and 3c, 9h and 2h are left from the 3c 9c
        // 9h 2h that remained.
        run(15.5f);
        assertEquals(List.of("3c", "9h", "2h"), RankTable.instance.handCards);
    }

    @Test
    public void xepBaiSwitchesBetweenCombinationsFirstAndValueOrder() {
        launch();
        Play.startGameLedByPlayer();
        Play.setHands("3s 5c 9s 9h 2h", "4d 7d", "5d 8d", "6d 9d");
        RankTable me = RankTable.instance; // the deal sorted by value, the new hand's sort toggles
        // Right after the hands are set, the pair 9s 9h comes first.
        assertEquals(List.of("9s", "9h", "3s", "5c", "2h"), me.handCards);
        tap(MainScreen.instance.xepbaiButton);
        // The first tap gives value order. After 0.5 s, L(1) follows the new order too.
        run(0.5f);
        assertEquals(List.of("3s", "5c", "9s", "9h", "2h"), me.handCards);
        assertTrue(Deck.findCard("5c").L(1) < Deck.findCard("9s").L(1));
        tap(MainScreen.instance.xepbaiButton);
        // A second tap restores the combinations-first order.
        assertEquals(List.of("9s", "9h", "3s", "5c", "2h"), me.handCards);
    }

    @Test
    public void vanMoiDealsANewGameAndThoatReturnsHome() {
        launch();
        Play.startGameLedByPlayer();
        Play.setHands("3s", "5s", "6s", "4s 7s");
        tap(Deck.findCard("3s"));
        tap(MainScreen.instance.danhButton);
        Play.playToEnd();
        // Ván Mới clears the result screen and deals 13 cards to every seat again.
        Play.startGameLedByPlayer(); // "Ván Mới"
        assertFalse(ResultScreen.instance.R());
        assertTrue(GameManager.instance.isPlaying());
        for (BaseTable seat : BattleManager.instance.players) assertEquals(13, seat.handCards.size());
        Play.setHands("3s", "5s", "6s", "4s 7s");
        tap(Deck.findCard("3s"));
        tap(MainScreen.instance.danhButton);
        Play.playToEnd();
        run(2.5f);
        // The actor after newRoundButton is tapped; one second later Home is shown and the result
        // screen is gone.
        tap(Play.sibling(ResultScreen.instance.newRoundButton, 1));
        run(1);
        assertTrue(shown(HomeScreen.instance));
        assertFalse(ResultScreen.instance.R());
    }

    @Test
    public void leavingMidGameAsksAndChargesTheFine() {
        launch();
        Play.startGameLedByPlayer();
        long money = GameManager.money;
        tap(MainScreen.instance.menuButton);
        assertTrue(shown(MessagePopup.instance));
        // The menu asks through MessagePopup and warns of a 20K fine.
        assertEquals("NẾU RỜI BÀN, BẠN SẼ BỊ PHẠT 20K", text(MessagePopup.instance.messageLabel));
        tap(MessagePopup.instance.noButton); // "THOÁT"
        run(1);
        assertTrue(shown(HomeScreen.instance));
        assertFalse(GameManager.instance.isPlaying());
        // After 20 seconds the fine of 20000 shows in GameManager.money, in storage and on Home's
        // label.
        run(20);
        assertEquals(money - 20000, GameManager.money);
        assertEquals(money - 20000, GameGlobals.getLong("money", 0));
        assertEquals(NumberFormatter.formatCompact(money - 20000), text(HomeScreen.instance.moneyLabel));
        tap(HomeScreen.instance.btnStart);
        run(1);
        // The bet screen shows the reduced balance through formatMoney, after fixed spacing and
        // before a "$".
        assertEquals("TIỀN HIỆN CÓ:    " + BetScreen.instance.formatMoney(money - 20000) + "$", text(BetScreen.instance.balanceLabel));
    }

    @Test
    public void notEnoughMoneyForTheBetDealsNothing() {
        launch();
        // 8000 is below the 10K bet of the second chip, as seen in
        // aWholeGameFromStartToTheResults.
        GameManager.setMoney(8000);
        tap(HomeScreen.instance.btnStart);
        run(1);
        tap(BetScreen.instance.chipButtons.get(1));
        tap(BetScreen.instance.playButton);
        run(3);
        assertTrue(shown(ChoicePopup.instance)); // a video ready here: the top-up is offered
        assertEquals("Bạn có muốn xem quảng cáo để nhận 5M không?", text(ChoicePopup.instance.messageLabel));
        assertFalse(GameManager.instance.isPlaying());
        // No seat was dealt a card, and the balance is unchanged.
        for (BaseTable seat : BattleManager.instance.players) assertEquals(0, seat.handCards.size());
        assertEquals(8000, GameManager.money);
    }
}
