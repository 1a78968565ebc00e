/*
 * Classifies a list of card ids into a play type plus the rank, suit and size of the play, for the
 * hand analyzer's comparisons. The constructor parses and sorts the ids through TienLenRules,
 * reads rank and suit from the last, highest card, and maps the rule engine's finer classification
 * onto CardType.
 */
package app.game2;

import java.util.List;

import app.cardgame.CardRank;
import app.cards.Card;
import app.cards.TableActions;
import app.cards.TienLenRules;

/**
 * A play given as card ids such as "3s", "12c" or "2h", judged by the rules in TienLenRules. rank
 * (CardRank.rankValue: ace 14, two 16) and suit (spade 0 to heart 3) belong to the highest card,
 * which is the top of a straight and the card that decides every comparison.
 */
public class Hand {

    /**
     * Kind covers pairs, triples and four of a kind, told apart by count. None is no legal play.
     */
    public enum CardType {
        None, Single, Kind, Straight, DoubleStraight
    }

    /**
     * Stays None for an empty hand, which returns before classification.
     */
    public CardType type = CardType.None;
    public int rank;
    public int count;
    public int suit;

    // ascending, the order classifyHand and canBeat expect
    private final v.b.a.z.a<Card> cards;

    public Hand(List<String> cardIds) {
        cards = TienLenRules.sortCards(TableActions.parseCards(cardIds), true);
        count = cards.b;
        if (count == 0) return;
        // After the ascending sort the last card is the highest: for 3s and 3h it is 3h, so suit
        // is 3.
        String top = cards.get(count - 1).toCode();
        rank = CardRank.rankValue(top);
        suit = CardRank.suitRank(top);
        switch (TienLenRules.classifyHand(cards)) {
            case SINGLE:
                type = CardType.Single;
                break;
            case PAIR:
            case THREE_OF_KIND:
            case FOUR_OF_KIND:
                type = CardType.Kind;
                break;
            case STRAINGHT:
                type = CardType.Straight;
                break;
            case PAIR_STRAINGHT:
                type = CardType.DoubleStraight;
                break;
            // Any other classification counts as no legal play here.
            default:
                type = CardType.None;
        }
    }

    /**
     * Whether attacker may be played on defender, cut rules included (TienLenRules.canBeat).
     */
    public static boolean beats(Hand attacker, Hand defender) {
        // Compares the sorted card lists directly; type, rank and suit are not consulted.
        return TienLenRules.canBeat(attacker.cards, defender.cards);
    }
}
