/*
 * Holds the state of one four-seat game: a shuffled deck dealt 13 cards per seat, each seat's
 * PlayerState and finishing place, whose turn it is, who played last, and the bonus state for twos
 * and bombs. The static instance is the shared game that TableActions reads through getInstance,
 * so createInstance must run before any table action. currentWinner is static and outlives each
 * Game, so the first finisher of one game opens the next. saveRound and loadRound round-trip the
 * turn, bonus and seat fields through a JSON file; the hands are not written.
 */
package app.cards;

import app.game.GameGlobals;
import app.game2.DataUtil;

import java.util.Iterator;
import java.util.List;
import com.badlogic.gdx.utils.JsonValue;


public class Game {
   public static Game instance;
   /**
    * Stays -1 until someone finishes first; markWon sets it, and the constructor uses it to pick
    * the opening seat.
    */
   public static int currentWinner = -1;
   /**
    * Cards from the deck and from TableActions.parseCard both come from this array.
    */
   public static Card[] cardTemplates = new Card[52];
   public static int counter = 0;
   public int turnId;
   public int lastPlayedId;
   public int lastToyId;
   /**
    * Seat whose twos were cut by a bomb, or -1; settleRound charges this seat.
    */
   public int burntToyId;
   /**
    * Accumulated bonus units; applyBonus adds to it and settleRound multiplies it by the bet.
    */
   public int toyMultiply;
   public int lastWinId;
   public Card[] deck;
   public PlayerState[] playerStates;
   /**
    * Finishing place per seat: -1 means still in, 0 first, 1 second and so on, and -2 means
    * eliminated.
    */
   public byte[] winIds;
   public Hand[] hands;
   public v.b.a.z.a<Card> tableCards;
   /**
    * EffectType markers queued by applyBonus and cleared by reset.
    */
   public v.b.a.z.a<EffectType> effects;

   // one card per rank and suit, indexed by suit ordinal * 13 + rank
   static {
      // The four blocks follow the Suit declaration order, so getCard's ordinal formula finds
      // them; for example, rank 4 of DIAMOND sits at 26 + 4 = 30.
      for(int rank = 0; rank < 13; ++rank) {
         cardTemplates[rank] = new Card((byte)rank, Card.Suit.SPADE);
         cardTemplates[rank + 13] = new Card((byte)rank, Card.Suit.CLUB);
         cardTemplates[rank + 26] = new Card((byte)rank, Card.Suit.DIAMOND);
         cardTemplates[rank + 39] = new Card((byte)rank, Card.Suit.HEART);
      }
   }

   public Game() {
      this.effects = new v.b.a.z.a<>();
      this.winIds = new byte[]{-1, -1, -1, -1};
      this.deck = new Card[52];
      this.playerStates = new PlayerState[4];
      this.tableCards = new v.b.a.z.a<>();

      // The deck is filled from the templates in index order before shuffling.
      for(int i = 0; i < 52; ++i) {
         this.deck[i] = cardTemplates[i];
      }

      this.deck = TienLenRules.shuffle(this.deck, 100);
      String deckText = "";

      for(int i = 0; i < 52; ++i) {
         int rank = this.deck[i].getRank();
         int suit = this.deck[i].getSuit().ordinal();
         deckText = deckText + (rank + suit * 13) + ",";
      }

      for(int i = 0; i < 4; ++i) {
         this.playerStates[i] = PlayerState.PLAYING;
      }

      // With no earlier first finisher, seat 0 leads; otherwise that seat both holds the turn and
      // counts as the last player.
      if (getCurrentWinner() == -1) {
         this.turnId = 0;
         this.lastPlayedId = 0;
      } else {
         this.turnId = getCurrentWinner();
         this.lastPlayedId = this.turnId;
      }

      this.lastWinId = -1;
      this.hands = new Hand[4];

      // Seat s receives deck positions s*13 to s*13+12; for example, seat 2 gets positions 26 to
      // 38.
      for(int seat = 0; seat < 4; ++seat) {
         this.hands[seat] = new Hand();

         for(int i = 0; i < 13; ++i) {
            this.hands[seat].add(this.deck[seat * 13 + i]);
         }

         this.hands[seat].sort();
      }

      // This clears the bonus fields, which the constructor otherwise leaves at their defaults.
      this.reset();
   }

   public static Game getInstance() {
      return instance;
   }

   public static int getCurrentWinner() {
      return currentWinner;
   }

