package app.cards;

import java.util.Comparator;

import app.cards.Hand.HandType;
import v.b.a.z.a;
import v.b.a.z.b;

public class TienLenRules {

/**
 * Orders cards by the key rank * 4 + suit ordinal. For example, rank 5 with ordinal 1 gives 21 and
 * rank 4 with ordinal 3 gives 19, so rank decides before suit as long as suit ordinals stay below
 * 4. The same key is used for every card comparison in this class.
 */
public static Comparator<Card> ASCENDING = new Comparator<Card>() {
	@Override
	public int compare(Card o1, Card o2) {
		if (o1.getRank() * 4 + o1.getSuit().ordinal() > o2.getRank() * 4 + o2.getSuit().ordinal()) return 1;
		else return -1;
	}
};

/**
 * Same key as ASCENDING with the result reversed, so the highest card comes first.
 */
public static Comparator<Card> DESCENDING = new Comparator<Card>() {
	@Override
	public int compare(Card o1, Card o2) {
		if (o1.getRank() * 4 + o1.getSuit().ordinal() > o2.getRank() * 4 + o2.getSuit().ordinal()) return -1;
		else return 1;
	}
};
	
	/**
	 * Expects cards in ascending order. For pairs, triples and quads it compares only the first
	 * and last card, which proves all ranks equal only when the list is sorted. Any hand that fits
	 * no shape is NULL.
	 */
	public static HandType classifyHand(a<Card> cards) {

		// Single
		if (cards.b == 1)
			return HandType.SINGLE;
		// Pair
		else if (cards.b == 2 && cards.get(0).getRank() == cards.get(1).getRank()) {
			return HandType.PAIR;
			// Triple
		} else if (cards.b == 3 && cards.get(0).getRank() == cards.get(2).getRank()) {
			return HandType.THREE_OF_KIND;
			// Quads
		} else if (cards.b == 4 && cards.get(0).getRank() == cards.get(3).getRank()) {
			return HandType.FOUR_OF_KIND;
			// Pair straight
		} else if (cards.b >= 6 && cards.b % 2 == 0 && cards.get(0).getRank() == cards.get(1).getRank()) {

			// Steps through the cards two at a time. Each pair must be equal and one rank above
			// the card before it. For example, with 334455 at i = 2 it checks 4 == 4 and 4 == 3 +
			// 1. A two, rank 12, ends the pair straight as NULL.
			for (int i = 2; i < cards.b - 1; i += 2) {
				// Illegal 2's
				if (cards.get(i).getRank() == 12)
					return HandType.NULL;
				else if (cards.get(i).getRank() != cards.get(i + 1).getRank()) {
					return HandType.NULL;
				} else if (cards.get(i).getRank() != cards.get(i - 1).getRank() + 1) {
					return HandType.NULL;
				}
			}

			return HandType.PAIR_STRAINGHT;

			// Standard straight
		} else if (cards.b >= 3 && cards.get(0).getRank() + 1 == cards.get(1).getRank()) {

			// A straight needs every card to be one rank above the one before, and may not contain
			// a two. Equal neighbours such as 3,4,4 make it NULL.
			for (int i = 1; i < cards.b; i++) {
				// Illegal 2's
				if (cards.get(i).getRank() == 12)
					return HandType.NULL;
				else if (cards.get(i - 1).getRank() + 1 != cards.get(i).getRank()) {
					return HandType.NULL;
				}
			}

			return HandType.STRAINGHT;
		} else

			return HandType.NULL;

	}

	/**
	 * Rank 12 is the two throughout this class.
	 */
	public static boolean containsTwo(a<Card> list) {
		for (int i = 0; i < list.b; i++) {
			if (list.get(i).getRank() == 12)
				return true;
		}
		return false;
	}

	/**
	 * Cut rules are checked before the type rule below, so they can beat hands of a different
	 * type. A pair straight of any length or a quad beats a single two. A pair straight of 8 or
	 * more cards, or a quad, beats a pair of twos. A quad or an 8-card pair straight beats a
	 * 6-card pair straight. An 8-card pair straight beats a quad.
	 */
	public static boolean canBeat(a<Card> attacker, a<Card> defender) {
		HandType attack = classifyHand(attacker);
		HandType defend = classifyHand(defender);

		// Invalid positions can never beat each other.
		if (attack == HandType.NULL || defend == HandType.NULL)
			return false;

		// Pair straights and quads beat a single 2
		if (defend == HandType.SINGLE && defender.get(0).getRank() == 12 &&
				(attack == HandType.PAIR_STRAINGHT || attack == HandType.FOUR_OF_KIND))
			return true;
		else if (defend == HandType.PAIR && defender.get(0).getRank() == 12 &&
				(attack == HandType.PAIR_STRAINGHT && attacker.b >= 8 || attack == HandType.FOUR_OF_KIND))
			return true;
		else if (defend == HandType.PAIR_STRAINGHT && defender.b == 6 &&
				(attack == HandType.FOUR_OF_KIND || (attack == HandType.PAIR_STRAINGHT && attacker.b == 8)))
			return true;
		else if (defend == HandType.FOUR_OF_KIND && (attack == HandType.PAIR_STRAINGHT && attacker.b == 8))
			return true;

		// Outside the cut rules, only hands of the same type can be compared.
		if (attack != defend)
			return false;

		// Compares the last, highest card of each hand, which relies on ascending order. Both
		// hands must also have the same length, so a longer straight never beats a shorter one.
		// Equal keys never win.
		if (attacker.get(attacker.b - 1).getRank() * 4 + attacker.get(attacker.b - 1).getSuit().ordinal()
				> defender.get(defender.b - 1).getRank() * 4 + defender.get(defender.b - 1).getSuit().ordinal()) {

			if (attacker.b == defender.b) {
				return true;
			}

		}

		return false;
	}

