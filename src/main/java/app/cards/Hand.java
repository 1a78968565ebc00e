/*
 * Wraps one player's card collection and defers the rules to TienLenRules: beating another play,
 * classifying the hand type and sorting. Membership checks compare rank and suit rather than
 * object identity.
 */
package app.cards;

import java.util.Iterator;

public class Hand {
   public v.b.a.z.a<Card> cards;

   public Hand() {
      this.cards = new v.b.a.z.a<>();
   }

   /**
    * Keeps the given collection itself, so changes show through both references.
    */
   public Hand(v.b.a.z.a<Card> cards) {
      this.cards = cards;
   }

   public boolean beats(v.b.a.z.a<Card> other) {
      return TienLenRules.canBeat(this.cards, other);
   }

   public void add(Card card) {
      this.cards.e(card);
   }

   public boolean contains(Card card) {
      for(int i = 0; i < this.cards.b; ++i) {
         if (this.cards.get(i).getRank() == card.getRank() && this.cards.get(i).getSuit() == card.getSuit()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns false whenever either hand is empty, including an empty other; otherwise every card
    * of other must match some card here by rank and suit.
    */
   public boolean containsHand(Hand other) {
      if (other.cards.b > 0 && this.cards.b > 0) {
         for(int i = 0; i < other.cards.b; ++i) {
            if (!this.contains(other.get(i))) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public Card get(int index) {
      return this.cards.get(index);
   }

   public v.b.a.z.a<Card> getCards() {
      return this.cards;
   }

   public Hand.HandType getType() {
      return TienLenRules.classifyHand(this.cards);
   }

   public void removeAll(v.b.a.z.a<Card> other) {
      Iterator it = other.iterator();

      while(it.hasNext()) {
         Card card = (Card)it.next();
         this.cards.y(card, true);
      }

   }

   public void sort() {
      TienLenRules.sortCards(this.cards, true);
   }

   public static enum HandType {
      NULL,
      SINGLE,
      PAIR,
      THREE_OF_KIND,
      STRAINGHT,
      PAIR_STRAINGHT,
      FOUR_OF_KIND;
   }
}
