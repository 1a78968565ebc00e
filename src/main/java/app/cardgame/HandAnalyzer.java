/*
 * Sorts a hand and groups its cards into combinations, then matches a player's selected cards to a
 * full legal play. setCards sorts the cards and buckets them by rank value. From those buckets it
 * builds straights, double straights and leftover singles, and it can publish them to
 * HandSnapshot. findHint and findBeating then search these groups for the first one that contains
 * the whole selection. sortedCards arranges the hand so that sequences and rank groups sit
 * together.
 */
package app.cardgame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.game2.CardCombos;
import app.game2.Hand;

public class HandAnalyzer {

    public List<String> cards = new ArrayList<>();
    public List<String> singles = new ArrayList<>();
    public List<List<String>> straights = new ArrayList<>();
    public List<List<String>> doubleStraights = new ArrayList<>();
    /**
     * Indexed by CardRank.rankValue, so the slots run 0 to 16: slots 3 to 14 hold three to ace,
     * and slot 16 holds the twos.
     */
    public List<String>[] byRank = new List[17];

    public HandAnalyzer() {
        for (int i = 0; i < 17; i++) {
            byRank[i] = new ArrayList<>();
        }
    }

    /**
     * The straight must be in ascending rank order, because its first and last cards set the
     * range. On success the straight is changed in place so that it holds the selected cards.
     */
    public static boolean fitsStraight(List<String> straight, List<String> cards) {
        int minRank = CardRank.rankValue(straight.get(0));
        int maxRank = CardRank.rankValue(straight.get(straight.size() - 1));

        for (String cardId : cards) {
            int rank = CardRank.rankValue(cardId);
            if (rank < minRank || rank > maxRank) return false;
        }
        substituteCards(straight, cards);
        return true;
    }

    /**
     * Both lists must be in the same ascending rank order. Each target card whose rank matches the
     * next source card is replaced by it. For example, target [3h,4c,5d] with source [4h] becomes
     * [3h,4h,5d]. A source card whose rank is out of order is never placed.
     */
    public static void substituteCards(List<String> targetList, List<String> sourceList) {
        // Nothing selected leaves the target as it is.
        if (sourceList.isEmpty()) return;
        int targetRank = CardRank.rankValue(sourceList.get(0));
        int sourceIdx = 0;

        for (int i = 0; i < targetList.size(); i++) {
            if (targetRank != CardRank.rankValue(targetList.get(i))) continue;
            targetList.set(i, sourceList.get(sourceIdx));
            sourceIdx++;
            if (sourceIdx >= sourceList.size()) break;
            targetRank = CardRank.rankValue(sourceList.get(sourceIdx));
        }
    }

    public boolean hasBeatingBomb(List<String> lastCards) {
        Hand lastHand = new Hand(lastCards);
        for (List<String> bomb : doubleStraights) {
            // Only double straights of at least four pairs are tried as bombs.
            if (bomb.size() < 8) continue;
            Hand bombHand = new Hand(bomb);
            if (Hand.beats(bombHand, lastHand)) return true;
        }
        return false;
    }

    public void clearAll() {
        cards.clear();
        straights.clear();
        doubleStraights.clear();
    }