	public static a<String> getComboNames(a<Card> all) {

		a<String> list = new a<String>();
		a<Card> cards = new a<Card>(all);
		a<Hand> combos = splitIntoCombos(cards);

		// The loop ends only once splitIntoCombos finds nothing in the cards left over, so the
		// first combo's cards must leave cards on each pass.
		while (combos.b > 0) {

			a<Card> h = combos.get(0).getCards();

			for (int i = 0; i < h.b; i++) {
				cards.y(h.get(i), true);
			}

			// The name depends only on combo size: exactly 4 cards, 8 or more, or exactly 6. A
			// combo of any other size adds no name.
			if (h.b == 4) {
				list.e("tuquy");
			} else if (h.b >= 8) {
				list.e("bondoithong");
			} else if (h.b == 6) {
				list.e("badoithong");
			}

			combos = splitIntoCombos(cards);
		}

		return list;

	}

	/**
	 * Adds the smaller combinations contained in each pair, triple and straight.
	 * 
	 * @param combos combos to expand
	 */
	public static b<Hand, Integer> expandCombos(b<Hand, Integer> combos) {

		// Only the entries given are expanded, not the smaller ones added here.
		int given = combos.c;
		for (int i = 0; i < given; i++) {

			switch (combos.o(i).getType()) {
			case SINGLE:
				break;
			case PAIR:

				a<Card> cards = new a<>();
				cards.e(combos.o(i).getCards().get(0));

				// A pair or a triple adds only a single of its first card, with value -1. It never
				// adds a smaller pair.
				combos.s(new Hand(cards), -1);
				break;
			case THREE_OF_KIND:

				cards = new a<>();
				cards.e(combos.o(i).getCards().get(0));

				combos.s(new Hand(cards), -1);
				break;

			case STRAINGHT:

				// Adds every run of consecutive cards from length 3 up to one less than the full
				// straight. For example, a 5-card straight adds 3 windows of 3 and 2 windows of 4,
				// which is 5 new hands.
				for (int j = 3; j < combos.o(i).getCards().b; j++) {
					for (int o = 0; o < combos.o(i).getCards().b + 1 - j; o++) {

						cards = new a<>();

						for (int n = o; n < o + j; n++) {
							cards.e(combos.o(i).getCards().get(n));
						}

						combos.s(new Hand(cards), -1);
					}
				}
				break;
			case PAIR_STRAINGHT:
				break;
			case FOUR_OF_KIND:
				break;
			case NULL:
				break;
			default:
				break;

			}

		}

		return combos;
	}

	/**
	 * Adds the unused cards to the combos as singles.
	 * 
	 * @param all      all cards
	 * @param combos   combos
	 * @param allCards whether every card is added, ignoring the ones used in combos
	 */
	public static b<Hand, Integer> addUnusedCards(a<Card> all, b<Hand, Integer> combos, boolean allCards) {

		a<Card> cards = new a<Card>(all);

		int[] used = new int[cards.b];
		for (int i = 0; i < used.length; i++)
			used[i] = 0;

		if (!allCards) {

			for (int i = 0; i < combos.c; i++) {

				for (int j = 0; j < combos.o(i).getCards().b; j++) {

					for (int k = 0; k < cards.b; k++) {
						// Matching is by rank only. A combo card claims the first unclaimed card
						// of that rank, and each card is claimed at most once. When allCards is
						// true nothing is claimed, so every card is added as a single.
						if (combos.o(i).getCards().get(j).getRank() == cards.get(k).getRank() && used[k] == 0) {
							used[k] = 1;
							break;
						}
					}

				}

			}

		}

		a<Card> remaining = new a<>();

		for (int i = 0; i < cards.b; i++) {
			if (used[i] == 0) {
				remaining.e(cards.get(i));
			}
		}

		for (int i = 0; i < remaining.b; i++) {
			a<Card> r = new a<>();
			r.e(remaining.get(i));
			combos.s(new Hand(r), -1);
		}

		return combos;
	}

