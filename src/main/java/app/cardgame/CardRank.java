/*
 * Turns card names into numbers that can be compared. rankValue and rankIndex read the rank from
 * the name's leading characters, and suitValue reads the suit from its last character.
 * isHigherThan compares two cards by rank first, then by suit.
 */
package app.cardgame;

public class CardRank {

    public static int suitValue(char suit) {
        // Hearts rank highest, then diamonds, then clubs; any other character scores 0.
        if (suit == 'h') return 3;
        if (suit == 'd') return 2;
        if (suit == 'c') return 1;
        return 0;
    }

    /**
     * A name of up to two characters takes its rank from its first character, and a longer name
     * from its second character plus ten, so "10x" gives 10. The result "1" becomes 14 (ace) and
     * "2" becomes 16, above every other card.
     */
    public static int rankValue(String cardName) {
        int rank = 0;
        if (cardName.length() <= 2) {
            rank = cardName.charAt(0);
        } else {
            rank = cardName.charAt(1) + 10;
        }
        rank -= '0';
        if (rank == 1) return 14;
        if (rank == 2) return 16;
        return rank;
    }

    public static int rankIndex(String cardName) {
        int rank = 0;
        if (cardName.length() <= 2) {
            rank = cardName.charAt(0);
        } else {
            rank = cardName.charAt(1) + 10;
        }
        rank -= '0';
        if (rank == 1) rank = 14;
        if (rank == 2) rank = 15;
        // Parses the same way, but two maps to 15 and then three is subtracted, giving 3 → 0, ace
        // → 11 and two → 12.
        return rank - 3;
    }

    public static int suitRank(String cardName) {
        return suitValue(lastChar(cardName));
    }

    public static char lastChar(String cardName) {
        return cardName.charAt(cardName.length() - 1);
    }

    public static boolean isHigherThan(String card1, String card2) {
        int rank1 = rankValue(card1);
        int rank2 = rankValue(card2);
        if (rank1 > rank2) return true;
        if (rank1 == rank2 && suitRank(card1) > suitRank(card2)) return true;
        return false;
    }
}
