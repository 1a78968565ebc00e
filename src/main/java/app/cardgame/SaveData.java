/*
 * Holds a saved board: one card list per seat, the cards on the table and the bet. The first
 * constructor stores the given lists as they are, and the JSON constructor rebuilds them. toJson
 * writes the object under the keys "cardsets", "outCard" and "bet", which are the same keys the
 * JSON constructor reads.
 */
package app.cardgame;

import java.util.List;

import app.game2.DataUtil;

import com.badlogic.gdx.utils.JsonValue;

public class SaveData {
    public List<String>[] cardSets;
    public List<String> outCard;
    public long bet;

    public SaveData(List<String>[] cardSets, List<String> outCard, long bet) {
        this.cardSets = cardSets;
        this.outCard = outCard;
        this.bet = bet;
    }

    public SaveData(JsonValue json) {
        JsonValue cardsets = json.get("cardsets");
        // The number of hands comes from the saved array, not a fixed seat count.
        cardSets = new List[cardsets.size];
        int i = 0;
        for (i = 0; i < cardSets.length; i++) {
            JsonValue child = cardsets.get(i);
            List<String> listCard = DataUtil.toStringList(child);
            cardSets[i] = listCard;
        }
        JsonValue chidoutCard = json.get("outCard");
        outCard = DataUtil.toStringList(chidoutCard);
        bet = json.getLong("bet");
    }

    public final JsonValue cardSetsToJson() {
        JsonValue cardList = new JsonValue(JsonValue.ValueType.array);
        for (List<String> list : cardSets) {
            cardList.addChild(DataUtil.fromStringList(list));
        }
        return cardList;
    }

    /**
     * True when the card is in any saved hand or on the table.
     */
    public boolean containsCard(String cardId) {
        for (List<String> list : cardSets) {
            if (list.contains(cardId)) return true;
        }
        return outCard.contains(cardId);
    }

    public JsonValue toJson() {
        JsonValue root = new JsonValue(JsonValue.ValueType.object);
        JsonValue cardSetsJson = cardSetsToJson();
        JsonValue outCardJson = DataUtil.fromStringList(outCard);
        root.addChild("cardsets", cardSetsJson);
        root.addChild("outCard", outCardJson);
        root.addChild("bet", new JsonValue(bet));
        return root;
    }
}