	public static a<Hand> splitIntoCombos(a<Card> all) {

		a<Hand> list = new a<>();
		a<Card> cards = new a<Card>(all);

		// At most one pair straight is taken, the first one found. It is looked for before quads,
		// so its cards cannot also count toward a quad.
		if (cards.b >= 6) {

			a<Card> straight = findPairStraight(cards);

			if (straight != null && straight.b > 0) {
				list.e(new Hand(straight));

				for (int i = 0; i < straight.b; i++) {
					cards.y(straight.get(i), true);
				}
			}
		}

		if (cards.b >= 4) {

			a<Card> quads = findQuads(cards);

			if (quads != null && quads.b > 0) {

				// Quads come back in consecutive groups of four, so each step of 4 forms one hand.
				for (int i = 0; i < quads.b; i += 4) {

					a<Card> hand = new a<>();
					hand.e(quads.get(i));
					hand.e(quads.get(i + 1));
					hand.e(quads.get(i + 2));
					hand.e(quads.get(i + 3));
					list.e(new Hand(hand));

				}

				for (int i = 0; i < quads.b; i++)
					cards.y(quads.get(i), true);
			}
		}

		return list;
	}

	/**
	 * Builds a hand map with the amount of combinations to use them all.
	 * 
	 * @param combinations combinations
	 */
	public static b<Hand, Integer> buildCombinationMap(a<Hand> combinations) {

		// Every hand in one solution gets the same value, the level of that solution.
		b<Hand, Integer> map = new b<>();

		for (int i = 0; i < combinations.b; i++) {

			HandGroup instance = solveMinHands(combinations.get(i).getCards());
			int value = instance.level;

			for (int j = 0; j < instance.groups.b; j++) {
				map.s(instance.groups.get(j), value);
			}

		}

		return map;
	}

	/**
	 * Groups all cards into runs of equal or consecutive ranks.
	 */
	public static a<Hand> groupIntoRuns(a<Card> all) {

		a<Card> cards = new a<Card>(all);

		cards = sortCards(cards, true);

		a<Hand> groups = new a<>();

		while (cards.b > 0) {

			a<Card> group = new a<>();
			group.e(cards.get(0));
			cards.w(0);

			// A card joins the run when its rank equals the last card's rank or is one higher. A
			// two joins only by equal rank, so twos never extend a run. For example, ranks 3,3,4,6
			// give [3,3,4] and [6].
			while (cards.b > 0 && (cards.get(0).getRank() == group.get(group.b - 1).getRank()
					|| (cards.get(0).getRank() == group.get(group.b - 1).getRank() + 1) && cards.get(0).getRank() != 12)) {
				group.e(cards.get(0));
				cards.w(0);
			}

			groups.e(new Hand(group));

		}

		return groups;
	}

	/**
	 * Finds the run that contains the given card.
	 * 
	 * @param all       all cards
	 * @param contained card in all
	 */
	public static Hand findComboContaining(a<Card> all, Card contained) {

		// Matches the exact card by rank and suit key. Returns null when no run holds it.
		a<Hand> a = groupIntoRuns(all);

		for (int i = 0; i < a.b; i++) {

			for (int j = 0; j < a.get(i).getCards().b; j++) {

				if (contained.getRank() * 4 + contained.getSuit().ordinal()
						== a.get(i).getCards().get(j).getRank() * 4 + a.get(i).getCards().get(j).getSuit().ordinal()) {
					return a.get(i);
				}
			}

		}

		return null;
	}

