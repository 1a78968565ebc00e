/*
 * Picks a play for one seat of a four-seat card game, using the shared Game state and the
 * TienLenRules helpers. suggestPlay is the entry point: the seat that played last leads through
 * chooseLeadHand, and any other seat answers the table through findBestPlay, getting null back
 * when no answer is chosen. On their main paths, both build per-seat combination tables
 * combos[0..3] from every seat's cards, extend them with splitCombinations and sort the seat's own
 * combinations into the five static tables with classifyHands. shouldSkipBeating and
 * chooseLeadHand then read those tables, so classifyHands must run first within each decision.
 * Candidates are tested against opponents with isSafeToPlay and against the seat's own leftover
 * cards with findResponse, and cards are often compared by the weight rank * 4 + suit ordinal.
 */
package app.cards;

import app.cards.Game.PlayerState;
import app.cards.Hand.HandType;
import v.b.a.z.a;
import v.b.a.z.b;

/**
 * All members are static, so the five tables hold whatever the most recent classifyHands call
 * produced, for whichever seat it ran.
 */
public class BigTwoStrategy {
   /**
    * classifyHands puts a combination here when it counts as lowest. For a single, no other
    * non-DEAD seat's first card has a smaller weight. For a larger play, it beats none of the
    * same-type, same-size combinations of the other seats, and each other seat has at least one of
    * them.
    */
   public static b<Hand, Integer> winningHands = new b();
   /**
    * Receives combinations that are not lowest, beat nothing of the previous seat's same type and
    * size, and fail to beat at least one same-type, same-size opponent combination.
    */
   public static b<Hand, Integer> riskyHands = new b();
   /**
    * Receives combinations that are not lowest and beat some same-type combination of seat
    * (playerId + 3) % 4, but not all same-type opponent combinations.
    */
   public static b<Hand, Integer> blockingHands = new b();
   /**
    * Receives combinations that are not lowest, do not beat the previous seat's combinations, and
    * beat every same-type, same-size opponent combination. shouldSkipBeating and chooseLeadHand
    * read it.
    */
   public static b<Hand, Integer> safeHands = new b();
   /**
    * Receives combinations that are not lowest, beat the previous seat and beat every same-type,
    * same-size opponent combination. shouldSkipBeating and chooseLeadHand read it.
    */
   public static b<Hand, Integer> priorityHands = new b();
   /**
    * When true, findBestPlay skips the canFinishGame pass and may take its lowest-rank branch even
    * when Game.countWon() is below 2.
    */
   public static boolean endgameMode = false;

   /**
    * Returns the cards to play, or null. A leading seat gets the cards of chooseLeadHand. Any
    * other seat gets findBestPlay's cards only after TienLenRules.findBeatingCombos reports at
    * least one combination.
    */
   public static a<Card> suggestPlay(int playerId) {
      Game game = Game.getInstance();
      // Matching the last played id means the table is this seat's own play, so the seat leads
      // instead of answering.
      if(playerId == game.getLastPlayedId()) {
         return chooseLeadHand(playerId).getCards();
      } else {
         a tableCards = game.getTableCards();
         // The pre-check uses the hand of Game's current turn id, while findBestPlay below works
         // from playerId's own hand.
         a beatingCombos = TienLenRules.findBeatingCombos(game.getHand(game.getTurnId()).getCards(), tableCards, false);
         // findBestPlay is skipped, and null returned, when findBeatingCombos gives null or a
         // result whose b is not above zero.
         if(beatingCombos != null && beatingCombos.b > 0) {
            Hand bestPlay = findBestPlay(playerId, tableCards);
            if(bestPlay != null) {
               return bestPlay.getCards();
            }
         }

         return null;
      }
   }