    /**
     * Checks are made in order, and the first group that contains the whole selection is returned,
     * or null if none does. A single two therefore tries ordinary higher singles first, and only
     * then double straights and four of a kind.
     */
    public final List<String> findBeating(List<String> selection, List<String> lastCards) {
        Hand lastHand = new Hand(lastCards);

        // Single vs single
        if (lastHand.type == Hand.CardType.Single) {
            List<List<String>> discoveredCards = CardCombos.findBeatingSingles(cards, lastCards);
            for (List<String> combo : discoveredCards) {
                if (combo.containsAll(selection)) return combo;
            }
        }

        // Pair vs pair
        if (lastHand.type == Hand.CardType.Kind) {
            List<List<String>> discoveredCards = CardCombos.findBeatingKinds(byRank, lastCards);
            for (List<String> combo : discoveredCards) {
                if (combo.containsAll(selection)) return combo;
            }
        }

        // Straight vs straight
        if (lastHand.type == Hand.CardType.Straight) {
            List<List<String>> discoveredCards = CardCombos.findSubChains(straights, lastCards, false);
            for (List<String> combo : discoveredCards) {
                // fitsStraight accepts any selection within the sub-chain's rank range and swaps
                // the selected cards into the returned chain.
                if (fitsStraight(combo, selection)) return combo;
            }
        }

        // Double-straight vs double-straight
        if (lastHand.type == Hand.CardType.DoubleStraight) {
            List<List<String>> discoveredCards = CardCombos.findSubChains(doubleStraights, lastCards, true);
            for (List<String> combo : discoveredCards) {
                if (combo.containsAll(selection)) return combo;
            }
        }

        // a 2 vs double straight or four of a kind
        if (lastHand.type == Hand.CardType.Single && lastHand.rank == 16) {
            for (List<String> combo : doubleStraights) {
                // Every double straight built by collectSequences has at least six cards, so the
                // size check passes for all of them.
                if (combo.size() > 5 && combo.containsAll(selection)) return combo;
            }
            // A rank bucket of four cards is four of a kind.
            for (List<String> combo : byRank) {
                if (combo.size() < 4) continue;
                if (combo.containsAll(selection)) return combo;
            }
        }

        // pair of 2s vs double straight of at least eight cards
        if (lastHand.type == Hand.CardType.Kind && lastHand.rank == 16 && lastHand.count == 2) {
            for (List<String> combo : doubleStraights) {
                if (combo.size() > 7 && combo.containsAll(selection)) return combo;
            }
        }

        // four of a kind vs double straight of at least eight cards
        if (lastHand.type == Hand.CardType.Kind && lastHand.count == 4) {
            for (List<String> combo : doubleStraights) {
                if (combo.size() >= 8 && combo.containsAll(selection)) return combo;
            }
        }

        // six-card double straight vs four of a kind or a double straight of at least eight cards
        if (lastHand.type == Hand.CardType.DoubleStraight && lastHand.count == 6) {
            for (List<String> combo : byRank) {
                if (combo.size() < 4) continue;
                if (combo.containsAll(selection)) return combo;
            }
            for (List<String> combo : doubleStraights) {
                if (combo.size() < 8) continue;
                if (combo.containsAll(selection)) return combo;
            }
        }

        return null;
    }

    public List<String> findHint(List<String> selection, List<String> lastCards) {
        // With nothing on the table, a single card or an empty selection gets no hint. Otherwise
        // rank groups win over straights, and straights win over double straights.
        if (lastCards.size() <= 0) {
            if (selection.size() <= 1) {
                return null;
            }
            for (List<String> rankGroup : byRank) {
                if (rankGroup.containsAll(selection)) return rankGroup;
            }
            for (List<String> straight : straights) {
                if (straight.containsAll(selection)) return straight;
            }
            for (List<String> dStraight : doubleStraights) {
                if (dStraight.containsAll(selection)) return dStraight;
            }
            return null;
        }
        return findBeating(selection, lastCards);
    }

    public List<String> sortedCards() {
        List<List<String>> countGroups = new ArrayList<>();
        countGroups.addAll(straights);
        countGroups.addAll(doubleStraights);

        // Shorter sequences sort first, and the sort keeps equal sizes in their order, so a short
        // run claims a shared card before a longer one does.
        Collections.sort(countGroups, new Comparator<List<String>>() {
            @Override
            public int compare(List<String> listA, List<String> listB) {
                if (listA.size() > listB.size()) return 1;
                if (listA.size() < listB.size()) return -1;
                return 0;
            }
        });

        List<String> result = new ArrayList<>();
        for (List<String> combo : countGroups) {
            // A sequence that overlaps cards already placed is skipped entirely, not split.
            if (isDisjoint(result, combo)) {
                result.addAll(combo);
            }
        }

        for (List<String> combo : byRank) {
            if (combo.size() > 1 && isDisjoint(result, combo)) {
                result.addAll(combo);
            }
        }

        // Cards not placed in any group follow in the ascending order from setCards.
        for (String cardId : cards) {
            if (result.contains(cardId)) continue;
            result.add(cardId);
        }
        return result;
    }