	/**
	 * Returns null when the hand to beat fits none of the shapes below. The branch order matters:
	 * a 6- or 8-card pair straight starts with two equal ranks, so it skips the straight branch.
	 */
	public static a<Hand> findBeatingCombos(a<Card> allCards, a<Card> beats,
			boolean allAvailable) {

		a<Card> cards = sortCards(allCards, true);
		a<Hand> list = new a<>();

		if (beats.b == 1) {

			a<Card> group = new a<>();

			// A single two can also be beaten by a pair straight or a quad, so those are offered
			// before any single.
			if (beats.get(0).getRank() == 12) {
				group = findPairStraight(cards);

				if (group != null && group.b > 0) {
					list.e(new Hand(group));
				}

				group = findQuads(cards);

				if (group != null && group.b > 0) {

					for (int i = 0; i < group.b / 4; i++) {
						a<Card> cc = new a<>();
						for (int j = 0; j < 4; j++)
							cc.e(group.get(i * 4 + j));

						list.e(new Hand(cc));
					}

				}

			}

			// Finds single for given value if you're not allAvailable.
			if (!allAvailable) {

				// Individual cards count
				group = findLooseCards(cards);
				if (group != null) {
					for (int i = 0; i < group.b; i++) {
						if (group.get(i).getRank() * 4 + group.get(i).getSuit().ordinal()
								> beats.get(0).getRank() * 4 + beats.get(0).getSuit().ordinal()) {
							a<Card> cc = new a<>();

							cc.e(group.get(i));
							list.e(new Hand(cc));

						}
					}
				}
				// All available' cards count
			} else {
				for (int i = 0; i < cards.b; i++) {
					if (cards.get(i).getRank() * 4 + cards.get(i).getSuit().ordinal()
							> beats.get(0).getRank() * 4 + beats.get(0).getSuit().ordinal()) {
						a<Card> cc = new a<>();
						cc.e(cards.get(i));
						list.e(new Hand(cc));
					}
				}
			}

			return list;

		} else if (beats.b == 2 && beats.get(0).getRank() == beats.get(1).getRank()) {

			a<Card> group = new a<>();

			// 2:
			if (beats.get(0).getRank() == 12) {

				group = findQuads(cards);

				// Quads
				if (group != null && group.b > 0) {

					for (int i = 0; i < group.b / 4; i++) {
						a<Card> cc = new a<>();
						for (int j = 0; j < 4; j++)
							cc.e(group.get(i * 4 + j));

						list.e(new Hand(cc));
					}

				}

				// Pair straight
				group = findPairStraight(cards);
				if (group != null && group.b == 8) {
					list.e(new Hand(group));
				}
			}

			// Normal Pair
			group = findPairs(cards);

			if (group != null && group.b > 0) {
				// Pairs come back two cards each in ascending order. The higher card of each pair,
				// at the odd index, is compared with the higher card of the pair to beat.
				for (int i = 1; i < group.b; i += 2) {
					if (group.get(i).getRank() * 4 + group.get(i).getSuit().ordinal()
							> beats.get(1).getRank() * 4 + beats.get(1).getSuit().ordinal()) {

						a<Card> cc = new a<>();
						cc.e(group.get(i - 1));
						cc.e(group.get(i));

						list.e(new Hand(cc));
					}
				}
			}

			return list;

		} else if (beats.b == 3 && beats.get(0).getRank() == beats.get(2).getRank()) {

			a<Card> group = findTripleList(cards);

			if (group != null && group.b >= beats.b) {
				for (int i = 0; i < group.b; i += 3) {
					// Triples are compared by rank only, not by suit key.
					if (group.get(i).getRank() > beats.get(0).getRank()) {
						a<Card> cc = new a<>();
						cc.e(group.get(i));
						cc.e(group.get(i + 1));
						cc.e(group.get(i + 2));
						list.e(new Hand(cc));
					}
				}
			}

			return list;

		} else if (beats.b >= 3 && beats.get(0).getRank() != beats.get(1).getRank()) {

			a<Card> cards2 = new a<>(cards);
			a<Card> group = null;

			// Each straight found is checked for beating windows and then taken out of cards2,
			// until findTriples returns null.
			while (true) {

				group = findTriples(cards2);

				if (group == null)
					break;

				if (group.b >= beats.b) {

					// Adds every straight of the same length whose top card beats, highest first.
					for (int i = group.b - 1; i >= beats.b - 1 && group.get(i).getRank() * 4 + group.get(i).getSuit().ordinal()
							> beats.get(beats.b - 1).getRank() * 4 + beats.get(beats.b - 1).getSuit().ordinal(); i--) {
						a<Card> cc = new a<>();
						for (int j = 0; j < beats.b; j++)
							cc.t(0, group.get(i - j));

						list.e(new Hand(cc));
					}
				}

				for (int i = 0; i < group.b; i++) {
					cards2.y(group.get(i), true);
				}
			}

			return list;

		} else if (beats.b == 6 && beats.get(0).getRank() == beats.get(1).getRank()) {

			a<Card> group = new a<>();

			// Max pair straight
			group = findPairStraight(cards);
			// Only the first pair straight found is compared. An 8-card pair straight is offered
			// below no matter its rank.
			if (group != null && group.b == 6) {
				if (beats.get(beats.b - 1).getRank() * 4 + beats.get(beats.b - 1).getSuit().ordinal()
						< group.get(group.b - 1).getRank() * 4 + group.get(group.b - 1).getSuit().ordinal()) {
					list.e(new Hand(group));
				}
			}

			// Quads
			group = findQuads(cards);

			if (group != null && group.b > 0) {

				for (int i = 0; i < group.b / 4; i++) {
					a<Card> cc = new a<>();
					for (int j = 0; j < 4; j++)
						cc.e(group.get(i * 4 + j));

					list.e(new Hand(cc));
				}

			}

			// Pair straight 8
			group = findPairStraight(cards);
			if (group != null && group.b == 8) {
				list.e(new Hand(group));
			}

			return list;

		} else if (beats.b == 4 && beats.get(0).getRank() == beats.get(1).getRank()) {

			a<Card> group = new a<>();

			group = findQuads(cards);

			if (group != null && group.b > 0) {

				for (int i = 0; i < group.b; i += 4) {

					// A quad is compared by its first card's key.
					if (group.get(i).getRank() * 4 + group.get(i).getSuit().ordinal()
							> beats.get(0).getRank() * 4 + beats.get(0).getSuit().ordinal()) {
						a<Card> cc = new a<>();
						cc.e(group.get(i));
						cc.e(group.get(i + 1));
						cc.e(group.get(i + 2));
						cc.e(group.get(i + 3));
						list.e(new Hand(cc));
					}
				}

			}

			group = findPairStraight(cards);
			if (group != null && group.b == 8) {
				list.e(new Hand(group));
			}

			return list;

		} else if (beats.b == 8 && beats.get(0).getRank() == beats.get(1).getRank()) {

			a<Card> group = new a<>();

			group = findPairStraight(cards);
			if (group != null && group.b == 8) {
				// Index 7 is the top card of an 8-card pair straight.
				if (group.get(7).getRank() * 4 + group.get(7).getSuit().ordinal()
						> beats.get(7).getRank() * 4 + beats.get(7).getSuit().ordinal()) {
					list.e(new Hand(group));
				}
			}

			return list;
		}
		else
			return null;

	}

