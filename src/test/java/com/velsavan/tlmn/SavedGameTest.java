/*
 * Two Robolectric tests drive the launcher activity through the Play helper, which taps screen
 * buttons and runs frames. They end a session with pause, stop and destroy to stand for closing
 * the app, then launch again to see what was kept. The first test checks that a deal in play sets
 * the resumeGame flag and writes save.txt with each seat's hand and the bet. It then checks that
 * declining the resume prompt and finishing a new game clears the flag. The second test plays
 * until an opponent is out, records the board, resumes it, and checks the hands, table, turn, bet,
 * ranks and money. Both tests read the flag through resumable.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;

import app.cardgame.SaveData;
import app.game.GameGlobals;
import app.game2.GameConfig;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.ResultScreen;
import app.table.BaseTable;
import app.table.Deck;
import app.table.RankTable;
import battle.BattleManager;
import battle.CardTable;
import battle.GameManager;

/** Closing the app mid-game saves the board; the next launch offers to play it on. */
@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

    /**
     * A flag that was never stored reads as false, so a fresh install counts as having nothing to
     * resume.
     */
    private static boolean resumable() {
        return GameGlobals.getBoolean("resumeGame", false);
    }

    @Test
    public void closingMidGameSavesTheBoardAndEndingAGameClearsIt() {
        ActivityController<AndroidLauncher> first = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        Play.startGame();
        while (!GameManager.instance.isPlaying()) { // an instant win ended that deal: deal again
            Play.run(4);
            Play.tap(ResultScreen.instance.newRoundButton);
            Play.run(6);
        }
        // The seats are held before the destroy because their hands are compared with the file
        // after the activity is gone.
        BaseTable[] seats = BattleManager.instance.players;
        // These calls follow the Activity lifecycle order: onPause pauses the listener and
        // onDestroy disposes it, and disposal is the point where the saved state must already
        // exist.
        first.pause().stop().destroy();

        assertTrue(resumable());
        // save.txt is read from the app's files dir, the folder where local file handles resolve.
        SaveData saved = new SaveData(new JsonReader().parse(Gdx.files.local("save.txt")));
        for (int i = 0; i < 4; i++) assertEquals(seats[i].handCards, saved.cardSets[i]);
        assertEquals(5000, saved.bet);

        Play.launch();
        Play.tap(HomeScreen.instance.btnStart);
        // With the flag set, Start opens the message popup with the resume prompt instead of the
        // bet screen; noButton declines it, so the bet screen must show.
        assertEquals("TIẾP TỤC TRÒ CHƠI", MessagePopup.instance.messageLabel.getText().toString());
        Play.tap(MessagePopup.instance.noButton);
        assertTrue(Play.shown(BetScreen.instance));
        Play.tap(BetScreen.instance.playButton);
        Play.playToEnd();
        assertFalse(resumable());
    }

    @Test
    public void continuePlaysTheSavedBoardOnAndChargesNoSeatTwice() {
        ActivityController<AndroidLauncher> first = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        Play.tap(HomeScreen.instance.btnStart);
        Play.run(1);
        // Chip 1 is the 10000 bet; the resumed game later expects BetScreen.betAmount to be 10000
        // and the title to read 10K.
        Play.tap(BetScreen.instance.chipButtons.get(1));
        Play.tap(BetScreen.instance.playButton);
        // On a turn of theirs the player raises the first card that makes a play (the timer plays
        // it), once, so the hand is not burnt, and then waits; new games are dealt until an
        // opponent has gone out while the game goes on.
        BaseTable[] seats = BattleManager.instance.players;
        // The loop stops only when a deal is in play, seat 0 is still in, and at least one of
        // seats 1 to 3 is out. It is capped at 3000 passes of 0.5 s of frames, which is 1500 s of
        // game time.
        for (int i = 0; i < 3000 && !(GameManager.instance.isPlaying() && !seats[0].isFinished()
                && (seats[1].isFinished() || seats[2].isFinished() || seats[3].isFinished())); i++) {
            if (ResultScreen.instance.R() && Play.shown(ResultScreen.instance.newRoundButton))
                Play.tap(ResultScreen.instance.newRoundButton);
            else if (BattleManager.instance.ready && BattleManager.instance.isHumanTurn()
                    && BattleManager.instance.countdown > GameConfig.turnDuration - 1
                    && seats[0].handCards.size() == 13 && !MainScreen.instance.danhButton.R())
                for (String card : new ArrayList<>(seats[0].handCards)) {
                    // Each card is raised and, if it does not enable the play button, lowered
                    // again before the next card is tried; the loop runs over a copy so that taps
                    // changing the hand do not disturb it.
                    Play.tap(Deck.findCard(card));
                    if (MainScreen.instance.danhButton.R()) break;
                    Play.tap(Deck.findCard(card));
                }
            Play.run(0.5f);
        }
        // Copies are taken so that the later game cannot change the expected values.
        List<List<String>> hands = new ArrayList<>();
        for (BaseTable seat : seats) hands.add(new ArrayList<>(seat.handCards));
        List<String> table = new ArrayList<>(CardTable.lastCards);
        int turn = BattleManager.instance.currentTurn;
        int[] ranks = new int[4];
        // A rank of 0 marks a seat still in the game; only seats already out have their rank
        // checked after the resume.
        for (int i = 0; i < 4; i++) ranks[i] = seats[i].isFinished() ? seats[i].rank : 0;
        long money = GameManager.money;
        first.pause().stop().destroy();

        Play.launch();
        Play.tap(HomeScreen.instance.btnStart);
        Play.tap(MessagePopup.instance.yesButton);
        seats = BattleManager.instance.players;
        for (int i = 0; i < 4; i++) {
            // Hands are compared as sets, so a resumed hand only needs the same cards, not the
            // same order.
            assertEquals(new HashSet<>(hands.get(i)), new HashSet<>(seats[i].handCards));
            if (ranks[i] > 0) assertEquals(ranks[i], seats[i].rank);
        }
        assertEquals(table, CardTable.lastCards);
        assertEquals(turn, BattleManager.instance.currentTurn);
        // 10000 is the chip picked before the save; the resumed game must keep it rather than fall
        // back to a default.
        assertEquals(10000, BetScreen.betAmount);
        assertEquals("MỨC CƯỢC: 10K", MainScreen.instance.titleLabel.getText().toString());

        Play.playToEnd();
        for (int i = 0; i < 4; i++) {
            assertTrue(seats[i].rank >= 1);
            // A seat out before the save keeps its rank and is not charged again.
            if (ranks[i] > 0) assertEquals(ranks[i], seats[i].rank);
            // A score of 0 shows that the seat was not charged again after the resume.
            if (ranks[i] > 0) assertEquals(0, seats[i].score);
        }
        // The money after the game is the money at close plus the RankTable score; for example,
        // 120000 with a score of −10000 must end at 110000.
        assertEquals(money + RankTable.instance.score, GameManager.money);
        assertFalse(resumable());
    }
}
