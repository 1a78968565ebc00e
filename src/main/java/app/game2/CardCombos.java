/*
 * Sorts card ids and lists the plays from a hand that can beat the last play. Each finder wraps
 * lastCards in one Hand, forms candidates (single cards, same-rank choices or windows of ascending
 * sequences) and keeps those Hand.beats accepts, so TienLenRules alone decides what wins.
 */
package app.game2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cardgame.CardRank;
import app.cards.TableActions;

/**
 * Card-id helpers for the hand analyzer: ordering, and the candidate plays that beat the last
 * cards. Every candidate is a new list, checked with Hand.beats.
 */
public class CardCombos {

    /**
     * Sorts in place by rank, then suit (s, c, d, h), as CardRank.isHigherThan orders cards.
     */
    public static void sortAscending(List<String> cardIds) {
        // Cards neither of which is higher compare as 0, and Collections.sort is stable, so such
        // cards keep their input order.
        Collections.sort(cardIds, (a, b) -> CardRank.isHigherThan(a, b) ? 1 : CardRank.isHigherThan(b, a) ? -1 : 0);
    }

    public static void sortByValue(List<String> cardIds) {
        sortAscending(cardIds);
    }

    public static void printCards(List<String> cardIds) {
        TableActions.sendLog(cardIds);
    }

    /**
     * Each card of the hand that beats a single, as a one-card play, in hand order.
     */
    public static List<List<String>> findBeatingSingles(List<String> cards, List<String> lastCards) {
        List<List<String>> found = new ArrayList<>();
        // The last play is wrapped once, outside the loop, and shared by every comparison.
        Hand last = new Hand(lastCards);
        for (String cardId : cards) {
            List<String> single = new ArrayList<>();
            single.add(cardId);
            if (Hand.beats(new Hand(single), last)) found.add(single);
        }
        return found;
    }

    /**
     * Every choice of lastCards.size() cards from one rank group that beats the pair, triple or
     * four of a kind, lowest rank first.
     */
    public static List<List<String>> findBeatingKinds(List<String>[] byRank, List<String> lastCards) {
        List<List<String>> found = new ArrayList<>();
        Hand last = new Hand(lastCards);
        for (List<String> group : byRank) {
            pick(group, 0, new ArrayList<>(), lastCards.size(), last, found);
        }
        return found;
    }

    /**
     * Backtracks over group: chosen grows left to right from index from, so each combination
     * appears once, in index order; a group of 4 with size 2 tries 6 choices.
     */
    private static void pick(List<String> group, int from, List<String> chosen, int size, Hand last,
            List<List<String>> found) {
        if (chosen.size() == size) {
            // A copy is stored because chosen keeps changing as the search backs up.
            if (Hand.beats(new Hand(chosen), last)) found.add(new ArrayList<>(chosen));
            return;
        }
        for (int i = from; i < group.size(); i++) {
            chosen.add(group.get(i));
            pick(group, i + 1, chosen, size, last, found);
            chosen.remove(chosen.size() - 1);
        }
    }

    /**
     * Runs of lastCards.size() cards inside each ascending sequence that beat the last straight;
     * with pairs, runs start on a pair, as in a double straight. The runs are copies, so the caller
     * may swap cards in them.
     */
    public static List<List<String>> findSubChains(List<List<String>> sequences, List<String> lastCards, boolean pairs) {
        List<List<String>> found = new ArrayList<>();
        Hand last = new Hand(lastCards);
        int size = lastCards.size();
        for (List<String> sequence : sequences) {
            // A 6-card sequence with size 4 gives starts 0, 1 and 2 for singles, but only 0 and 2
            // with pairs; a sequence shorter than size gives none.
            for (int i = 0; i + size <= sequence.size(); i += pairs ? 2 : 1) {
                List<String> run = new ArrayList<>(sequence.subList(i, i + size));
                if (Hand.beats(new Hand(run), last)) found.add(run);
            }
        }
        return found;
    }
}
