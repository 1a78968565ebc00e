/*
 * Checks TienLenRules on card ids written as rank followed by a suit letter. It covers how
 * classifyHand names a sorted set, when canBeat lets one play beat another, and which runs
 * findAllCombos lists. The cases fix the rank order as 3 to 13, then 1, then 2, and show that
 * within a rank h stands above d.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.cards.Hand.HandType;
import v.b.a.z.a;

public class TienLenRulesTest {

    // space-separated card ids, sorted ascending as the rules expect
    static a<Card> cards(String ids) {
        return TienLenRules.sortCards(TableActions.parseCards(Arrays.asList(ids.split(" "))), true);
    }

    private static HandType type(String ids) {
        return TienLenRules.classifyHand(cards(ids));
    }

    private static boolean beats(String attacker, String defender) {
        return TienLenRules.canBeat(cards(attacker), cards(defender));
    }

    @Test
    public void classifiesEachShape() {
        assertEquals(HandType.SINGLE, type("1h"));
        assertEquals(HandType.PAIR, type("9s 9h"));
        assertEquals(HandType.THREE_OF_KIND, type("9s 9c 9h"));
        assertEquals(HandType.FOUR_OF_KIND, type("9s 9c 9d 9h"));
        assertEquals(HandType.STRAINGHT, type("10s 11c 12d 13h 1s"));
        assertEquals(HandType.PAIR_STRAINGHT, type("3s 3c 4d 4h 5s 5c"));
        // Sets that fit no shape are NULL: 9 and 10 apart, a pair plus a single, a pair plus a
        // single of the next rank, or pairs with the 5s missing.
        assertEquals(HandType.NULL, type("9s 10s"));
        assertEquals(HandType.NULL, type("9s 9c 10h"));
        assertEquals(HandType.NULL, type("3s 4s 4h"));
        assertEquals(HandType.NULL, type("3s 3c 4d 4h 6s 6c"));
    }

    @Test
    public void aTwoNeverJoinsAStraight() {
        // 12, 13, 1 is a run. Any run that reaches a 2, whether going upward or wrapping round to
        // 3, is NULL.
        assertEquals(HandType.STRAINGHT, type("12s 13c 1d"));
        assertEquals(HandType.NULL, type("13c 1d 2h"));
        assertEquals(HandType.NULL, type("2h 3s 4c"));
        assertEquals(HandType.NULL, type("13s 13c 1s 1c 2d 2h"));
    }

    @Test
    public void sameShapeBeatsWithAHigherTopCardAndEqualLength() {
        assertTrue(beats("4s", "3h"));
        assertTrue(beats("3h", "3d"));
        assertFalse(beats("3d", "3h"));
        assertTrue(beats("2s", "1h"));
        // Equal pairs are settled by the top card, and 7h is above 7d.
        assertTrue(beats("7s 7h", "7c 7d"));
        assertTrue(beats("8s 8c 8d", "7s 7c 7h"));
        assertTrue(beats("10s 10c 10d 10h", "9s 9c 9d 9h"));
        assertTrue(beats("4s 5s 6c", "3h 4h 5h"));
        // A longer straight does not beat a shorter one, because the lengths must match.
        assertFalse(beats("4s 5s 6s 7s", "3h 4h 5h"));
        assertTrue(beats("4s 4c 5s 5c 6s 6h", "4d 4h 5d 5h 6c 6d"));
        assertFalse(beats("9s 9h", "8h"));
    }

    @Test
    public void combosHoldEveryStraightOfEachLength() {
        List<List<String>> combos = new ArrayList<>();
        for (Hand hand : TienLenRules.findAllCombos(cards("3s 4c 5d 7h 8s 9c 10d")))
            combos.add(TableActions.toStrings(hand.getCards()));
        // contains only checks that these two runs are listed, so other combos may be there too.
        // The gap at 6 keeps 3 to 5 apart from 7 to 10.
        assertTrue(combos.contains(List.of("3s", "4c", "5d")));
        assertTrue(combos.contains(List.of("7h", "8s", "9c", "10d")));
    }

    @Test
    public void pairStraightsAndQuadsCutTwosAndShorterPairStraights() {
        assertTrue(beats("3s 3c 4s 4c 5s 5c", "2h"));
        assertTrue(beats("3s 3c 3d 3h", "2h"));
        // The cut works only on 2s: the same three-pair run loses to a single 1.
        assertFalse(beats("3s 3c 4s 4c 5s 5c", "1h"));
        assertTrue(beats("3s 3c 4s 4c 5s 5c 6s 6c", "2d 2h"));
        assertTrue(beats("3s 3c 3d 3h", "2d 2h"));
        // Against a pair of 2s, a three-pair run is not enough, but four pairs in a run or a four
        // of a kind are.
        assertFalse(beats("3s 3c 4s 4c 5s 5c", "2d 2h"));
        assertTrue(beats("3s 3c 3d 3h", "9s 9c 10s 10c 11s 11c"));
        assertTrue(beats("6s 6c 7s 7c 8s 8c 9s 9c", "3d 3h 4d 4h 5d 5h"));
    }
}
