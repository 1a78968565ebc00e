/*
 * Static helpers that change the shared Game as plays happen: converting card codes, playing and
 * skipping, advancing turns, scoring bonuses for twos and bombs, and paying them out through
 * BattleManager. A play goes through playCards, which calls applyBonus. runOnTurn then advances
 * the turn, and when the turn returns to the last player or no one is PLAYING, it clears the
 * table, settles any cut bonus and resets the bonus state. All of it needs Game.createInstance to
 * have run first.
 */
package app.cards;

import app.cardgame.CardRank;
import app.game.GameGlobals;
import app.popup.BetScreen;
import app.table.RankTable;
import battle.BattleManager;
import battle.GameManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.badlogic.gdx.Gdx;


public class TableActions {
   public static List<String> toStrings(v.b.a.z.a<Card> cards) {
      ArrayList codes = new ArrayList();
      Iterator it = cards.iterator();

      while(it.hasNext()) {
         Card card = (Card)it.next();
         codes.add(card.toCode());
      }

      return codes;
   }

   /**
    * The order matters: the cards leave the hand and land on the table, and seat becomes the last
    * player before applyBonus records seat as the cutter or the owner of the twos.
    */
   public static void playCards(int seat, v.b.a.z.a<Card> cards) {
      Game game = Game.getInstance();
      game.getHand(seat).removeAll(cards);
      game.setTable(cards);
      game.setLastPlayedId(seat);
      applyBonus(cards, seat);
      game.countActive();
   }

   /**
    * The suit comes from the code's last character through parseSuit; the result is the shared
    * template from Game.getCard, so the same code always yields the same object.
    */
   public static Card parseCard(String code) {
      return Game.getCard((byte)CardRank.rankIndex(code), parseSuit(CardRank.lastChar(code)));
   }

   public static v.b.a.z.a<Card> parseCards(List<String> codes) {
      v.b.a.z.a<Card> cards = new v.b.a.z.a<>();
      Iterator it = codes.iterator();

      while(it.hasNext()) {
         String code = (String)it.next();
         cards.e(parseCard(code));
      }

      return cards;
   }

   /**
    * Does nothing unless GameManager reports a game in progress; the stop-at-seat-zero flag comes
    * from RankTable.hasBeatingBomb.
    */
   public static void runOnTurn(Runnable onRoundEnd) {
      if (GameManager.instance.isPlaying()) {
         Game game = Game.getInstance();
         game.advanceTurn(RankTable.instance.hasBeatingBomb());
         // everyone left has passed back to the last winner: hand the lead to the next active seat
         if (game.allFinished() && game.getTurnId() == game.getLastPlayedId() && game.getTurnId() == game.getLastWinId()) {
            // For example, seat 2 played last and then finished, and the others passed.
            // advanceTurn falls back to lastPlayedId 2, which equals lastWinId, so the lead goes
            // to the first seat from 3 that is neither WON nor DEAD.
            int next = game.nextActivePlayer(game.getLastWinId() + 1);
            game.setLastPlayedId(next);
            game.setTurnId(next);
         }

         // A burnt seat means a two was cut during this round of plays, so it is paid out before
         // the reset.
         if (game.getTurnId() == game.getLastPlayedId() || game.allFinished()) {
            game.getTableCards().clear();
            game.wakeSkipped();
            if (game.getBurntToyId() != -1) {
               settleRound();
            }

            game.reset();
            onRoundEnd.run();
         }

      }
   }

   /**
    * A skip while the table is empty also moves lastPlayedId, using nextActivePlayer starting from
    * seat.
    */
   public static void skipPlayer(int seat) {
      Game game = Game.getInstance();
      game.getStates()[seat] = Game.PlayerState.SKIPED;
      if (game.tableCards.b <= 0) {
         game.setLastPlayedId(game.nextActivePlayer(seat));
      }

   }

   public static void eliminatePlayer(int seat) {
      Game.getInstance().markDead(seat);
   }

   public static void setWinner(int seat) {
      Game.getInstance().markWon(seat);
   }

   /**
    * Each code is followed by a comma; for example, ["3s","1h"] logs "3s,1h,".
    */
   public static void sendLog(List<String> codes) {
      String text = "";

      String code;
      for(Iterator it = codes.iterator(); it.hasNext(); text = text + code + ",") {
         code = (String)it.next();
      }

      GameGlobals.log(text);
   }

   /**
    * This is the inverse of Card.getSuitLetter; any other letter falls back to SPADE.
    */
   public static Card.Suit parseSuit(char letter) {
      switch(letter) {
      case 'c':
         return Card.Suit.CLUB;
      case 'd':
         return Card.Suit.DIAMOND;
      case 'h':
         return Card.Suit.HEART;
      case 's':
         return Card.Suit.SPADE;
      default:
         return Card.Suit.SPADE;
      }
   }

