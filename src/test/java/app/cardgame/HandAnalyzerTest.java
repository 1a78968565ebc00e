/*
 * Checks HandAnalyzer.findHint, which grows the player's selected cards into a whole play. It is
 * tested first with nothing on the table and then against a play that must be beaten.
 */
package app.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HandAnalyzerTest {

    private static List<String> ids(String ids) {
        // "".split(" ") gives one empty string rather than an empty list, so the empty case is
        // built separately.
        return ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(" "));
    }

    private static HandAnalyzer analyzer(String ids) {
        HandAnalyzer hand = new HandAnalyzer();
        hand.setCards(ids(ids), false);
        return hand;
    }

    @Test
    public void hintOnAFreeLeadRaisesTheGroupHoldingTheSelection() {
        HandAnalyzer hand = analyzer("9h 3s 1d 4d 9s 5h 6c 9c");
        assertEquals(ids("9s 9c 9h"), hand.findHint(ids("9h 9s"), ids("")));
        assertEquals(ids("3s 4d 5h 6c"), hand.findHint(ids("3s 5h"), ids("")));
        // No single group in the hand holds both 3s and 1d, so there is no hint.
        assertNull(hand.findHint(ids("3s 1d"), ids("")));
    }

    @Test
    public void hintOnATableRaisesABeatingPlayHoldingTheSelection() {
        HandAnalyzer hand = analyzer("5c 6d 6h 7h 8s 9s 9c 9d 9h 2s");
        assertEquals(ids("9s 9d"), hand.findHint(ids("9d"), ids("4s 4h")));
        assertEquals(ids("5c 6h 7h"), hand.findHint(ids("6h"), ids("3s 4s 5s")));
        assertEquals(ids("9s 9c 9d 9h"), hand.findHint(ids("9c"), ids("2h")));
        assertNull(hand.findHint(ids("5c"), ids("6s")));
        // With nothing selected, it still suggests a play that beats the table.
        assertEquals(ids("5c 6d 7h"), hand.findHint(ids(""), ids("3s 4s 5s")));
    }
}