   /**
    * True only when playerId plays right after a player who has just WON, and no other PLAYING
    * player holds a combination for which beats(tableCards) holds. findBestPlay then passes.
    */
   public static boolean canFinishGame(int playerId, int lastPlayerId, b<Hand, Integer>[] combos, a<Card> tableCards) {
      if(isNextPlayer(playerId, lastPlayerId) && Game.getInstance().getState(lastPlayerId) == PlayerState.WON) {
         // The loop covers all four seats but skips playerId and the seat that just won. Any
         // PLAYING seat that holds a beating combination vetoes the pass.
         for(int other = 0; other < 4; ++other) {
            if(other != playerId && other != lastPlayerId && Game.getInstance().getState(other) == PlayerState.PLAYING) {
               for(int i = 0; i < combos[other].c; ++i) {
                  if(combos[other].o(i).beats(tableCards)) {
                     return false;
                  }
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Decides what to play given candidate hand. remaining starts from playerId's cards, and each
    * card of hand goes to remaining.y. With safe, hand is kept when the rest can be cleared.
    * Without safe, the result is a safe own combination that beats hand, and only when the rest is
    * cleared. Null means neither case held.
    */
   public static Hand findResponse(int playerId, Hand hand, boolean safe, b<Hand, Integer>[] combos) {
      a remaining = new a(Game.getInstance().getHand(playerId).getCards());

      int i;
      for(i = 0; i < hand.getCards().b; ++i) {
         remaining.y(hand.getCards().get(i), true);
      }

      // When remaining.b is not positive after the removals, hand is returned as is, whatever safe
      // says.
      if(remaining.b <= 0) {
         return hand;
      } else {
         b playable;
         if(safe) {
            // A remainder that TienLenRules.classifyHand accepts as one play can follow on the
            // next turn, so hand is accepted at once.
            if(TienLenRules.classifyHand(remaining) != HandType.NULL) {
               return hand;
            } else {
               // The remainder is regrouped through groupIntoRuns, buildCombinationMap and
               // addUnusedCards. Each regrouped combination that isSafeToPlay accepts, counting
               // all non-DEAD seats, has its cards passed to remaining.y.
               playable = TienLenRules.addUnusedCards(remaining, TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(remaining)), false);

               for(i = 0; i < playable.c; ++i) {
                  if(isSafeToPlay(playerId, ((Hand)playable.o(i)).getCards(), combos, false)) {
                     for(int j = 0; j < ((Hand)playable.o(i)).getCards().b; ++j) {
                        remaining.y(((Hand)playable.o(i)).getCards().get(j), true);
                     }
                  }
               }

               // Null only when cards are still left over and they do not classify as one play. A
               // classifiable leftover still lets hand through.
               if(remaining.b > 0 && TienLenRules.classifyHand(remaining) == HandType.NULL) {
                  return null;
               } else {
                  return hand;
               }
            }
         } else {
            Hand response = new Hand();
            playable = TienLenRules.addUnusedCards(remaining, TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(remaining)), false);

            // Each safe regrouped combination that beats hand overwrites response, so the last
            // such one in playable order is returned. Every safe combination's cards go to
            // remaining.y whether or not it beats hand.
            for(i = 0; i < playable.c; ++i) {
               if(isSafeToPlay(playerId, ((Hand)playable.o(i)).getCards(), combos, false)) {
                  if(((Hand)playable.o(i)).beats(hand.getCards())) {
                     a responseCards = new a(((Hand)playable.o(i)).getCards());
                     response = new Hand(responseCards);
                  }

                  for(int j = 0; j < ((Hand)playable.o(i)).getCards().b; ++j) {
                     remaining.y(((Hand)playable.o(i)).getCards().get(j), true);
                  }
               }
            }

            // Both conditions are needed: the safe combinations must leave remaining.b at zero or
            // below, and at least one of them must have beaten hand. Otherwise the result is null.
            if(remaining.b <= 0 && response.getCards().b > 0) {
               return response;
            } else {
               return null;
            }
         }
      }
   }

   /**
    * Chooses playerId's answer to tableCards, or null. It first tries special combinations from
    * splitIntoCombos against a table led by rank 12, a six-card PAIR_STRAINGHT or a FOUR_OF_KIND.
    * It then tries a whole-hand finish. After that it builds and classifies combos for all seats
    * and prefers, in order: a beating combination findResponse accepts, a lowest-rank beat late in
    * the game, findPassPlay, the lowest beating combination, and finally a regrouped hand.
    */
   public static Hand findBestPlay(int playerId, a<Card> tableCards) {
      a hand = Game.getInstance().getHand(playerId).getCards();
      a specialCombos = TienLenRules.splitIntoCombos(hand);
      int i;
      // Only tables whose first card has rank 12 reach the special answers below. A SINGLE there
      // takes the first special combination, and a PAIR takes the first FOUR_OF_KIND or the first
      // eight-card special combination.
      if(tableCards.b > 0 && tableCards.get(0).getRank() == 12 && specialCombos.b > 0) {
         if(TienLenRules.classifyHand(tableCards) == HandType.SINGLE) {
            a comboCards = new a(((Hand)specialCombos.get(0)).getCards());
            return new Hand(comboCards);
         }

         if(TienLenRules.classifyHand(tableCards) == HandType.PAIR) {
            for(i = 0; i < specialCombos.b; ++i) {
               if(TienLenRules.classifyHand(((Hand)specialCombos.get(i)).getCards()) == HandType.FOUR_OF_KIND) {
                  a comboCards = new a(((Hand)specialCombos.get(i)).getCards());
                  return new Hand(comboCards);
               }

               if(((Hand)specialCombos.get(i)).getCards().b == 8) {
                  a comboCards = new a(((Hand)specialCombos.get(i)).getCards());
                  return new Hand(comboCards);
               }
            }
         }
      }

      // A six-card PAIR_STRAINGHT table is answered by the first special combination that is
      // FOUR_OF_KIND or has at least eight cards. Entries are checked in order, so an earlier
      // eight-card combination wins over a later FOUR_OF_KIND.
      if(specialCombos.b > 0 && TienLenRules.classifyHand(tableCards) == HandType.PAIR_STRAINGHT && tableCards.b == 6) {
         for(i = 0; i < specialCombos.b; ++i) {
            if(TienLenRules.classifyHand(((Hand)specialCombos.get(i)).getCards()) == HandType.FOUR_OF_KIND) {
               a comboCards = new a(((Hand)specialCombos.get(i)).getCards());
               return new Hand(comboCards);
            }

            if(((Hand)specialCombos.get(i)).getCards().b >= 8) {
               a comboCards = new a(((Hand)specialCombos.get(i)).getCards());
               return new Hand(comboCards);
            }
         }
      }

      // Against FOUR_OF_KIND, only a special combination with eight or more cards is returned
      // here.
      if(specialCombos.b > 0 && TienLenRules.classifyHand(tableCards) == HandType.FOUR_OF_KIND) {
         for(i = 0; i < specialCombos.b; ++i) {
            if(((Hand)specialCombos.get(i)).getCards().b >= 8) {
               a comboCards = new a(((Hand)specialCombos.get(i)).getCards());
               return new Hand(comboCards);
            }
         }
      }

      Hand best;
      // If the whole hand matches the table in size and beats it, playing it empties the
      // hand.
      if(hand.b == tableCards.b) {
         best = new Hand(new a(hand));
         if(best.beats(tableCards)) {
            return best;
         }
      }

      // One table per seat. DEAD seats start from an empty new a(), so they contribute only what
      // the TienLenRules builders make of no cards.
      b[] combos = new b[4];
      // special combinations are only split off when some player still holds a two
      int nobodyHasTwo = 1;

      int player;
      for(player = 0; player < 4; ++player) {
         if(TienLenRules.containsTwo(Game.getInstance().getHand(player).getCards())) {
            nobodyHasTwo = 0;
            break;
         }
      }

      int j;
      for(player = 0; player < 4; ++player) {
         a playerCards = new a();
         if(Game.getInstance().getStates()[player] != PlayerState.DEAD) {
            playerCards = new a(Game.getInstance().getHand(player).getCards());
         }

         // When some seat holds a two, the special cards are passed to playerCards.y before the
         // ordinary combinations are built. Either way, each special combination is then added
         // with the value -2, which classifyHands skips.
         a playerSpecial = TienLenRules.splitIntoCombos(playerCards);
         if(nobodyHasTwo == 0) {
            for(j = 0; j < playerSpecial.b; ++j) {
               for(int k = 0; k < ((Hand)playerSpecial.get(j)).getCards().b; ++k) {
                  playerCards.y(((Hand)playerSpecial.get(j)).getCards().get(k), true);
               }
            }
         }

         b playerCombos = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(playerCards));
         playerCombos = TienLenRules.addUnusedCards(playerCards, playerCombos, false);

         for(j = 0; j < playerSpecial.b; ++j) {
            playerCombos.s(new Hand(((Hand)playerSpecial.get(j)).getCards()), -2);
         }

         combos[player] = playerCombos;
      }

      // classifyHands runs before splitCombinations here, so the five tables hold no split pieces.
      // chooseLeadHand runs the two in the opposite order.
      classifyHands(playerId, combos);

      // Seats are split in order 0 to 3. splitCombinations returns the seat's own table, and later
      // seats' safety checks see the pieces already added for earlier seats.
      for(player = 0; player < 4; ++player) {
         combos[player] = splitCombinations(player, combos);
      }

      // Outside endgame mode, the seat passes when canFinishGame says no remaining PLAYING
      // opponent can beat the table the winner left.
      if(!endgameMode && canFinishGame(playerId, Game.getInstance().getLastPlayedId(), combos, tableCards)) {
         return null;
      } else {
         best = new Hand();

         for(i = 0; i < combos[playerId].c; ++i) {
            // The first beating combination that findResponse turns into a non-empty hand is
            // returned at once, ahead of every later rule.
            if(((Hand)combos[playerId].o(i)).beats(tableCards)) {
               boolean candidateSafe = isSafeToPlay(playerId, ((Hand)combos[playerId].o(i)).getCards(), combos, true);
               Hand response = findResponse(playerId, (Hand)combos[playerId].o(i), candidateSafe, combos);
               if(response != null && response.getCards().b > 0) {
                  return response;
               }
            }

            // best tracks the beating combination with the lowest first-card rank. The comparison
            // is strict, so on equal rank the earlier entry stays.
            if((best == null || best.getCards().b <= 0 || best.getCards().get(0).getRank() > ((Hand)combos[playerId].o(i)).getCards().get(0).getRank()) && ((Hand)combos[playerId].o(i)).beats(tableCards)) {
               best = (Hand)combos[playerId].o(i);
            }
         }

         // Once at least two seats have WON, or in endgame mode, a PLAYING seat whose opponents
         // can still respond plays its lowest-ranked beating combination instead of holding back.
         if((Game.getInstance().countWon() >= 2 || endgameMode) && Game.getInstance().getState(playerId) == PlayerState.PLAYING && anyOpponentCanPlay(playerId, combos)) {
            a beating = new a();

            for(j = 0; j < combos[playerId].c; ++j) {
               if(((Hand)combos[playerId].o(j)).beats(tableCards)) {
                  beating.e((Hand)combos[playerId].o(j));
               }
            }

            a sortedBeating = sortHandsByRank(beating);
            if(sortedBeating.b > 0) {
               return (Hand)sortedBeating.get(0);
            }
         }

         // shouldSkipBeating may drop best, which leaves only findPassPlay or the regrouping path
         // below.
         if(best != null && best.getCards().b > 0) {
            boolean bestSafe = isSafeToPlay(playerId, best.getCards(), combos, true);
            if(shouldSkipBeating(playerId, best, bestSafe, tableCards, combos)) {
               best = null;
            }
         }

         Hand passPlay = findPassPlay(playerId, tableCards, combos);
         // passPlay wins when best is missing or passPlay's first card weighs less. For example, a
         // first card of rank 3 and suit ordinal 1 weighs 13, which beats a best led by rank 4 and
         // suit ordinal 0 at 16.
         if(passPlay != null && passPlay.getCards().b > 0 && (best == null || best.getCards().b <= 0 || passPlay.getCards().get(0).getRank() * 4 + passPlay.getCards().get(0).getSuit().ordinal() < best.getCards().get(0).getRank() * 4 + best.getCards().get(0).getSuit().ordinal())) {
            Hand response = findResponse(playerId, passPlay, isSafeToPlay(playerId, passPlay.getCards(), combos, true), combos);
            if(response != null && response.getCards().b > 0) {
               return response;
            } else {
               return passPlay;
            }
         } else if(best != null && best.getCards().b > 0) {
            return best;
         } else if(!canReorganizeHand(playerId, combos)) {
            return null;
         } else {
            // The own table is rebuilt with expandCombos and addUnusedCards(hand, ..., true), and
            // then the lowest-first-rank beating combination is searched again, with the same tie
            // rule.
            combos[playerId] = TienLenRules.expandCombos(combos[playerId]);
            combos[playerId] = TienLenRules.addUnusedCards(hand, combos[playerId], true);
            best = new Hand();

            for(i = 0; i < combos[playerId].c; ++i) {
               if((best == null || best.getCards().b <= 0 || best.getCards().get(0).getRank() > ((Hand)combos[playerId].o(i)).getCards().get(0).getRank()) && ((Hand)combos[playerId].o(i)).beats(tableCards)) {
                  best = (Hand)combos[playerId].o(i);
               }
            }

            // passPlay is returned only when both candidates exist and passPlay does not
            // beat best. Otherwise the re-split best is used, then the first combination
            // from findBeatingCombos.
            if(passPlay == null || passPlay.getCards().b <= 0 || best == null || best.getCards().b <= 0 || passPlay.beats(best.getCards())) {
               if(best != null && best.getCards().b > 0) {
                  return best;
               }

               a fallback = TienLenRules.findBeatingCombos(hand, tableCards, true);
               return fallback != null && fallback.b > 0 ? (Hand)fallback.get(0) : null;
            } else {
               return passPlay;
            }
         }
      }
   }

   // Sorts the player's own combinations into the five category maps.
   public static void classifyHands(int playerId, b<Hand, Integer>[] combos) {
      // clear() is called on the five static tables first, and each one is replaced by
      // sortByStrength's result at the end, so readers get only this call's classification.
      winningHands.clear();
      riskyHands.clear();
      blockingHands.clear();
      safeHands.clear();
      priorityHands.clear();
      b own = combos[playerId];

      for(int i = 0; i < own.c; ++i) {
         // Entries with value -2, the special combinations added by the callers, are left out of
         // every table.
         if(((Integer)own.q(i)).intValue() != -2) {
            boolean lowest = true;
            boolean beatsAll = true;
            boolean beatsPrevious;
            // Singles are judged against the first and last cards of each other non-DEAD seat's
            // hand. For example, an own card of rank 5 and suit ordinal 0 weighs 20, and another
            // seat whose first card has rank 2 and suit ordinal 3 weighs 11, which clears lowest.
            if(((Hand)own.o(i)).getCards().b == 1) {
               for(int other = 0; other < 4; ++other) {
                  if(other != playerId && Game.getInstance().getStates()[other] != PlayerState.DEAD) {
                     a otherCards = Game.getInstance().getHand(other).getCards();
                     int count = otherCards.b;
                     if(count > 0 && ((Card)otherCards.get(0)).getRank() * 4 + ((Card)otherCards.get(0)).getSuit().ordinal() < ((Hand)own.o(i)).getCards().get(0).getRank() * 4 + ((Hand)own.o(i)).getCards().get(0).getSuit().ordinal()) {
                        lowest = false;
                     }

                     if(count > 0 && ((Card)otherCards.get(count - 1)).getRank() * 4 + ((Card)otherCards.get(count - 1)).getSuit().ordinal() > ((Hand)own.o(i)).getCards().get(0).getRank() * 4 + ((Hand)own.o(i)).getCards().get(0).getSuit().ordinal()) {
                        beatsAll = false;
                     }
                  }
               }

               beatsPrevious = false;
            } else {
               // Larger plays are compared only with other seats' combinations of equal getType
               // and card count. A seat with no such combination also clears lowestOfType, so
               // lowest needs a counterpart at every other seat.
               boolean lowestOfType = true;

               for(int other = 0; other < 4; ++other) {
                  if(other != playerId) {
                     boolean found = false;

                     for(int j = 0; j < combos[other].c; ++j) {
                        if(((Hand)own.o(i)).getType() == combos[other].o(j).getType() && ((Hand)own.o(i)).getCards().b == combos[other].o(j).getCards().b) {
                           if(((Hand)own.o(i)).beats(combos[other].o(j).getCards())) {
                              lowestOfType = false;
                           }

                           if(!((Hand)own.o(i)).beats(combos[other].o(j).getCards())) {
                              beatsAll = false;
                           }

                           found = true;
                        }
                     }

                     if(!found) {
                        lowestOfType = false;
                     }
                  }
               }

               beatsPrevious = false;
               // Only the seat that plays just before playerId is checked; seat 0 follows seat 3.
               int previous = (playerId + 3) % 4;
               for(int j = 0; j < combos[previous].c; ++j) {
                  if(((Hand)own.o(i)).getType() == combos[previous].o(j).getType() && ((Hand)own.o(i)).getCards().b == combos[previous].o(j).getCards().b && ((Hand)own.o(i)).beats(combos[previous].o(j).getCards())) {
                     beatsPrevious = true;
                  }
               }

               lowest = lowestOfType;
            }

            // The checks go in order: lowest goes to winningHands, beating the previous seat goes
            // to priorityHands or blockingHands depending on beatsAll, beatsAll alone goes to
            // safeHands, and everything else goes to riskyHands.
            if(lowest) {
               winningHands.s((Hand)own.o(i), (Integer)own.q(i));
            } else if(beatsPrevious) {
               if(beatsAll) {
                  priorityHands.s((Hand)own.o(i), (Integer)own.q(i));
               } else {
                  blockingHands.s((Hand)own.o(i), (Integer)own.q(i));
               }
            } else if(beatsAll) {
               safeHands.s((Hand)own.o(i), (Integer)own.q(i));
            } else {
               riskyHands.s((Hand)own.o(i), (Integer)own.q(i));
            }
         }
      }

      winningHands = sortByStrength(winningHands);
      riskyHands = sortByStrength(riskyHands);
      blockingHands = sortByStrength(blockingHands);
      safeHands = sortByStrength(safeHands);
      priorityHands = sortByStrength(priorityHands);
   }

   /**
    * Adds split-up pieces of playerId's pairs, long straights and triples to combos[playerId] when
    * every piece passes isSafeToPlay, counting all non-DEAD seats, with the value -1. It returns
    * combos[playerId] itself, not a new table.
    */
   public static b<Hand, Integer> splitCombinations(int playerId, b<Hand, Integer>[] combos) {
      b splits = new b();

      int i;
      a part;
      for(i = 0; i < combos[playerId].c; ++i) {
         int split = 2;
         switch(TienLenRules.classifyHand(combos[playerId].o(i).getCards())) {
         case PAIR:
            boolean pairSafe = true;

            // A pair yields its two singles only if both singles pass the safety check.
            for(int k = 0; k < 2; ++k) {
               part = new a();
               part.e(combos[playerId].o(i).getCards().get(k));
               if(!isSafeToPlay(playerId, part, combos, false)) {
                  pairSafe = false;
               }
            }

            if(pairSafe) {
               for(int k = 0; k < 2; ++k) {
                  part = new a();
                  part.e(combos[playerId].o(i).getCards().get(k));
                  splits.s(new Hand(part), -1);
               }
            }
            break;
         case STRAINGHT:
            // Straights shorter than six cards are not split.
            if(combos[playerId].o(i).getCards().b < 6) {
               continue;
            }

            // head takes cards 0..split and tail takes the rest, for split from 2 while split <
            // size - 3. A six-card straight gives one 3+3 split. A seven-card straight gives a 3+4
            // split and a 4+3 split, and each pair of pieces is added only when both pieces are
            // safe.
            while(split < combos[playerId].o(i).getCards().b - 3) {
               a head = new a();
               a tail = new a();

               for(int k = 0; k < combos[playerId].o(i).getCards().b; ++k) {
                  if(k <= split) {
                     head.e(combos[playerId].o(i).getCards().get(k));
                  } else {
                     tail.e(combos[playerId].o(i).getCards().get(k));
                  }
               }

               if(isSafeToPlay(playerId, head, combos, false) && isSafeToPlay(playerId, tail, combos, false)) {
                  splits.s(new Hand(head), -1);
                  splits.s(new Hand(tail), -1);
               }

               ++split;
            }
            break;
         case THREE_OF_KIND:
            boolean tripleSafe = true;

            // A triple first yields all three singles if every single is safe. It then tries each
            // single together with the other two cards, adding both pieces of each safe split.
            for(int k = 0; k < 3; ++k) {
               part = new a();
               part.e(combos[playerId].o(i).getCards().get(k));
               if(!isSafeToPlay(playerId, part, combos, false)) {
                  tripleSafe = false;
               }
            }

            if(tripleSafe) {
               for(int k = 0; k < 3; ++k) {
                  part = new a();
                  part.e(combos[playerId].o(i).getCards().get(k));
                  splits.s(new Hand(part), -1);
               }
            }

            for(int k = 0; k < 3; ++k) {
               a single = new a();
               a rest = new a();

               for(int m = 0; m < 3; ++m) {
                  if(m == k) {
                     single.e(combos[playerId].o(i).getCards().get(m));
                  } else {
                     rest.e(combos[playerId].o(i).getCards().get(m));
                  }
               }

               if(isSafeToPlay(playerId, single, combos, false) && isSafeToPlay(playerId, rest, combos, false)) {
                  splits.s(new Hand(single), -1);
                  splits.s(new Hand(rest), -1);
               }
            }
            break;
         default:
            break;
         }
      }

      // The pieces are gathered in splits and handed to combos[playerId].s only after the scan of
      // combos[playerId] ends.
      for(i = 0; i < splits.c; ++i) {
         combos[playerId].s((Hand)splits.o(i), (Integer)splits.q(i));
      }

      return combos[playerId];
   }

   /**
    * Gives the index of the hand whose first card has the smallest weight. The comparison is
    * strict, so ties keep the earlier index. When hands.c is 0 or 1, the loop does not run and 0
    * is returned.
    */
   public static int lowestHandIndex(b<Hand, Integer> hands) {
      int lowest = 0;

      for(int i = 1; i < hands.c; ++i) {
         if(hands.o(i).getCards().get(0).getRank() * 4 + hands.o(i).getCards().get(0).getSuit().ordinal() < hands.o(lowest).getCards().get(0).getRank() * 4 + hands.o(lowest).getCards().get(0).getSuit().ordinal()) {
            lowest = i;
         }
      }

      return lowest;
   }

   public static boolean canReorganizeHand(int playerId, b<Hand, Integer>[] combos) {
      // Requires playerId to hold at least 13 cards and some PLAYING opponent to have a
      // combination that findResponse accepts.
      return Game.getInstance().getHand(playerId).getCards().b >= 13 && anyOpponentCanPlay(playerId, combos);
   }

   /**
    * DEAD players are always ignored, and with onlyPlaying every non-PLAYING player is ignored
    * too. A single is unsafe if some opponent's highest card scores higher. Larger plays are
    * unsafe if any opponent combination beats them.
    */
   public static boolean isSafeToPlay(int playerId, a<Card> played, b<Hand, Integer>[] combos, boolean onlyPlaying) {
      for(int other = 0; other < 4; ++other) {
         boolean considered = true;
         if(onlyPlaying && Game.getInstance().getStates()[other] != PlayerState.PLAYING) {
            considered = false;
         }

         // The played cards are compared with each opponent that is not playerId and not DEAD.
         // With onlyPlaying, seats in any state other than PLAYING are passed over as well.
         if(other != playerId && considered && Game.getInstance().getStates()[other] != PlayerState.DEAD) {
            if(played.b == 1) {
               Card highest = TienLenRules.highestCard(Game.getInstance().getHand(other).getCards());
               // For example, a played single of rank 6 and suit ordinal 1 weighs 25, and an
               // opponent whose highest card has rank 6 and suit ordinal 2 weighs 26, so the
               // single is unsafe. A null highest card adds no objection.
               if(highest != null && highest.getRank() * 4 + highest.getSuit().ordinal() > played.get(0).getRank() * 4 + played.get(0).getSuit().ordinal()) {
                  return false;
               }
            } else {
               for(int i = 0; i < combos[other].c; ++i) {
                  if(combos[other].o(i).beats(played)) {
                     return false;
                  }
               }
            }
         }
      }

      return true;
   }

   /**
    * Tells whether playerId is the first seat after lastPlayerId, in order 0, 1, 2, 3, 0, that is
    * neither WON nor DEAD. For example, with lastPlayerId 3 and seat 0 WON, the turn goes to seat
    * 1. The same seat is not its own next player.
    */
   public static boolean isNextPlayer(int playerId, int lastPlayerId) {
      if(playerId == lastPlayerId) {
         return false;
      } else {
         int next = lastPlayerId + 1;
         if(next > 3) {
            next = 0;
         }

         while(Game.getInstance().getState(next) == PlayerState.WON || Game.getInstance().getState(next) == PlayerState.DEAD) {
            ++next;
            if(next > 3) {
               next = 0;
            }
         }

         return next == playerId;
      }
   }

   /**
    * True as soon as one other PLAYING seat has a combination for which findResponse returns a
    * non-empty hand. Each check rebuilds that seat's remainder, so the cost grows with every
    * opponent combination.
    */
   public static boolean anyOpponentCanPlay(int playerId, b<Hand, Integer>[] combos) {
      for(int other = 0; other < 4; ++other) {
         if(other != playerId && Game.getInstance().getState(other) == PlayerState.PLAYING) {
            for(int i = 0; i < combos[other].c; ++i) {
               boolean otherSafe = isSafeToPlay(other, combos[other].o(i).getCards(), combos, false);
               Hand response = findResponse(other, combos[other].o(i), otherSafe, combos);
               if(response != null && response.getCards().b > 0) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Decides whether best should be held back instead of beating tableCards. A safe hand that is
    * not in safeHands or priorityHands is played. Otherwise every seat's combinations of the
    * table's type and size are ranked and split into halves, and the hand is held back when
    * playerId owns neither too many upper-half ones nor too few matching ones.
    */
   public static boolean shouldSkipBeating(int playerId, Hand hand, boolean safe, a<Card> tableCards, b<Hand, Integer>[] combos) {
      boolean reserved = false;

      int i;
      for(i = 0; i < safeHands.c; ++i) {
         if(isSameHand(hand.getCards(), safeHands.o(i).getCards())) {
            reserved = true;
            break;
         }
      }

      for(i = 0; i < priorityHands.c; ++i) {
         if(isSameHand(hand.getCards(), priorityHands.o(i).getCards())) {
            reserved = true;
            break;
         }
      }

      if(safe && !reserved) {
         return false;
      } else {
         // This collection includes playerId's own combinations as well as the opponents'.
         b sameType = new b();

         int j;
         for(int player = 0; player < 4; ++player) {
            for(j = 0; j < combos[player].c; ++j) {
               if(TienLenRules.classifyHand(combos[player].o(j).getCards()) == TienLenRules.classifyHand(tableCards) && combos[player].o(j).getCards().b == tableCards.b) {
                  sameType.s(new Hand(combos[player].o(j).getCards()), combos[player].q(j));
               }
            }
         }

         // sortedCopy orders the entries by highest card. The first floor(c / 2) go to the lower
         // half and the rest to the upper half, so five entries split two and three.
         b sorted = sortedCopy(sameType);
         b lowerHalf = new b();
         b upperHalf = new b();

         for(j = 0; j < Math.floor((double)(sorted.c / 2)); ++j) {
            lowerHalf.s((Hand)sorted.o(j), (Integer)sorted.q(j));
         }

         for(j = (int) Math.floor((double)(sorted.c / 2)); j < sorted.c; ++j) {
            upperHalf.s((Hand)sorted.o(j), (Integer)sorted.q(j));
         }

         // low singles and pairs count as the lower half
         for(j = 0; j < upperHalf.c; ++j) {
            if((TienLenRules.classifyHand(((Hand)upperHalf.o(j)).getCards()) == HandType.SINGLE || TienLenRules.classifyHand(((Hand)upperHalf.o(j)).getCards()) == HandType.PAIR) && ((Hand)upperHalf.o(j)).getCards().get(0).getRank() <= 7) {
               Hand low = (Hand)upperHalf.o(j);
               int value = ((Integer)upperHalf.q(j)).intValue();
               upperHalf.u(low);
               lowerHalf.s(low, value);
               // The next entry moved into slot j.
               --j;
            }
         }

         // A hand that ranks in the lower half is not held back.
         for(j = 0; j < lowerHalf.c; ++j) {
            if(isSameHand(hand.getCards(), ((Hand)lowerHalf.o(j)).getCards())) {
               return false;
            }
         }

         int upperCount = 0;
         int lowerCount = 0;

         // Only playerId's own combinations that match the table's type and size are counted in
         // each half.
         for(int k = 0; k < combos[playerId].c; ++k) {
            if(TienLenRules.classifyHand(combos[playerId].o(k).getCards()) == TienLenRules.classifyHand(tableCards) && combos[playerId].o(k).getCards().b == tableCards.b) {
               for(int m = 0; m < upperHalf.c; ++m) {
                  if(isSameHand(combos[playerId].o(k).getCards(), ((Hand)upperHalf.o(m)).getCards())) {
                     ++upperCount;
                     break;
                  }
               }

               for(int m = 0; m < lowerHalf.c; ++m) {
                  if(isSameHand(combos[playerId].o(k).getCards(), ((Hand)lowerHalf.o(m)).getCards())) {
                     ++lowerCount;
                     break;
                  }
               }
            }
         }

         // For example, upper 3 and lower 1 gives 3 > 2, so the hand is played. Upper 1 and lower
         // 0 gives a total of 1, which tests breaking a pair or triple. Upper 1 and lower 1 holds
         // the hand back.
         if(upperCount > lowerCount + 1) {
            return false;
         } else if(upperCount + lowerCount <= 1) {
            a part;
            // A pair tests breaking off one card. A triple tests one card and then, after a second
            // card is added through part.e, two cards. Any other type is played.
            if(TienLenRules.classifyHand(hand.getCards()) == HandType.PAIR) {
               part = new a();
               part.e(hand.getCards().peek());
               return canBreakPair(playerId, hand, part, combos);
            } else {
               if(TienLenRules.classifyHand(hand.getCards()) == HandType.THREE_OF_KIND) {
                  part = new a();
                  part.e(hand.getCards().peek());
                  if(canBreakPair(playerId, hand, part, combos)) {
                     return true;
                  }

                  part.e(hand.getCards().first());
                  if(canBreakPair(playerId, hand, part, combos)) {
                     return true;
                  }
               }

               return false;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Tests whether holding hand and leading part instead keeps playerId well placed. remaining is
    * playerId's cards with hand's cards passed to y and part's cards passed to e. It is compared
    * with the other seats' combinations of part's type and size, using the same half split as
    * shouldSkipBeating but without moving low entries.
    */
   public static boolean canBreakPair(int playerId, Hand hand, a<Card> part, b<Hand, Integer>[] combos) {
      a remaining = new a(Game.getInstance().getHand(playerId).getCards());

      for(int i = 0; i < hand.getCards().b; ++i) {
         remaining.y(hand.getCards().get(i), true);
      }

      for(int i = 0; i < part.b; ++i) {
         remaining.e(part.get(i));
      }

      b sameType = new b();

      int i;
      for(i = 0; i < 4; ++i) {
         if(playerId != i) {
            for(int j = 0; j < combos[i].c; ++j) {
               if(TienLenRules.classifyHand(combos[i].o(j).getCards()) == TienLenRules.classifyHand(part) && combos[i].o(j).getCards().b == part.b) {
                  sameType.s(new Hand(combos[i].o(j).getCards()), combos[i].q(j));
               }
            }
         }
      }

      // playerId's side of the ranking comes from regrouping remaining, not from combos[playerId].
      b runs = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(remaining));
      b ownCombos = TienLenRules.addUnusedCards(remaining, runs, false);

      for(i = 0; i < ownCombos.c; ++i) {
         if(TienLenRules.classifyHand(((Hand)ownCombos.o(i)).getCards()) == TienLenRules.classifyHand(part) && ((Hand)ownCombos.o(i)).getCards().b == part.b) {
            sameType.s(new Hand(((Hand)ownCombos.o(i)).getCards()), ((Integer)ownCombos.q(i)).intValue());
         }
      }

      b sorted = sortedCopy(sameType);
      b lowerHalf = new b();
      b upperHalf = new b();

      for(i = 0; i < Math.floor((double)(sorted.c / 2)); ++i) {
         lowerHalf.s((Hand)sorted.o(i), (Integer)sorted.q(i));
      }

      for(i = (int) Math.floor((double)(sorted.c / 2)); i < sorted.c; ++i) {
         upperHalf.s((Hand)sorted.o(i), (Integer)sorted.q(i));
      }

      for(i = 0; i < lowerHalf.c; ++i) {
         if(isSameHand(hand.getCards(), ((Hand)lowerHalf.o(i)).getCards())) {
            return false;
         }
      }

      int upperCount = 0;
      int lowerCount = 0;

      // The counts still come from combos[playerId], matched against the halves built above.
      for(i = 0; i < combos[playerId].c; ++i) {
         if(TienLenRules.classifyHand(combos[playerId].o(i).getCards()) == TienLenRules.classifyHand(part) && combos[playerId].o(i).getCards().b == part.b) {
            for(int j = 0; j < upperHalf.c; ++j) {
               if(isSameHand(combos[playerId].o(i).getCards(), ((Hand)upperHalf.o(j)).getCards())) {
                  ++upperCount;
                  break;
               }
            }

            for(int j = 0; j < lowerHalf.c; ++j) {
               if(isSameHand(combos[playerId].o(i).getCards(), ((Hand)lowerHalf.o(j)).getCards())) {
                  ++lowerCount;
                  break;
               }
            }
         }
      }

      // For example, upper 2 and lower 1 gives 2 <= 2 and a total of 3 > 1, so the break is
      // accepted. Fewer than two matching own combinations rejects it.
      if(upperCount <= lowerCount + 1 && upperCount + lowerCount > 1) {
         return true;
      } else {
         return false;
      }
   }

   // Hand whose highest card is the lowest.
   public static Hand lowestHand(b<Hand, Integer> hands) {
      // hands.o(0) is read before any check, so callers must pass at least one entry. Ties keep
      // the earlier hand because the comparison is strict.
      Hand lowest = hands.o(0);
      int lowestValue = lowest.getCards().get(lowest.getCards().b - 1).getRank() * 4 + lowest.getCards().get(lowest.getCards().b - 1).getSuit().ordinal();

      for(int i = 1; i < hands.c; ++i) {
         if(hands.o(i).getCards().get(hands.o(i).getCards().b - 1).getRank() * 4 + hands.o(i).getCards().get(hands.o(i).getCards().b - 1).getSuit().ordinal() < lowestValue) {
            lowest = hands.o(i);
            lowestValue = lowest.getCards().get(lowest.getCards().b - 1).getRank() * 4 + lowest.getCards().get(lowest.getCards().b - 1).getSuit().ordinal();
         }
      }

      return lowest;
   }

   /**
    * Repeatedly takes the entry lowestHandIndex picks, by first-card weight, and passes it with
    * its q value to sorted.s and its index to hands.t. It ends when hands.c reaches zero.
    */
   public static b<Hand, Integer> sortByStrength(b<Hand, Integer> hands) {
      b sorted = new b();

      while(hands.c > 0) {
         int index = lowestHandIndex(hands);
         sorted.s(hands.o(index), hands.q(index));
         hands.t(index);
      }

      return sorted;
   }

   // Repeatedly moves every hand with the lowest leading rank into the result.
   public static a<Hand> sortHandsByRank(a<Hand> hands) {
      a sorted = new a();

      while(hands.b > 0) {
         // Only rank is compared, not suit. Every hand sharing the lowest leading rank is passed
         // to sorted.e in input order.
         byte lowestRank = hands.get(0).getCards().get(0).getRank();

         int i;
         for(i = 0; i < hands.b; ++i) {
            if(lowestRank >= hands.get(i).getCards().get(0).getRank()) {
               lowestRank = hands.get(i).getCards().get(0).getRank();
            }
         }

         for(i = 0; i < hands.b; ++i) {
            if(hands.get(i).getCards().get(0).getRank() == lowestRank) {
               sorted.e(hands.get(i));
            }
         }

         // This loop goes over all of sorted, including entries from earlier rounds, and hands
         // each one to hands.y.
         for(i = 0; i < sorted.b; ++i) {
            hands.y((Hand)sorted.get(i), true);
         }
      }

      return sorted;
   }

   /**
    * Like sortByStrength, but it orders by each hand's last card through lowestHand. The matching
    * value is read with hands.q(hands.r(lowest)) before lowest is passed to hands.u.
    */
   public static b<Hand, Integer> sortedCopy(b<Hand, Integer> hands) {
      b sorted = new b();

      while(hands.c > 0) {
         Hand lowest = lowestHand(hands);
         int value = hands.q(hands.r(lowest)).intValue();
         hands.u(lowest);
         sorted.s(lowest, value);
      }

      return sorted;
   }

   // Compares card by card using the value rank * 4 + suit.
   public static boolean isSameHand(a<Card> first, a<Card> second) {
      // The result is false when first does not classify, when the sizes differ or when the types
      // differ. Cards are matched position by position, so two pairs of the same ranks match only
      // when their suits line up in the same order.
      if(TienLenRules.classifyHand(first) != HandType.NULL && first.b == second.b && TienLenRules.classifyHand(first) == TienLenRules.classifyHand(second)) {
         for(int i = 0; i < first.b; ++i) {
            if(first.get(i).getRank() * 4 + first.get(i).getSuit().ordinal() != second.get(i).getRank() * 4 + second.get(i).getSuit().ordinal()) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Looks for a beating combination that leaves playerId well placed. It returns the first
    * candidate, by leading rank, that either uses every card or leaves the combination it was
    * taken from as pieces that are almost all safe.
    */
   public static Hand findPassPlay(int playerId, a<Card> tableCards, b<Hand, Integer>[] combos) {
      a hand = Game.getInstance().getHand(playerId).getCards();
      b[] allCombos = new b[4];

      for(int player = 0; player < 4; ++player) {
         a playerCards = new a(Game.getInstance().getHand(player).getCards());
         a special = TienLenRules.splitIntoCombos(playerCards);
         b playerCombos = new b();
         int i;
         if(player == playerId) {
            // playerId's entries come straight from findBeatingCombos(..., true) with the value 0.
            // Other seats have their special cards passed to y before they are regrouped.
            a beating = TienLenRules.findBeatingCombos(playerCards, tableCards, true);

            for(i = 0; i < beating.b; ++i) {
               playerCombos.s((Hand)beating.get(i), 0);
            }
         } else {
            for(i = 0; i < special.b; ++i) {
               for(int j = 0; j < ((Hand)special.get(i)).getCards().b; ++j) {
                  playerCards.y(((Hand)special.get(i)).getCards().get(j), true);
               }
            }

            playerCombos = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(playerCards));
            playerCombos = TienLenRules.addUnusedCards(playerCards, playerCombos, false);
         }

         for(i = 0; i < special.b; ++i) {
            playerCombos.s(new Hand(((Hand)special.get(i)).getCards()), -2);
         }

         allCombos[player] = playerCombos;
      }

      a candidates = new a();

      int i;
      for(i = 0; i < allCombos[playerId].c; ++i) {
         if(((Hand)allCombos[playerId].o(i)).beats(tableCards)) {
            a comboCards = new a(((Hand)allCombos[playerId].o(i)).getCards());
            candidates.e(new Hand(comboCards));
         }
      }

      candidates = sortHandsByRank(candidates);

      for(i = 0; i < candidates.b; ++i) {
         a remaining = new a(Game.getInstance().getHand(playerId).getCards());

         int j;
         for(j = 0; j < ((Hand)candidates.get(i)).getCards().b; ++j) {
            remaining.y(((Hand)candidates.get(i)).getCards().get(j), true);
         }

         if(remaining.b <= 0) {
            return (Hand)candidates.get(i);
         }

         // The candidate's cards are taken out of the combination holding its first card, and the
         // rest of that combination is regrouped to judge what breaking it costs.
         Hand containing = TienLenRules.findComboContaining(hand, ((Hand)candidates.get(i)).getCards().get(0));
         if(containing != null) {
            for(j = 0; j < ((Hand)candidates.get(i)).getCards().b; ++j) {
               containing.getCards().y(((Hand)candidates.get(i)).getCards().get(j), true);
            }

            if(containing.getCards().b > 0) {
               b runs = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(containing.getCards()));
               b leftover = TienLenRules.addUnusedCards(containing.getCards(), runs, false);

               for(j = 0; j < ((Hand)candidates.get(i)).getCards().b; ++j) {
                  // The candidate's cards are handed back through containing.getCards().e once the
                  // leftover has been built.
                  containing.getCards().e(((Hand)candidates.get(i)).getCards().get(j));
               }

               leftover.s((Hand)candidates.get(i), -3);
               int safeCount = 0;

               for(int k = 0; k < leftover.c; ++k) {
                  if(isSafeToPlay(playerId, ((Hand)leftover.o(k)).getCards(), combos, false)) {
                     ++safeCount;
                  }
               }

               // At most one leftover entry may fail isSafeToPlay. For example, four entries with
               // three safe passes, since 3 >= 4 - 1. A candidate led by rank 12 must also be safe
               // against PLAYING seats.
               if(safeCount >= leftover.c - 1 && (((Hand)candidates.get(i)).getCards().get(0).getRank() != 12 || ((Hand)candidates.get(i)).getCards().get(0).getRank() == 12 && isSafeToPlay(playerId, ((Hand)candidates.get(i)).getCards(), combos, true))) {
                  return (Hand)candidates.get(i);
               }
            }
         }
      }

      return null;
   }

   /**
    * Counts the cards whose rank field equals rank across every seat except excludedPlayer,
    * whatever that seat's state.
    */
   public static int countRankOutside(int rank, int excludedPlayer) {
      int count = 0;

      for(int player = 0; player < 4; ++player) {
         if(player != excludedPlayer) {
            a playerCards = new a(Game.getInstance().getHand(player).getCards());

            for(int i = 0; i < playerCards.b; ++i) {
               if(((Card)playerCards.get(i)).rank == rank) {
                  ++count;
               }
            }
         }
      }

      return count;
   }

   /**
    * True only when containsTwo finds nothing in all four seats' hands.
    */
   public static boolean nobodyHasTwo() {
      for(int player = 0; player < 4; ++player) {
         a playerCards = new a(Game.getInstance().getHand(player).getCards());
         if(TienLenRules.containsTwo(playerCards)) {
            return false;
         }
      }

      return true;
   }

   /**
    * For a PAIR of rank r below 12, this is true when some rank from r + 1 to 12 has at least two
    * cards outside playerId. For example, a pair of rank 9 checks ranks 10, 11 and 12. Any other
    * type gives false.
    */
   public static boolean hasPairAbove(Hand pair, int playerId) {
      if(pair.getType() == HandType.PAIR) {
         byte rank = pair.get(0).rank;
         if(rank == 12) {
            return false;
         }

         for(int higher = rank + 1; higher < 13; ++higher) {
            if(countRankOutside(higher, playerId) >= 2) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Chooses the hand for a seat that leads. The order is: the whole hand if it is one play, then
    * a special combination whose removal leaves one play, then the remainder pair when a higher
    * pair is out, then a play that blocks a seat close to finishing, then a play findResponse
    * approves, and finally the lowest option.
    */
   public static Hand chooseLeadHand(int playerId) {
      a hand = Game.getInstance().getHand(playerId).getCards();
      if(TienLenRules.classifyHand(hand) != HandType.NULL) {
         return new Hand(new a(hand));
      } else {
         b[] combos = new b[4];
         boolean noTwos = nobodyHasTwo();

         for(int player = 0; player < 4; ++player) {
            a playerCards = new a();
            if(Game.getInstance().getStates()[player] != PlayerState.DEAD) {
               playerCards = new a(Game.getInstance().getHand(player).getCards());
            }

            a special = TienLenRules.splitIntoCombos(playerCards);
            // Special cards are split off only while some seat holds a two. They are added back
            // with -2 either way.
            if(!noTwos && special.b > 0) {
               for(int i = 0; i < special.b; ++i) {
                  for(int j = 0; j < ((Hand)special.get(i)).getCards().b; ++j) {
                     playerCards.y(((Hand)special.get(i)).getCards().get(j), true);
                  }
               }
            }

            b playerCombos = TienLenRules.buildCombinationMap(TienLenRules.groupIntoRuns(playerCards));
            playerCombos = TienLenRules.addUnusedCards(playerCards, playerCombos, false);

            for(int i = 0; i < special.b; ++i) {
               playerCombos.s(new Hand(((Hand)special.get(i)).getCards()), -2);
            }

            combos[player] = playerCombos;
         }

         // Here the splits come before classifyHands, so split pieces, valued -1, can land in the
         // five tables.
         for(int player = 0; player < 4; ++player) {
            combos[player] = splitCombinations(player, combos);
         }

         classifyHands(playerId, combos);

         // A special combination is led when the cards left without it form one play, so the seat
         // can finish on its next lead.
         for(int i = 0; i < combos[playerId].c; ++i) {
            if(((Integer)combos[playerId].q(i)).intValue() == -2) {
               a remaining = new a(hand);

               for(int j = 0; j < ((Hand)combos[playerId].o(i)).getCards().b; ++j) {
                  remaining.y(((Hand)combos[playerId].o(i)).getCards().get(j), true);
               }

               if(TienLenRules.classifyHand(remaining) != HandType.NULL) {
                  return (Hand)combos[playerId].o(i);
               }
            }
         }

         // rest holds what remains after every safe and priority hand is passed to y. When it
         // classifies as one play, it may be led ahead of them.
         a rest = new a(hand);

         int i;
         int j;
         for(i = 0; i < safeHands.c; ++i) {
            for(j = 0; j < safeHands.o(i).getCards().b; ++j) {
               rest.y(safeHands.o(i).getCards().get(j), true);
            }
         }

         for(i = 0; i < priorityHands.c; ++i) {
            for(j = 0; j < priorityHands.o(i).getCards().b; ++j) {
               rest.y(priorityHands.o(i).getCards().get(j), true);
            }
         }

         HandType restType = TienLenRules.classifyHand(rest);
         if(restType != HandType.NULL) {
            Hand safeFirst = null;
            Hand priorityFirst;
            Hand chosen;
            if(safeHands.c > 0) {
               safeFirst = safeHands.o(0);
            }

            // chosen is the first priority hand if there is no safe hand or it contains the first
            // safe hand, the first safe hand if it contains the first priority hand, and otherwise
            // null.
            if(priorityHands.c > 0) {
               priorityFirst = priorityHands.o(0);
               if(safeFirst == null) {
                  chosen = priorityFirst;
               } else if(priorityFirst.containsHand(safeFirst)) {
                  chosen = priorityFirst;
               } else if(safeFirst.containsHand(priorityFirst)) {
                  chosen = safeFirst;
               } else {
                  chosen = null;
               }
            } else {
               chosen = safeFirst;
            }

            // A pair remainder is led only when chosen is also a pair and hasPairAbove finds a
            // higher pair among the other seats.
            if(chosen != null && chosen.getType() == restType && restType == HandType.PAIR && hasPairAbove(chosen, playerId)) {
               return new Hand(rest);
            }
         }

         // The options are listed as winning, risky, blocking, priority, then safe. The blocking
         // loop and the two-or-three check return the first match in this order.
         a options = new a();

         for(i = 0; i < winningHands.c; ++i) {
            options.e(new Hand(winningHands.o(i).getCards()));
         }

         for(i = 0; i < riskyHands.c; ++i) {
            options.e(new Hand(riskyHands.o(i).getCards()));
         }

         for(i = 0; i < blockingHands.c; ++i) {
            options.e(new Hand(blockingHands.o(i).getCards()));
         }

         for(i = 0; i < priorityHands.c; ++i) {
            options.e(new Hand(priorityHands.o(i).getCards()));
         }

         for(i = 0; i < safeHands.c; ++i) {
            options.e(new Hand(safeHands.o(i).getCards()));
         }

         // Blocks any player whose whole hand is one combination by leading a different type, or
         // one that beats that hand. Only other players' hands can qualify
         // here, because a classifiable hand of this player returned above.
         for(i = 0; i < 4; ++i) {
            HandType playerType = TienLenRules.classifyHand(Game.getInstance().getHand(i).getCards());
            if(playerType != HandType.NULL) {
               for(j = 0; j < options.b; ++j) {
                  if(TienLenRules.classifyHand(((Hand)options.get(j)).getCards()) != playerType || ((Hand)options.get(j)).beats(Game.getInstance().getHand(i).getCards())) {
                     return new Hand(((Hand)options.get(j)).getCards());
                  }
               }
            }
         }

         if(options.b > 0) {
            Hand option;
            // With exactly two or three options, the first one findResponse does not reject is
            // led. Otherwise, or if every one is rejected, the option that sortByLowestCard puts
            // first is used.
            if(options.b == 2 || options.b == 3) {
               for(i = 0; i < options.b; ++i) {
                  option = (Hand)options.get(i);
                  boolean optionSafe = isSafeToPlay(playerId, option.getCards(), combos, false);
                  Hand response = findResponse(playerId, option, optionSafe, combos);
                  if(response != null) {
                     return option;
                  }
               }
            }

            return (Hand)TienLenRules.sortByLowestCard(options).first();
         } else {
            // With no options, the seat leads its first card as a single. If hand.get(0) throws,
            // an empty Hand is returned instead.
            a fallback = new a();

            try {
               fallback.e(hand.get(0));
            } catch (Exception e) {
               // an empty hand leaves the fallback empty
            }

            return new Hand(fallback);
         }
      }
   }
}