	/**
	 * 
	 * @param cards cards
	 * @return highest card in the cards
	 */
	public static Card highestCard(a<Card> cards) {

		// Returns null for an empty list.
		Card max = null;

		if (cards.b > 0) {

			max = cards.get(0);

			for (int i = 0; i < cards.b; i++) {
				if (max.getRank() * 4 + max.getSuit().ordinal() < cards.get(i).getRank() * 4 + cards.get(i).getSuit().ordinal()) {
					max = cards.get(i);
				}
			}

		}

		return max;
	}

	/*
	 * ***************************************************************************************
	 * 
	 * COMBO BUILDING FUNCTIONS
	 * 
	 * ***************************************************************************************
	 */

	/**
	 * Finds all combinations on cards
	 */
	public static a<Hand> findAllCombos(a<Card> all) {

		a<Card> cards;
		a<Hand> list = new a<>();

		cards = new a<Card>(all);

		// Straights are tried only if at least one 3-card straight exists.
		a<Card> firstStraight = findStraightOfLength(all, 3);

		if (firstStraight != null && firstStraight.b > 0) {

			// Tries every straight length from 3 upward, each time starting again from the full
			// card set.
			for (int i = 3; i < all.b + 1; i++) {

				if (cards.b != all.b)
					cards = new a<Card>(all);

				a<Card> straight = null;

				while (cards.b >= i) {

					straight = new a<Card>();
					a<Card> temp = findStraightOfLength(cards, i);

					if ((temp == null) || (temp.b < i))
						break;

					for (int j = 0; j < i; j++) {
						straight.e(temp.get(j));
					}

					// After a straight is found, leading cards up to its first rank are dropped,
					// so the next search starts one rank higher. For example, ranks 3,4,5,6 at
					// length 3 give 345 and then 456.
					while (cards.get(0).getRank() <= straight.get(0).getRank()) {
						cards.w(0);
					}

					list.e(new Hand(straight));

				}
			}
		}

		// Triples and pairs are searched in the full set, so one card can appear in several
		// combos. The result lists candidates and does not split the cards.
		if (cards.b != all.b)
			cards = new a<Card>(all);

		a<Card> group = findTripleList(cards);
		if (group != null && group.b >= 3) {
			for (int i = 0; i < group.b; i += 3) {
				a<Card> cc = new a<>();
				for (int j = i; j < i + 3; j++) {
					cc.e(group.get(j));
				}
				list.e(new Hand(cc));
			}
		}

		group = findPairs(cards);
		if (group != null && group.b >= 2) {
			for (int i = 0; i < group.b; i += 2) {

				a<Card> cc = new a<>();
				for (int j = i; j < i + 2; j++)
					cc.e(group.get(j));

				list.e(new Hand(cc));
			}
		}

		return list;
	}

	public static a<Card> findQuads(a<Card> cards) {

		cards = sortCards(cards, true);

		a<Card> quads = new a<>();
		int i = 0;

		if (cards.b >= 4) {
			// In sorted order, equal ranks at i and i + 3 mean all four cards match. The three
			// skipped steps stop the same quad from being counted again.
			while (i < cards.b - 3) {

				Card one = cards.get(i);
				Card last = cards.get(i + 3);
				if (last.getRank() == one.getRank()) {
					quads.e(one);
					quads.e(last);
					quads.e(cards.get(i + 2));
					quads.e(cards.get(i + 1));
					// Skip past the rest of this quad.
					i += 3;
				}

				i++;
			}
		}

		return quads;
	}

