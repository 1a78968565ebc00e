/*
 * Represents one playing card as a rank from 0 to 12 and a Suit, with two text forms: toCode gives
 * the face value plus suit letter, toKey the rank number plus the suit's enum name.
 */
package app.cards;

public class Card {
   public byte rank;
   public Suit suit;

   public Card(byte rank, Suit suit) {
      this.rank = rank;
      this.suit = suit;
   }

   // rank 0 is the three; ranks 11 and 12 map to the ace (1) and the two (2)
   public String toCode() {
      // For example, rank 7 of HEART gives 7 + 3 = 10 and the letter 'h', so the code is "10h".
      int value = this.rank + 3;
      if (value == 14) {
         value = 1;
      }

      if (value == 15) {
         value = 2;
      }

      return "" + value + this.getSuitLetter();
   }

   /**
    * For example, rank 5 of SPADE gives "5SPADE".
    */
   public String toKey() {
      return this.rank + this.suit.toString();
   }

   public byte getRank() {
      return this.rank;
   }

   public Suit getSuit() {
      return this.suit;
   }

   /**
    * Any suit not matched above falls to the default, which is CLUB.
    */
   public char getSuitLetter() {
      switch(this.suit) {
      case SPADE:
         return 's';
      case DIAMOND:
         return 'd';
      case HEART:
         return 'h';
      default:
         return 'c';
      }
   }

   public static enum Suit {
      SPADE,
      CLUB,
      DIAMOND,
      HEART;
   }
}