   /**
    * Decides whether a hand, given as card codes, scores more than limit in low leftover cards.
    * The getComboNames check can end it with false before any scoring. Otherwise the cards are
    * grouped into runs, combined, and the groups returned by addUnusedCards are scored.
    */
   public static boolean hasEnoughGarbage(List<String> codes, int limit) {
      Hand hand = new Hand();
      Iterator it = codes.iterator();

      while(it.hasNext()) {
         String code = (String)it.next();
         hand.add(TableActions.parseCard(code));
      }

      hand.sort();
      if (TienLenRules.getComboNames(hand.getCards()).b > 0) {
         return false;
      } else {
         v.b.a.z.b<Hand, Integer> combinations = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(hand.getCards()));
         v.b.a.z.b groups = TienLenRules.addUnusedCards(hand.getCards(), combinations, false);
         int garbage = 0;

         for(int i = 0; i < groups.c; ++i) {
            // low singles and low pairs count as garbage, the lowest singles twice
            if (((Hand)groups.o(i)).getCards().b == 1 && ((Hand)groups.o(i)).getCards().get(0).getRank() < 8) {
               // A card of rank 0 to 2 adds 2 and a card of rank 3 to 7 adds 1, so a lone rank-1
               // card plus a lone rank-5 card scores 3.
               if (((Hand)groups.o(i)).getCards().get(0).getRank() < 3) {
                  ++garbage;
               }

               ++garbage;
            } else if (((Hand)groups.o(i)).getCards().b == 2 && ((Hand)groups.o(i)).getCards().get(0).getRank() < 2) {
               ++garbage;
            }

            for(int j = 0; j < ((Hand)groups.o(i)).getCards().b; ++j) {
               hand.getCards().y(((Hand)groups.o(i)).getCards().get(j), true);
            }
         }

         GameGlobals.log("GarbageCount: " + garbage);
         // The comparison is strict: with limit 3, a score of 3 returns false and 4 returns true.
         return garbage > limit;
      }
   }

   /**
    * Uses the same index formula as the static table; for example, rank 12 of HEART is 39 + 12 =
    * 51. The rank must be 0 to 12.
    */
   public static Card getCard(int rank, Card.Suit suit) {
      int index = suit.ordinal() * 13 + rank;
      return cardTemplates[index];
   }

   /**
    * Replaces the shared instance; earlier references to the old Game keep the old state.
    */
   public static Game createInstance() {
      return instance = new Game();
   }

   /**
    * Clears the per-round bonus: no cutter, no burnt seat, a zero multiplier and no effects.
    * runOnTurn and settleRound call it when a round of plays ends.
    */
   public void reset() {
      this.burntToyId = -1;
      this.lastToyId = -1;
      this.toyMultiply = 0;
      this.effects.clear();
   }

   public void setBurntToyId(int burntToyId) {
      this.burntToyId = burntToyId;
   }

   /**
    * Writes the static value, so it affects every Game, including ones created later.
    */
   public void setCurrentWinner(int winner) {
      currentWinner = winner;
   }

   public void setLastPlayedId(int lastPlayedId) {
      this.lastPlayedId = lastPlayedId;
   }

   public void setLastToyId(int lastToyId) {
      this.lastToyId = lastToyId;
   }

   public void setToyMultiply(int toyMultiply) {
      this.toyMultiply = toyMultiply;
   }

   /**
    * countWon already includes this seat, so the first finisher gets place 0 and the second gets
    * 1. Place 0 also becomes currentWinner, so that seat opens the next game. The method returns
    * the place.
    */
   public byte markWon(int seat) {
      this.playerStates[seat] = PlayerState.WON;
      this.winIds[seat] = (byte)(this.countWon() - 1);
      this.lastWinId = seat;
      if (this.winIds[seat] == 0) {
         currentWinner = seat;
      }

      return this.winIds[seat];
   }

   public void setTurnId(int turnId) {
      this.turnId = turnId;
   }

   /**
    * Returns seat, or the first seat after it, that is neither WON nor DEAD, wrapping from 3 back
    * to 0; SKIPED seats count. For example, with seat 3 WON and seat 0 PLAYING,
    * nextActivePlayer(3) returns 0. The recursion ends only on such a seat.
    */
   public int nextActivePlayer(int seat) {
      if (seat > 3) {
         seat = 0;
      }

      if (this.playerStates[seat] != PlayerState.WON && this.playerStates[seat] != PlayerState.DEAD) {
         return seat;
      } else {
         ++seat;
         return this.nextActivePlayer(seat);
      }
   }

   /**
    * Restores the fields written by saveRound; state names go back through PlayerState.valueOf, so
    * they must match the enum constants.
    */
   public void loadRound() {
      JsonValue root = DataUtil.loadJson("roundData.txt");
      this.turnId = root.getInt("turnId");
      this.lastPlayedId = root.getInt("lastPlayedId");
      this.lastWinId = root.getInt("lastWinId");
      this.lastToyId = root.getInt("lastToyId");
      this.toyMultiply = root.getInt("lastToyMultiply");
      this.burntToyId = root.getInt("lastBurntToyId");
      JsonValue list = root.get("playerStats");

      for(int i = 0; i < list.size; ++i) {
         this.playerStates[i] = PlayerState.valueOf(list.getString(i));
      }

      list = root.get("winIds");

      for(int i = 0; i < list.size; ++i) {
         this.winIds[i] = list.getByte(i);
      }

      GameGlobals.log(root.toString());
   }

   /**
    * Writes the turn, bonus and seat fields under the keys that loadRound reads; each PlayerState
    * is stored by name through toString.
    */
   public void saveRound() {
      JsonValue root = new JsonValue(JsonValue.ValueType.object);
      root.addChild("turnId", new JsonValue(this.turnId));
      root.addChild("lastPlayedId", new JsonValue(this.lastPlayedId));
      root.addChild("lastWinId", new JsonValue(this.lastWinId));
      root.addChild("lastToyId", new JsonValue(this.lastToyId));
      root.addChild("lastToyMultiply", new JsonValue(this.toyMultiply));
      root.addChild("lastBurntToyId", new JsonValue(this.burntToyId));
      JsonValue stats = new JsonValue(JsonValue.ValueType.array);
      PlayerState[] states = this.playerStates;
      int count = states.length;

      for(int i = 0; i < count; ++i) {
         PlayerState state = states[i];
         stats.addChild(new JsonValue(state.toString()));
      }

      JsonValue wins = new JsonValue(JsonValue.ValueType.array);

      for(byte winId : this.winIds) {
         wins.addChild(new JsonValue(winId));
      }

      root.addChild("playerStats", stats);
      root.addChild("winIds", wins);
      DataUtil.saveJson("roundData.txt", root);
   }

   public void markDead(int seat) {
      this.playerStates[seat] = PlayerState.DEAD;
      // The value -2 keeps dead seats apart from unfinished seats (-1) and from finishing places.
      this.winIds[seat] = -2;
   }

   public void addEffect(EffectType effect) {
      this.effects.e(effect);
   }

   public void setTable(v.b.a.z.a<Card> cards) {
      // Clearing first means the table holds only the latest play.
      this.tableCards.clear();
      this.tableCards.f(cards);
   }

   public int getBurntToyId() {
      return this.burntToyId;
   }

   public int getLastPlayedId() {
      return this.lastPlayedId;
   }

   public int getLastToyId() {
      return this.lastToyId;
   }

   public int getToyMultiply() {
      return this.toyMultiply;
   }

   public int getLastWinId() {
      return this.lastWinId;
   }

   public Hand getHand(int seat) {
      return this.hands[seat];
   }

   public PlayerState getState(int seat) {
      return this.playerStates[seat];
   }

   public PlayerState[] getStates() {
      return this.playerStates;
   }

   /**
    * SKIPED seats still count: they sit out the current round of plays but rejoin after
    * wakeSkipped.
    */
   public int countActive() {
      int count = 0;

      for(int i = 0; i < 4; ++i) {
         if (this.playerStates[i] == PlayerState.PLAYING || this.playerStates[i] == PlayerState.SKIPED) {
            ++count;
         }
      }

      return count;
   }

   public v.b.a.z.a<Card> getTableCards() {
      return this.tableCards;
   }

   public int getTurnId() {
      return this.turnId;
   }

   public int countWon() {
      int count = 0;

      for(int i = 0; i < 4; ++i) {
         if (this.playerStates[i] == PlayerState.WON) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Returns true once no seat is PLAYING, including when everyone left has skipped; runOnTurn
    * treats that as the end of a round of plays.
    */
   public boolean allFinished() {
      for(int i = 0; i < 4; ++i) {
         if (this.playerStates[i] == PlayerState.PLAYING) {
            return false;
         }
      }

      return true;
   }

   /**
    * Moves the turn to the next PLAYING seat, wrapping from 3 to 0. When stopAtSeatZero is set,
    * landing on seat 0 stops there whatever its state. If no seat is PLAYING, the turn goes back
    * to lastPlayedId. For example, from turn 3 with seat 0 SKIPED and seat 1 PLAYING, the turn
    * wraps to 0, passes it, and stops at 1.
    */
   public void advanceTurn(boolean stopAtSeatZero) {
      ++this.turnId;
      if (this.turnId > 3) {
         this.turnId = 0;
      }

      if (this.turnId != 0 || !stopAtSeatZero) {
         if (this.playerStates[this.turnId] != PlayerState.PLAYING) {
            if (this.allFinished()) {
               this.turnId = this.lastPlayedId;
            } else {
               this.advanceTurn(stopAtSeatZero);
            }

         }
      }
   }

   /**
    * Called when the table is cleared, so seats that passed can play again.
    */
   public void wakeSkipped() {
      for(int i = 0; i < 4; ++i) {
         if (this.playerStates[i] == PlayerState.SKIPED) {
            this.playerStates[i] = PlayerState.PLAYING;
         }
      }

   }

   public static enum EffectType {
      HEODEN,
      HEODO,
      BADOITHONG,
      TUQUY,
      BONDOITHONG;
   }

   public static enum PlayerState {
      PLAYING,
      SKIPED,
      WON,
      DEAD;

      private static PlayerState[] cachedValues = null;

      /**
       * Caches values(), which builds a new array on each call; index must be 0 to 3.
       */
      public static PlayerState fromInt(int index) {
         if (cachedValues == null) {
            cachedValues = values();
         }

         return cachedValues[index];
      }
   }
}
