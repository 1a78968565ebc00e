/*
 * Builds all 52 cards once, keeps their ids in an ordered list and a map from id to Card, and
 * exposes the single instance for static lookup and reordering. shuffleDeck permutes the id list
 * and repeats until isBadDealForPlayer accepts the order. It then sends that order to
 * TableActions.sendLog and passes every card to D0 at index 0 in list order. resetCardPositions
 * calls flipToBack on each card and places it at the screen centre.
 */
package app.table;

import app.cards.Game;
import app.cards.TableActions;
import app.game.GameRoot;
import app.game2.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;

public class Deck extends Group {

    public static Deck instance;

    public List<String> cardIds;
    public Map<String, Card> cardsById;

    public Deck(Group parent) {
        instance = this;

        parent.B0(this);

        cardIds = new ArrayList<>();
        cardsById = new HashMap<String, Card>();

        String id = "";
        // Ranks 1 to 13, each with the suffixes c, d, h and s, give ids from "1c" to "13s". Every
        // card is created at 640, 360.
        for (int i = 1; i <= 13; i++) {
            for (int j = 0; j < 4; j++) {
                if (j == 0) id = i + "c";
                if (j == 1) id = i + "d";
                if (j == 2) id = i + "h";
                if (j == 3) id = i + "s";

                Card card = new Card(id, 640, 360, this);
                cardIds.add(id);
                cardsById.put(id, card);
            }
        }
    }

    public static Card findCard(String id) {
        return instance.cardsById.get(id);
    }

    public static void placeCardAtTop(Actor card) {
        instance.Q0(card);
        instance.D0(0, card);
    }

    public static void placeCardAtBottom(Actor card) {
        instance.Q0(card);
        instance.B0(card);
    }

    public final boolean isBadDealForPlayer(List<String> cards) {
        // While the loss streak is below the threshold, every shuffle is accepted.
        if (RankTable.streak < GameConfig.consecutiveLoseNum) return false;

        // Every fourth card of the shuffled deck goes to the same hand.
        List<String> cardsOnHand = new ArrayList<String>();
        // With 52 ids this keeps indices 0, 4, ..., 48, which is thirteen cards.
        for (int i = 0; i < cards.size(); i++) {
            if (i % 4 == 0) {
                cardsOnHand.add(cards.get(i));
            }
        }
        return Game.hasEnoughGarbage(cardsOnHand, 2);
    }

    public Card getCard(String id) {
        return cardsById.get(id);
    }

    public void resetCardPositions() {
        for (String id : cardIds) {
            Card card = cardsById.get(id);
            card.flipToBack();
            card.m0(GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1);
        }
    }

    public void shuffleDeck() {
        Collections.shuffle(cardIds);

        if (isBadDealForPlayer(cardIds)) {
            // The return stops the rejected call from logging or reordering after the accepted
            // shuffle has already done so.
            shuffleDeck();
            return;
        }

        TableActions.sendLog(cardIds);

        H0();

        for (String id : cardIds) {
            Card card = cardsById.get(id);
            D0(0, card);
        }
    }
}
