package app.cardgame;

import java.util.List;

/**
 * Static snapshot of the local player's current hand classification.
 * Populated by {@link HandAnalyzer#setCards}.
 */
public class HandSnapshot {
    public static List<String> cards = null;
    public static List<String> singles = null;
    public static List<List<String>> straights = null;
    public static List<List<String>> doubleStraights = null;
    public static List<String>[] byRank = null;

    /**
     * Stores the analyzed hand state. Called by HandAnalyzer after categorizing cards.
     */
    public static void store(List<String> cards, List<String> singles,
                             List<List<String>> straights, List<List<String>> doubleStraights,
                             List<String>[] byRank) {
        // Keeps references, not copies, so the next setCards on the same analyzer also changes
        // what this snapshot holds.
        HandSnapshot.cards = cards;
        HandSnapshot.singles = singles;
        HandSnapshot.straights = straights;
        HandSnapshot.doubleStraights = doubleStraights;
        HandSnapshot.byRank = byRank;
    }
}
