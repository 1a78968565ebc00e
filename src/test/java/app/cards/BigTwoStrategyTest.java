/*
 * Checks BigTwoStrategy.suggestPlay for seat 0. deal sets up the table through static calls: every
 * seat's hand via TableActions, the table cards, the turn and the last-played id. legalPlay
 * asserts that a suggestion is a recognised shape, made only of cards that seat 0 holds, and
 * returns it sorted so it can be compared with the table.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.cards.Hand.HandType;
import v.b.a.z.a;

public class BigTwoStrategyTest {

    // seat 0 plays; the other seats hold ordinary hands
    private static Game deal(String seat0, String table, int lastPlayed) {
        Game game = Game.createInstance();
        String[] hands = {seat0, "3c 4d 5s 6c 8c 9d 10s 11c 12d 13s 2s",
                "3d 4h 5c 6d 8d 9h 10c 11d 12h 13d 2d", "3h 4s 5h 6h 8h 9s 10h 11s 12c 1s 2h"};
        for (int seat = 0; seat < 4; seat++) TableActions.setHand(seat, Arrays.asList(hands[seat].split(" ")));
        // An empty table string becomes an empty collection instead of being parsed.
        game.setTable(table.isEmpty() ? new a<Card>() : TienLenRulesTest.cards(table));
        game.setTurnId(0);
        game.setLastPlayedId(lastPlayed);
        return game;
    }

    // the play is a legal shape, drawn from seat 0's hand
    private static a<Card> legalPlay(Game game, a<Card> play) {
        a<Card> sorted = TienLenRules.sortCards(new a<>(play), true);
        assertNotEquals(HandType.NULL, TienLenRules.classifyHand(sorted));
        assertTrue(game.getHand(0).containsHand(new Hand(sorted)));
        return sorted;
    }

    @Test
    public void leadsALegalPlayOnAnEmptyTable() {
        Game game = deal("3s 4c 5d 7h 7s 9c 10d 11h 1d 1h 2c", "", 0);
        legalPlay(game, BigTwoStrategy.suggestPlay(0));
    }

    @Test
    public void beatsTheTableWithCardsFromItsHand() {
        Game game = deal("3s 4c 5d 7h 7s 9c 10d 11h 1d 1h 2c", "6s", 3);
        assertTrue(TienLenRules.canBeat(legalPlay(game, BigTwoStrategy.suggestPlay(0)), game.getTableCards()));
    }

    @Test
    public void lateInTheGameBeatsWithItsLowestCombination() {
        Game game = deal("4h 7h 9c 11h 13c", "6s", 3);
        TableActions.setHand(1, List.of());
        TableActions.setHand(2, List.of());
        game.markWon(1);
        game.markWon(2);
        // With seats 1 and 2 emptied and marked won, the lowest single above 6s in 4h 7h 9c 11h
        // 13c is 7h.
        assertEquals(List.of("7h"), TableActions.toStrings(BigTwoStrategy.suggestPlay(0)));
    }

    @Test
    public void passesWhenNothingBeatsTheTable() {
        Game game = deal("3s 4c 5d 7h 7s 9c 10d 11h 1d 2c", "13c 13h", 3);
        // The table holds a pair of 13s. Seat 0's only pair is the 7s, and it has no four of a
        // kind or pair run, so it passes and returns null.
        assertNull(BigTwoStrategy.suggestPlay(0));
    }
}