   /**
    * Replaces the seat's cards with the parsed codes and re-sorts them.
    */
   public static void setHand(int seat, List<String> codes) {
      Hand hand = Game.getInstance().getHand(seat);
      hand.getCards().clear();
      String text = seat + ":";

      for(String code : codes) {
         Card card = parseCard(code);
         hand.add(card);
         text = text + card.toKey() + ",";
      }

      hand.sort();
   }

   public static void applyBonus(v.b.a.z.a<Card> cards, int seat) {
      Game game = Game.getInstance();
      Hand.HandType type = TienLenRules.classifyHand(cards);
      // rank 12 is the two: red twos count double
      if ((type == Hand.HandType.SINGLE || type == Hand.HandType.PAIR) && cards.get(0).getRank() == 12) {
         int multiply = game.getToyMultiply();

         // Black twos add 1 and red twos add 2, so a pair of the two of spades and the two of
         // hearts raises a multiplier of 0 to 3.
         for(int i = 0; i < cards.b; ++i) {
            if (cards.get(i).getSuit() != Card.Suit.DIAMOND && cards.get(i).getSuit() != Card.Suit.HEART) {
               ++multiply;
               game.addEffect(Game.EffectType.HEODEN);
            } else {
               multiply += 2;
               game.addEffect(Game.EffectType.HEODO);
            }
         }

         game.setToyMultiply(multiply);
         game.setLastToyId(seat);
         Gdx.app.log("tet", "mul" + game.getToyMultiply());
      } else if (type == Hand.HandType.FOUR_OF_KIND || type == Hand.HandType.PAIR_STRAINGHT) {
         int multiply = game.getToyMultiply();
         if (multiply == 0) {
            multiply = 1;
         }

         game.setToyMultiply(multiply * 1);
         game.setBurntToyId(game.getLastToyId());
         game.setLastToyId(seat);
         if (type == Hand.HandType.FOUR_OF_KIND) {
            game.addEffect(Game.EffectType.TUQUY);
         } else if (cards.b == 6) {
            game.addEffect(Game.EffectType.BADOITHONG);
         } else {
            game.addEffect(Game.EffectType.BONDOITHONG);
         }

      }
   }

   /**
    * The amount is the multiplier times BetScreen.betAmount; for example, 3 units at a bet of 1000
    * gives 3000. It is paid only when positive, when the cutter holds the turn, and when the burnt
    * seat is PLAYING or SKIPED. The cutter gains the amount and the burnt seat loses the same, and
    * the reset follows either way.
    */
   public static void settleRound() {
      Game game = Game.getInstance();
      Game.PlayerState burntState = game.getState(game.getBurntToyId());
      Game.PlayerState won = Game.PlayerState.WON;
      int cutterId = game.getLastToyId();
      int burntId = game.getBurntToyId();
      long amount = game.getToyMultiply() * BetScreen.betAmount;
      if (amount > 0L && cutterId == game.getTurnId()) {
         Game.PlayerState state = game.getStates()[burntId];
         if (state == Game.PlayerState.PLAYING || state == Game.PlayerState.SKIPED) {
            BattleManager.instance.addScore(cutterId, amount);
            BattleManager.instance.addScore(burntId, -amount);
         }
      }

      game.reset();
   }

   /**
    * Seats are tried in turn from the last first finisher (or 0), wrapping past 3. The first seat
    * whose sorted cards pass any of the four tests is returned, otherwise -1. The last test needs
    * the final card of findQuads' result to have rank 12, the two.
    */
   public static int findWinningSeat() {
      int start = Game.getCurrentWinner();
      if (start == -1) {
         start = 0;
      }

      for(int offset = 0; offset < 4; ++offset) {
         int seat = start + offset;
         if (seat > 3) {
            seat -= 4;
         }

         v.b.a.z.a<Card> sorted = TienLenRules.sortCards(Game.getInstance().getHand(seat).getCards(), true);
         v.b.a.z.a combo = new v.b.a.z.a<>();
         combo = TienLenRules.findPairStraight(sorted);
         if (combo != null && combo.b == 10) {
            return seat;
         }

         combo = TienLenRules.findTriples(sorted);
         if (combo != null && combo.b >= 12) {
            return seat;
         }

         combo = TienLenRules.findPairs(sorted);
         if (combo != null && combo.b == 12) {
            return seat;
         }

         combo = TienLenRules.findQuads(sorted);
         if (combo.b >= 4 && ((Card)combo.get(combo.b - 1)).getRank() == 12) {
            return seat;
         }
      }

      return -1;
   }
}
