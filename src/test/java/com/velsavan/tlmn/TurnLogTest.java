/*
 * Two Robolectric tests cover TurnHistory, the record of a game's deck, turns and plays. The first
 * stores 6000 money and relaunches, plays a game out, and taps the text of the ChoicePopup that
 * then shows. Ten taps must leave no test.txt; the eleventh must write the log's JSON there and
 * send the same text to Play.server. The second records a game led by the player and saves it with
 * uploadLog. It then starts a replay by the hidden Test button and checks the deal rebuilt from
 * the deck. It steps through every recorded turn with the hidden continue button and checks the
 * final ranks before leaving the replay.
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
import com.badlogic.gdx.utils.JsonWriter;

import app.cardgame.TurnHistory;
import app.game.GameGlobals;
import app.popup.AvatarSelectScreen;
import app.popup.ChoicePopup;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.ResultScreen;
import app.table.BaseTable;
import battle.BattleManager;
import battle.CardTable;

/** The turn log of a game: uploaded and saved as test.txt, then replayed from there. */
@RunWith(RobolectricTestRunner.class)
public class TurnLogTest {

    @Test
    public void theEleventhTapOnAPopupTextUploadsTheLogAndSavesTestTxt() throws InterruptedException {
        ActivityController<AndroidLauncher> first = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        // The money is stored and the app closed before the game starts, so the next launch begins
        // with 6000.
        GameGlobals.putLong("money", 6000);
        first.pause().stop().destroy();
        Play.launch();
        Play.startGame();
        Play.playToEnd();
        // Ending with less than 100K, the player is offered a video for money (ChoicePopup, which
        // counts taps on its text as MessagePopup does).
        assertTrue(Play.shown(ChoicePopup.instance));
        // The JSON is captured before the taps because both test.txt and the upload must equal it
        // exactly.
        String log = TurnHistory.instance.toJson().toJson(JsonWriter.OutputType.json);
        for (int i = 0; i < 10; i++) Play.tap(ChoicePopup.instance.messageLabel);
        assertFalse(Gdx.files.local("test.txt").exists());

        Play.tap(ChoicePopup.instance.messageLabel);
        assertEquals(log, Gdx.files.local("test.txt").readString());
        // The upload may arrive after the tap returns, so the server's uploads are polled for up
        // to 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && !Play.server.uploads.contains(log); i++) Thread.sleep(50);
        assertTrue(Play.server.uploads.contains(log));
    }

    @Test
    public void theHiddenTestButtonReplaysTheRecordedGame() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        Play.startGameLedByPlayer();
        Play.playToEnd();
        BaseTable[] seats = BattleManager.instance.players;
        // Copies of the record are taken so that the replay cannot change the expected values.
        List<String> deck = new ArrayList<>(TurnHistory.instance.cards);
        List<Integer> turns = new ArrayList<>(TurnHistory.instance.turns);
        List<List<String>> plays = new ArrayList<>();
        for (List<String> play : TurnHistory.instance.plays) plays.add(new ArrayList<>(play));
        int[] ranks = new int[4];
        for (int i = 0; i < 4; i++) ranks[i] = seats[i].rank;
        TurnHistory.instance.uploadLog(); // the record, saved as test.txt as the eleventh tap does
        Play.run(4);
        Play.tap(Play.sibling(ResultScreen.instance.newRoundButton, 1));

        // "Test" is hidden for good (a debug button): its click is fired directly.
        Play.tapHidden(Play.sibling(HomeScreen.instance.btnStart, 1));
        Play.run(6);
        // Each seat holds its recorded cards (4 apart in the deck), less what it played on the
        // first recorded turn, which the deal plays by itself.
        for (int i = 0; i < 4; i++) {
            List<String> held = new ArrayList<>(seats[i].handCards);
            // Cards that the seat played on steps before the cursor are added back to rebuild its
            // dealt hand.
            for (int step = 0; step < TurnHistory.instance.cursor; step++)
                if (turns.get(step) == i) held.addAll(plays.get(step));
            List<String> dealt = new ArrayList<>();
            // Seat i is dealt deck positions i, i+4, …, i+48; seat 1, for example, gets deck[1],
            // deck[5], …, deck[49], which is 13 cards.
            for (int card = i; card < 52; card += 4) dealt.add(deck.get(card));
            assertEquals(new HashSet<>(dealt), new HashSet<>(held));
        }
        // Each hidden "tiếp tục" tap plays the next recorded turn.
        for (int step = TurnHistory.instance.cursor; step < turns.size(); step++) {
            Play.tapHidden(MainScreen.instance.continueButton);
            // An empty recorded play leaves the table unchanged, so only non-empty plays are
            // compared with CardTable.lastCards.
            if (!plays.get(step).isEmpty()) assertEquals(plays.get(step), CardTable.lastCards);
        }
        Play.run(3);
        assertTrue(ResultScreen.instance.R());
        // The seats go out in the recorded order (the replay moves no chop payment, so money may differ).
        for (int i = 0; i < 4; i++) assertEquals(ranks[i], seats[i].rank);

        // "Start" leaves the replay: the next game is dealt from the full deck again.
        Play.run(4);
        Play.tap(Play.sibling(ResultScreen.instance.newRoundButton, 1));
        Play.startGame();
        // Every seat holding cards again shows that the new deal did not continue the replayed
        // record.
        for (BaseTable seat : seats) assertFalse(seat.handCards.isEmpty());
    }
}
