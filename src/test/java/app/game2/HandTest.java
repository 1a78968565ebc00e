/*
 * Checks app.game2.Hand, built from unsorted card ids, which reports a type, the rank and suit of
 * its highest card, and a card count. It also checks Hand.beats, which compares two such hands
 * whatever order their ids came in.
 */
package app.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HandTest {

    private static Hand hand(String ids) {
        return new Hand(Arrays.asList(ids.split(" ")));
    }

    /**
     * The ids string doubles as the assertion message, so a failure names the hand.
     */
    private static void assertHand(Hand.CardType type, int rank, int suit, int count, String ids) {
        Hand hand = hand(ids);
        assertEquals(ids, type, hand.type);
        assertEquals(ids, rank, hand.rank);
        assertEquals(ids, suit, hand.suit);
        assertEquals(ids, count, hand.count);
    }

    @Test
    public void describesAPlayByItsShapeAndHighestCard() {
        // The numbers show the encoding: 1 ranks 14, 2 ranks 16, and the suits c, d and h give 1,
        // 2 and 3.
        assertHand(Hand.CardType.Single, 14, 1, 1, "1c");
        assertHand(Hand.CardType.Kind, 16, 3, 2, "2h 2s");
        assertHand(Hand.CardType.Kind, 9, 2, 3, "9d 9s 9c");
        assertHand(Hand.CardType.Kind, 13, 3, 4, "13h 13s 13d 13c");
        assertHand(Hand.CardType.Straight, 5, 2, 3, "5d 3s 4h");
        // The highest card of the 3-to-5 pair run is 5h, so the suit is 3, and count is the number
        // of cards, 6.
        assertHand(Hand.CardType.DoubleStraight, 5, 3, 6, "4s 3c 3s 5h 4d 5c");
        assertEquals(Hand.CardType.None, hand("3s 5s").type);
    }

    @Test
    public void beatsJudgesIdsGivenInAnyOrder() {
        assertTrue(Hand.beats(hand("5h"), hand("5d")));
        assertTrue(Hand.beats(hand("7h 7s"), hand("7d 7c")));
        assertTrue(Hand.beats(hand("8d 8s 8c"), hand("7h 7s 7c")));
        assertTrue(Hand.beats(hand("10h 10s 10d 10c"), hand("9c 9h 9s 9d")));
        assertTrue(Hand.beats(hand("6c 4s 5s"), hand("5h 3h 4h")));
        assertTrue(Hand.beats(hand("6h 4c 5c 4s 6s 5s"), hand("5h 3h 4h 3s 4d 5d")));
        assertFalse(Hand.beats(hand("7d 7c"), hand("7h 7s")));
        assertTrue(Hand.beats(hand("5s 5c 4s 4c 3s 3c"), hand("2h")));
        assertTrue(Hand.beats(hand("3h 3d 3s 3c"), hand("2h 2d")));
        assertFalse(Hand.beats(hand("5s 5c 4s 4c 3s 3c"), hand("2h 2d")));
    }
}