    public final boolean isDisjoint(List<String> allCards, List<String> checking) {
        for (String cardId : checking) {
            if (allCards.contains(cardId)) return false;
        }
        return true;
    }

    /**
     * The analysis is rebuilt from scratch each time. HandSnapshot receives these same list
     * objects, so a later call also changes what it holds.
     */
    public void setCards(List<String> incomingCards, boolean store) {
        cards.clear();
        cards.addAll(incomingCards);
        CardCombos.sortAscending(cards);

        for (List<String> group : byRank) {
            group.clear();
        }
        for (String cardId : cards) {
            int rank = CardRank.rankValue(cardId);
            byRank[rank].add(cardId);
        }

        collectSequences(straights, 0);
        collectSequences(doubleStraights, 1);
        computeSingles();

        if (store) HandSnapshot.store(cards, singles, straights, doubleStraights, byRank);
    }

    /**
     * A lowerLimit of 0 needs one card per rank and builds straights of three or more cards. A
     * lowerLimit of 1 needs two cards per rank and takes the first and last card of each bucket,
     * so it needs at least three consecutive pairs (six cards). For example, 3,4,5,7 gives one
     * straight [3,4,5], which is closed when rank 6 is empty. Twos are never part of a run.
     */
    public final void collectSequences(List<List<String>> outList, int lowerLimit) {
        outList.clear();
        List<String> current = new ArrayList<>();

        // ranks 3..14 (3 to ace); a run ends at the first rank with too few cards
        for (int r = 3; r <= 14; r++) {
            if (byRank[r].size() > lowerLimit) {
                current.add(byRank[r].get(0));
                if (lowerLimit > 0) {
                    current.add(byRank[r].get(byRank[r].size() - 1));
                }
            } else {
                int minLen = lowerLimit > 0 ? 5 : 2;
                if (current.size() > minLen) {
                    outList.add(current);
                }
                current = new ArrayList<>();
            }
        }

        // Saves a run that reaches the ace, because the loop only closes a run when it meets a
        // short rank.
        int minLen = lowerLimit > 0 ? 5 : 2;
        if (current.size() > minLen) {
            outList.add(current);
        }
    }

    public final void computeSingles() {
        singles.clear();

        for (String cardId : cards) {
            // Twos are never singles.
            if (CardRank.rankValue(cardId) == 16) continue;

            boolean available = true;
            for (List<String> straight : straights) {
                if (straight.contains(cardId)) {
                    available = false;
                    break;
                }
            }
            if (!available) continue;

            for (List<String> dStraight : doubleStraights) {
                if (dStraight.contains(cardId)) {
                    available = false;
                    break;
                }
            }
            if (!available) continue;

            for (List<String> rankGroup : byRank) {
                if (rankGroup.size() > 1 && rankGroup.contains(cardId)) {
                    available = false;
                    break;
                }
            }
            if (!available) continue;

            singles.add(cardId);
        }

        // A straight card whose rank appears exactly twice in the hand is added as well, even
        // though the pair check above skipped it.
        for (List<String> dStraight : straights) {
            for (int i = 0; i < dStraight.size(); i++) {
                int rank = CardRank.rankValue(dStraight.get(i));
                if (byRank[rank].size() == 2) {
                    singles.add(dStraight.get(i));
                }
            }
        }
        CardCombos.sortAscending(singles);
    }
}