	/**
	 * Builds two candidate sets of loose cards and returns the smaller one. The first removes pair
	 * straights, quads, triples, straights and then pairs. The second removes non-two pairs before
	 * straights. Pairs of twos stay loose in both.
	 */
	public static a<Card> findLooseCards(a<Card> all) {

		a<Card> full = sortCards(all, true);

		a<Card> cards = null;

		a<Card> b2s = new a<>(full);
		a<Card> pairRestricted = new a<>(full);
		a<Card> singles = new a<>(full);
		a<Card> singlesPair = new a<>(full);

		// Find the pair straights first, and restrict them from the list.
		if (b2s.b >= 6) {
			cards = findPairStraight(b2s);

			if (cards != null && cards.b > 0) {

				for (int i = 0; i < cards.b; i++) {

					singles.y(cards.get(i), true);
					singlesPair.y(cards.get(i), true);
					b2s.y(cards.get(i), true);
					pairRestricted.y(cards.get(i), true);

				}
			}
		}

		// Find quads
		if (b2s.b >= 4) {
			cards = findQuads(b2s);

			if (cards != null && cards.b > 0) {

				for (int i = 0; i < cards.b; i++) {

					singles.y(cards.get(i), true);
					singlesPair.y(cards.get(i), true);
					b2s.y(cards.get(i), true);
					pairRestricted.y(cards.get(i), true);

				}
			}
		}

		// Triples below 2 are kept out of the singles.
		if (b2s.b >= 3) {
			cards = findTripleList(b2s);

			// Only the first, lowest triple is checked against rank 12, but all triples found are
			// removed.
			if (cards != null && cards.b > 0 && cards.get(0).getRank() < 12) {
				for (int i = 0; i < cards.b; i++) {

					singles.y(cards.get(i), true);
					singlesPair.y(cards.get(i), true);

				}
			}

		}

		// Find straights
		if (b2s.b >= 3) {
			cards = findTriples(b2s);

			while (cards != null && cards.b > 0) {
				for (int i = 0; i < cards.b; i++) {

					singles.y(cards.get(i), true);
					// Straight cards also leave b2s, so the pair search below cannot reuse them.
					b2s.y(cards.get(i), true);

				}
				cards = findTriples(b2s);
			}

			if (cards != null)
				cards.clear();

		}

		// Find leftover pair
		if (b2s.b >= 2) {
			cards = findPairs(b2s);

			if (cards != null) {
				for (int i = 0; i < cards.b; i++) {

					if (cards.get(i).getRank() != 12)
						singles.y(cards.get(i), true);

				}

				cards.clear();
			}

		}

		// Sort singles
		singles = sortCards(singles, true);

		// Find any exceptions (2 pairs)
		if (pairRestricted.b >= 2) {
			cards = findPairs(pairRestricted);

			if (cards != null) {
				for (int i = 0; i < cards.b; i++) {

					if (cards.get(i).getRank() != 12) {
						singlesPair.y(cards.get(i), true);
						pairRestricted.y(cards.get(i), true);
					}
				}

				cards.clear();
			}
		}

		if (pairRestricted.b >= 3) {
			cards = findTriples(pairRestricted);

			while (cards != null && cards.b > 0) {
				for (int i = 0; i < cards.b; i++) {

					singlesPair.y(cards.get(i), true);
					pairRestricted.y(cards.get(i), true);

				}
				cards = findTriples(pairRestricted);
			}

			if (cards != null)
				cards.clear();
		}

		// Use whichever approach leaves fewer singles.
		if (singles.b > singlesPair.b)
			singles = singlesPair;

		return singles;
	}

	/**
	 * Returns null for fewer than 2 cards. Pairs come back two cards at a time. A third card of
	 * the same rank is skipped through restrict, so a triple gives one pair and a quad gives two.
	 * A card with no partner must not stay in the result.
	 */
	public static a<Card> findPairs(a<Card> cards) {

		cards = sortCards(cards, true);

		int length = cards.b;
		a<Card> pairs = new a<>();
		boolean valid;

		int i = 0;
		int restrict = 0;

		if (length >= 2) {
			while (i < length - 1) {
				if (i >= restrict) {
					pairs.e(cards.get(i));
					byte value = cards.get(i).getRank();
					valid = false;
					int j = i + 1;

					while (j < length) {

						if (cards.get(j).getRank() == value) {
							pairs.e(cards.get(j));
							valid = true;
							if (j < length - 1) {
								if (cards.get(j + 1).getRank() == value) {
									j++;
									restrict = j;
								}
							}
							break;
						}
						j++;
					}

					if (!valid) {
						pairs.y(cards.get(i), true);
					}
				}
				i++;
			}
		} else
			return null;
		return pairs;
	}

	/**
	 * Despite the name, this returns the first straight of 3 or more distinct consecutive ranks.
	 * Repeats of the current rank are skipped, and a two never joins. For example, ranks 3,3,4,5,7
	 * give 3,4,5. Returns null when none exists or there are fewer than 3 cards.
	 */
	public static a<Card> findTriples(a<Card> cards) {

		cards = sortCards(cards, true);

		int length = cards.b;

		// A straight needs at least 3 cards.
		if (length >= 3) {
			a<Card> straight = new a<>();

			// The reason we don't increase it immediately is because the other
			// cards could be the same value.
			for (int i = 0; i < length; i++) {

				straight.e(cards.get(i));
				byte value = cards.get(i).getRank();

				// Quick check for a pair check on the one below it.
				for (int j = i + 1; j < length; j++) {

					Card temp = cards.get(j);

					// Reset after a break in the run
					if (temp.getRank() != 12 && temp.getRank() == value + 1) {
						straight.e(temp);
						value = temp.getRank();
					} else if (temp.getRank() != value) {
						break;
					}

				}

				if (straight.b >= 3)
					return straight;
				else
					straight.clear();
			}
		} else
			return null;
		return null;
	}

