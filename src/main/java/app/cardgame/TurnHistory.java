/*
 * Records a round as an ordered list of turns, each a seat number with the cards it played. turns
 * and plays are parallel lists that share an index. The cursor replays them: read currentTurn and
 * currentPlay, call nextTurn, and stop when isFinished is true. When disabled is set, recording
 * and uploading do nothing, and reset loads the turns from the local file that uploadLog writes.
 */
package app.cardgame;

import java.util.ArrayList;
import java.util.List;

import app.game2.DataUtil;
import app.score.StringUtil;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

public class TurnHistory {
    //danh sách lượt đi, ai ăn ai
    public static TurnHistory instance;
    public static boolean disabled = false;
    /** Where uploadLog sends the log; the JSON follows it. */
    public static String logUrl = "https://mb.game.example/logtlmn?data=";
    public List<String> cards; //[] "tlM3",...
    public List<Integer> turns; // []; lượt dành cho từng player
    public List<List<String>> plays; // [ [] ];   [ tlbab3,bab5] ; moi buoc out bai
    public int cursor = 0;

    public TurnHistory() {
        instance = this;
        cards = new ArrayList<>();
        plays = new ArrayList<>();
        turns = new ArrayList<>();
    }

    public void recordTurn(int turn, List<String> cards) {
        if (disabled) return;
        turns.add(turn);
        List<String> array = new ArrayList<>();
        // The cards are copied so later changes to the caller's list do not alter the record. A
        // null list is stored as an empty play.
        if (cards != null) array.addAll(cards);
        plays.add(array);
    }

    /**
     * Leaves cursor unchanged; reset sets it back to 0.
     */
    public void clear() {
        cards.clear();
        turns.clear();
        plays.clear();
    }

    public List<String> currentPlay() {
        // Throws once the cursor has passed the last turn, so check isFinished first.
        return plays.get(cursor);
    }

    public int currentTurn() {
        return turns.get(cursor);
    }

    public void nextTurn() {
        cursor++;
    }

    public boolean isFinished() {
        return cursor >= turns.size();
    }

    public final JsonValue turnsToJson() {
        JsonValue json = new JsonValue(JsonValue.ValueType.array);
        for (int i = 0; i < turns.size(); i++) {
            JsonValue item = new JsonValue(JsonValue.ValueType.object);
            item.addChild("turn", new JsonValue(turns.get(i).intValue()));
            item.addChild("played", DataUtil.fromStringList(plays.get(i)));
            json.addChild(item);
        }
        return json;
    }


    public JsonValue toJson() {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        JsonValue cardsJson = DataUtil.fromStringList(cards);
        json.addChild("listCard", cardsJson);
        json.addChild("info", turnsToJson());
        return json;
    }


    public final void loadFromFile() {
        JsonValue json = DataUtil.loadJson("test.txt");
        // cards is replaced, but turns and plays are appended to, so reset clears them before
        // calling this.
        cards = DataUtil.toStringList(json.get("listCard"));
        JsonValue turnsSection = json.get("info");
        for (int i = 0; i < turnsSection.size; i++) {
            JsonValue item = turnsSection.get(i);
            int turn = item.getInt("turn");
            List<String> played = DataUtil.toStringList(item.get("played"));
            this.turns.add(turn);
            this.plays.add(played);
        }
    }


    public void uploadLog() {
        if (disabled) return;
        JsonValue json = toJson();
        // The JSON is URL-encoded, as a query value must be.
        String url = logUrl + StringUtil.urlEncode(json.toJson(JsonWriter.OutputType.json));
        DataUtil.fetchUrl(url);
        // Writes the same file that loadFromFile reads, so an uploaded round can be replayed
        // later.
        DataUtil.saveJson("test.txt", json);
    }


    public void reset(List<String> remoteCards) {
        clear();
        if (disabled) {
            loadFromFile();
        } else cards.addAll(remoteCards);
        cursor = 0;
    }
}
