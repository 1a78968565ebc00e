/*
 * Checks the CardCombos helpers, which list every way to beat a given play using card ids held as
 * strings. Results come out in the order the cards are given.
 */
package app.game2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CardCombosTest {

    private static List<String> ids(String ids) {
        return Arrays.asList(ids.split(" "));
    }

    @SuppressWarnings("unchecked")
    private static List<String>[] groups(String... groups) {
        List<String>[] byRank = new List[groups.length];
        for (int i = 0; i < groups.length; i++) byRank[i] = ids(groups[i]);
        return byRank;
    }

    @Test
    public void findsEachCardThatBeatsASingle() {
        assertEquals(Arrays.asList(ids("5d"), ids("2c"), ids("4h")),
                CardCombos.findBeatingSingles(ids("3s 5d 2c 4h"), ids("4s")));
    }

    @Test
    public void findsEachPairOfARankThatBeatsAPair() {
        assertEquals(Arrays.asList(ids("7c 7h"), ids("9s 9c"), ids("9s 9d"), ids("9c 9d")),
                CardCombos.findBeatingKinds(groups("4c 4h", "7c 7h", "9s 9c 9d"), ids("7s 7d")));
    }

    @Test
    public void findsTheRunsThatBeatAStraight() {
        assertEquals(Arrays.asList(ids("7h 8s 9s")),
                CardCombos.findSubChains(Arrays.asList(ids("5c 6d 7h 8s 9s")), ids("6s 7s 8d"), false));
    }

    @Test
    public void findsThePairRunsThatBeatAPairStraight() {
        assertEquals(Arrays.asList(ids("3s 3c 4s 4h 5d 5h"), ids("4s 4h 5d 5h 6c 6h")),
                CardCombos.findSubChains(Arrays.asList(ids("3s 3c 4s 4h 5d 5h 6c 6h")),
                        ids("3d 3h 4c 4d 5s 5c"), true));
    }
}