	/**
	 * Like findTriples, but returns the first run that reaches straightLimit, cut at that length.
	 * Returns null when no run gets that long or straightLimit is below 3.
	 */
	public static a<Card> findStraightOfLength(a<Card> cards, int straightLimit) {

		cards = sortCards(cards, true);

		int length = cards.b;

		// A straight needs at least 3 cards.
		if (length >= 3) {

			if (straightLimit < 3)
				return null;

			a<Card> straight = new a<>();

			// The reason we don't increase 'i' immediately is because the other cards
			// could be the same value.
			for (int i = 0; i < length; i++) {

				straight.e(cards.get(i));
				byte value = cards.get(i).getRank();

				// Quick check for a pair check on the one below it.
				for (int j = i + 1; j < length; j++) {

					Card temp = cards.get(j);

					// Reset after a break in the run
					if (temp.getRank() != 12 && temp.getRank() == value + 1) {
						straight.e(temp);
						value = temp.getRank();
					} else if (temp.getRank() != value) {
						break;
					}
					// Quick exit because max straight is found.
					if (straight.b >= straightLimit)
						return straight;

				}

				if (straight.b >= straightLimit)
					return straight;
				else
					straight.clear();

			}
		} else
			return null;
		return null;
	}

	/**
	 * Finds the first straight of at least three consecutive pairs, such as "334455".
	 * 
	 * @param cards cards in the player's hand
	 */
	public static a<Card> findPairStraight(a<Card> cards) {

		cards = sortCards(cards, true);

		int length = cards.b;
		int pairs = 0;
		// restrict lets later starting points skip the run already scanned.
		int restrict = 0;

		// Loops through until there are exactly or under 6 cards left to navigate.
		for (int i = 0; i < length - 5; i++) {

			// Avoids loops through same found pair straight
			if (i < restrict)
				continue;

			// The first pass counts distinct ranks held at least twice in an unbroken run. A rank
			// with 3 or 4 cards still counts once.
			boolean valid;
			int paircount = 0;
			byte value = cards.get(i).getRank();
			pairs = 0;

			// Determines whether a pair straight is good or not (quick check)
			for (int j = i; j < length; j++) {

				Card temp = cards.get(j);

				if (temp.getRank() == value) {
					paircount++;
					if (paircount == 2)
						pairs++;
				} else if (paircount < 2 || temp.getRank() == 12 || temp.getRank() - value != 1) {
					restrict = j - 1;
					break;
				} else {
					paircount = 1;
					value = temp.getRank();
				}
				// If we reach the end of the straight, set 'i' to that value so our pointless
				// iterations arent run.
				restrict = j;

			}

			// At least three pairs are needed. The second pass keeps at most two cards per rank
			// and stops at a break, at a two, or once 2 * pairs cards are taken. For example,
			// 3,3,4,4,4,5,5 gives 3,3,4,4,5,5.
			if (pairs > 2) {
				paircount = 0;
				valid = true;

				a<Card> straight = new a<>();
				value = cards.get(i).getRank();

				while (i < length) {

					Card temp = cards.get(i);

					// If current is matching
					if (temp.getRank() == value) {
						paircount++;

						if (paircount < 3) {
							straight.e(temp);
						}

						// Not the same pair and not the next unmatching, or too many cards.
					} else if (paircount < 2
							|| (temp.getRank() == 12 || temp.getRank() - value != 1 || straight.b >= pairs * 2)) {
						return straight;
						// Found the next pair.
					} else {
						paircount = 1;
						straight.e(temp);
						value = temp.getRank();
					}

					i++;
				}
				return straight;
			}
		}
		return null;
	}

	/**
	 * Creates a sorted triple list.
	 * 
	 * @param unsortedList1 cards
	 */
	public static a<Card> findTripleList(a<Card> unsortedList1) {

		a<Card> unsortedList = sortCards(unsortedList1, true);

		a<Card> list1 = new a<>();

		if (unsortedList.b >= 3) {
			for (int i = 0; i < unsortedList.b - 2; i++) {

				Card a = unsortedList.get(i);
				Card b = unsortedList.get(i + 2);

				// In sorted order, equal ranks at i and i + 2 make a triple. A quad yields only
				// its first three cards.
				if (b.getRank() == a.getRank()) {
					list1.e(a);
					list1.e(unsortedList.get(++i));
					list1.e(b);
					i++;
				}

			}
		}
		return list1;
	}

	/*
	 * ************************************************************************************************
	 * 
	 * 
	 * CACHE HAND SOLVER
	 */

	public static b<String, HandGroup> handCache = new b<>();

	/**
	 * Clears the cache used by solveMinHands.
	 */
	public static void resetCache() {
		// Nothing else replaces the cache, so results from earlier hands stay until this is
		// called.
		handCache = new b<>();
	}

