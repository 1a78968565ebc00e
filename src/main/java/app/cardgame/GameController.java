package app.cardgame;

import battle.BattleManager;
import battle.CardTable;
import battle.GameManager;
import app.cards.Game;
import app.cards.TableActions;
import app.game.GameGlobals;
import app.game2.NumberFormatter;
import app.popup.BetScreen;
import app.popup.MainScreen;
import app.table.BaseTable;
import app.table.Deck;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.List;

public class GameController {
    /*
     * lưu bàn để tiếp tục chơi
     * */
    public static String resumeKey = "resumeGame";

    //---------------- resume ---------------------
    public static void restoreBoard() {
        BaseTable[] positions = BattleManager.instance.players;

        Game game = Game.getInstance();
        //load win
        byte[] wins = Game.getInstance().winIds;
        int i = 0;
        // The winIds index is the seat index. Negative entries are skipped, and the icon shows the
        // stored value plus one, which is also the seat's rank.
        for (i = 0; i < wins.length; i++) {
            if (wins[i] < 0) continue;
            positions[i].showRankIcon(wins[i] + 1);
            positions[i].rank = wins[i] + 1;
            positions[i].finished = true;
        }
        //load state
        for (i = 0; i < positions.length; i++) {
            Game.PlayerState state = game.getState(i);
            if (state == Game.PlayerState.SKIPED) {
                positions[i].showPassIcon();
            }
            if (state == Game.PlayerState.DEAD) {
                positions[i].showEffect("icon_chaybai");
                positions[i].finished = true;
            }
        }

        BaseTable.finishedCount = Game.getInstance().countWon();
    }

    public static boolean hasSavedGame() {
        // Returns false when nothing has ever been saved.
        boolean savedChoice = GameGlobals.getBoolean(resumeKey, false);
        return savedChoice;
    }

    public static void loadGame() {
        // autoSave clears the resume flag while ready is false, so it is set before the board is
        // rebuilt.
        BattleManager.instance.ready = true;
        FileHandle fileSaveLink = Gdx.files.local("save.txt");
        // Reads the board that autoSave wrote, so the keys must match SaveData.toJson.
        JsonValue root = new JsonReader().parse(fileSaveLink);
        SaveData saveData = new SaveData(root);
        MainScreen.instance.hideDanhAndBoluot();
        // A fresh Game is created before its table and round are loaded below.
        Game.createInstance();
        BetScreen.betAmount = saveData.bet;
        MainScreen.instance.titleLabel.setText("MỨC CƯỢC: " + NumberFormatter.formatCompact(BetScreen.betAmount));

        // hide cards that are neither in a hand nor on the table
        for (String cardId : Deck.instance.cardIds) {
            if (!saveData.containsCard(cardId)) {
                Deck.findCard(cardId).setVisible(false);
            }
        }

        BattleManager bm = BattleManager.instance;

        BaseTable[] positions = bm.players;
        bm.resetBoard();
        for (int i = 0; i < positions.length; i++) {
            // As a new deal does: rank 4 until the seat goes out (restoreBoard below).
            positions[i].resetState();
            positions[i].rotateProgress(0.99f);
            positions[i].setHand(saveData.cardSets[i]);
        }
        CardTable.instance.onPlayCards(0, saveData.outCard);
        Game game = Game.getInstance();
        game.setTable(TableActions.parseCards(saveData.outCard));

        // restoreBoard reads winIds and player states from the Game, so it runs after loadRound.
        game.loadRound();
        restoreBoard();
        GameManager.instance.startPlaying();
        bm.selectNextPlayer();
        bm.startTurn();

    }

    // Saves the current board locally so the game can be resumed
    public static void autoSave() {
        // When the game is not playing or not ready, the resume flag is cleared so that no old
        // board is offered.
        if (GameManager.instance == null) return;
        if (TurnHistory.disabled) return;
        if (!GameManager.instance.isPlaying()) {
            GameGlobals.putBoolean(resumeKey, false);
            return;
        }
        BattleManager bm = BattleManager.instance;
        if (!bm.ready){
            GameGlobals.putBoolean(resumeKey, false);
            return;
        }
        BaseTable[] positions = bm.players;
        // Returns without touching the resume flag, so an earlier save stays resumable.
        if(positions[0].isFinished()){
            // đã nhìn thấy rank trên người mình, thì cột detect done, ko tự lưu next round
            return;
        }
        GameGlobals.log("Save");
        // Four seats are assumed, and only positions 0 to 3 are written.
        List<String>[] cardSets = new List[4];
        for (int i = 0; i < cardSets.length; i++) {
            cardSets[i] = positions[i].handCards;
        }

        List<String> centerCards = CardTable.lastCards;
        JsonValue data = new SaveData(cardSets, centerCards, BetScreen.betAmount).toJson();
        FileHandle fileSaveLink = Gdx.files.local("save.txt");
        String json = data.toJson(JsonWriter.OutputType.json);
        fileSaveLink.writeString(json, false);

        // The flag turns true only after the file write returns; if the write throws, the flag
        // keeps its earlier value.
        Game.getInstance().saveRound();
        GameGlobals.putBoolean(resumeKey, true);

    }
}