	/**
	 * Requires a sorted list of cards. Finds the fewest hands needed to play all
	 * of them; results are cached by hand.
	 * 
	 * @param hand sorted cards
	 */
	public static HandGroup solveMinHands(a<Card> hand) {

		// 99 means no solution yet, and empty input gives level 0. The level counts cards left
		// outside combos in the best split, not hands played.
		HandGroup group = new HandGroup(99);

		// No cards left..
		if (hand.b <= 0) {
			group.level = 0;
			return group;
		}

		// Check if the cache has this hand already solved.
		String handKey = buildCacheKey(hand);
		// The key depends on card order, so the same cards in a different order miss the cache.
		// This is why the input must be sorted.
		if (handCache.e(handKey)) {
			return handCache.g(handKey);
		}

		a<Card> cards = hand;

		a<Hand> matchingHands = null;
		a<Hand> combos = findAllCombos(cards);

		// To begin, we need to find the first card group (lowest card) that must be
		// played.
		// We take this card and find all matching combos that contains this card.
		// After we have the matching combos, we will remove this combination from the
		// hand and try again.

		for (int i = 0; i < cards.b; i++) {
			Card firstCard = cards.get(i);
			// Only the first card of each rank starts a search, since later cards of that rank
			// match the same combos.
			if (i > 0 && firstCard.getRank() == cards.get(i - 1).getRank())
				continue;
			else {

				// Will reset after every loop
				matchingHands = null;

				// Loops through all combinations to verify that this card is in the combos
				// found.
				if (combos.b > 0) {

					matchingHands = new a<Hand>();

					for (int j = 0; j < combos.b; j++) {
						for (int k = 0; k < combos.get(j).getCards().b; k++) {
							if (firstCard.getRank() == combos.get(j).getCards().get(k).getRank()) {
								matchingHands.e(combos.get(j));
								break;
							}
						}
					}

				}

				// This means there is combos on this card.
				if (matchingHands != null && matchingHands.b > 0) {

					// One combo that covers every card leaves nothing over, so the level becomes
					// 0.
					if (matchingHands.b == 1 && cards.b == matchingHands.get(0).getCards().b) {

						if (group.level > 0) {
							group.level = 0;
							group.groups.e(matchingHands.get(0));
						}

					} else {
						// matchingHands contains all combos.
						// We must check each
						HandGroup childGroup = new HandGroup(999);

						for (int j = 0; j < matchingHands.b; j++) {

							Hand h = matchingHands.get(j);

							a<Card> cards2 = new a<>(cards);
							for (int k = 0; k < h.getCards().b; k++) {
								cards2.y(h.getCards().get(k), true);
							}

							HandGroup childGroup2 = solveMinHands(cards2);

							// Using <= means a later combo wins a tie.
							if (childGroup2.level <= childGroup.level) {
								childGroup = new HandGroup(childGroup2);
								childGroup.groups.e(h);
							}

						}

						// We have found the minimal combination possible for
						// this hand
						if (childGroup.level <= group.level) {

							group = childGroup;
						}
					}
				} else {
					// Straight up 1 card left over. It is not part of any combo.
					if (cards.b < group.level)
						group.level = cards.b;
				}
			}
		}

		handCache.s(handKey, group);
		return group;
	}

	/**
	 * Repeatedly takes every hand whose first card has the lowest rank. This relies on each hand's
	 * first card being its lowest.
	 */
	public static a<Hand> sortByLowestCard(a<Hand> hart) {

		a<Hand> list = new a<>();
		a<Hand> list2 = hart;

		while (list2.b > 0) {

			byte min = list2.get(0).getCards().get(0).getRank();

			for (int i = 0; i < list2.b; i++) {
				if (min >= list2.get(i).getCards().get(0).getRank())
					min = list2.get(i).getCards().get(0).getRank();
			}

			for (int i = 0; i < list2.b; i++) {
				if (list2.get(i).getCards().get(0).getRank() == min)
					list.e(list2.get(i));
			}

			for (int i = 0; i < list.b; i++) {
				list2.y(list.get(i), true);
			}

		}

		return list;

	}

	/*
	 * Builds a String key from a hand of cards
	 */

	public static String buildCacheKey(a<Card> hand) {

		// Each card adds its rank followed by its suit's string, in list order.
		String result = "";
		for (int i = 0; i < hand.b; i++) {
			result += hand.get(i).getRank() + hand.get(i).getSuit().toString();
		}

		return result;
	}

	public static Card[] shuffle(Card[] cards, int times) {

		a<Card> list = new a<>();
		for (int i = 0; i < cards.length; i++)
			list.e(cards[i]);
		for (int i = 0; i < times; i++)
			list.E();

		Card[] result = new Card[list.b];
		for (int i = 0; i < list.b; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	/**
	 * 
	 * @param list cards, sorted in place
	 * @param ascending whether the cards are sorted ascending or descending.
	 */
	public static a<Card> sortCards(a<Card> list, boolean ascending) {
		// Returns the very object passed in, not a new one.
		if(ascending)
			list.sort(ASCENDING);
		else
			list.sort(DESCENDING);
		
		return list;
	}

}
