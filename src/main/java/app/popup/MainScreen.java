/*
 * Builds the in-game table screen: a full-screen background and bet label, a set of static layer
 * groups, and the buttons that pass player input to BattleManager, RankTable, TurnHistory and the
 * popup screens. Other code drives the turn flow from outside. startNewGame starts GameManager and
 * then clears the two action buttons. startHumanTurn refreshes RankTable's cards and sets
 * boluotButton from the table state. Leaving the table always goes through showExitDialog, which
 * charges four times BetScreen.betAmount when RankTable reports that the player cannot leave
 * freely.
 */
package app.popup;

import app.cardgame.TurnHistory;
import app.cards.Game;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.UiFactory;
import app.game2.NumberFormatter;
import app.table.RankTable;
import app.ui.SoundManager;

import ads.manager.GameController;

import battle.BattleManager;
import battle.GameManager;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.k.Button;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.l.ClickListener;

/**
 * Only one MainScreen is expected at a time: each construction overwrites the static instance and
 * every static layer and badge field.
 */
public class MainScreen extends Group {

    public static MainScreen instance;
    public static Group bgLayer;
    public static Group uiLayer;
    public static Group popupLayer;
    public static Group buttonLayer;
    public static Group rootLayer;
    /**
     * Badge images are made at the end of the constructor, each placed 10 off the L and N values
     * of the button it belongs to; they are static so they can be reached without the instance.
     */
    public static Image questCircle;
    public static Image spinCircle;
    public static Image background;

    public Group continueButton;
    public Group menuButton;
    public Button danhButton;
    public Button boluotButton;
    public Button xepbaiButton;

    public Label titleLabel;
    public Group reportButton;

    public MainScreen() {
        // Set first so that listeners and static helpers such as returnToMenu and runDelayed
        // reach this screen.
        instance = this;

        // The background is created first and sized to GameRoot's screen size; titleLabel takes
        // its position from background, 50 below N(1), so the background must exist before the
        // label.
        background = UiFactory.createImage(
                Assets.getTextureRegion("bg_tlmn"),
                0, 0,
                12,
                GameRoot.screenWidth, GameRoot.screenHeight,
                this
        );

        titleLabel = UiFactory.createCustomLabel(
                Assets.getFont("font_cuoc"),
                "MỨC CƯỢC: ",
                Color.WHITE,
                0.8f,
                background.L(1),
                background.N(1) - 50,
                1,
                this
        );

        // These layers are static: FloatingText parents its labels on popupLayer and runDelayed
        // uses rootLayer, so both need this constructor to have run.
        bgLayer = new Group();
        uiLayer = new Group();
        popupLayer = new Group();
        buttonLayer = new Group();

        // bgLayer, uiLayer and popupLayer go into rootLayer in that order, while buttonLayer is
        // given to this screen directly, ahead of rootLayer, so the buttons are not inside
        // rootLayer.
        rootLayer = new Group();

        rootLayer.B0(bgLayer);
        rootLayer.B0(uiLayer);
        rootLayer.B0(popupLayer);

        B0(buttonLayer);
        B0(rootLayer);

        // The screen is handed to GameRoot at layer 0 once its layers exist; every button below is
        // added to buttonLayer afterwards.
        GameRoot.instance.addToLayer(0, this);

        // Continue button
        continueButton = UiFactory.createTextButton(
                "tiếp tục", Color.WHITE, 1, 0, 720,
                10, 100, 50, buttonLayer
        );
        // Replays a turn recorded by BattleManager; no turn check is made here.
        continueButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                BattleManager.instance.replayRecordedTurn();
            }
        });
        continueButton.t0(false);

        // Menu button
        menuButton = UiFactory.createButtonFromRegion(
                Assets.getTextureRegion("btn_menu"),
                GameRoot.screenWidth - 15, GameRoot.screenHeight - 15,
                18, buttonLayer
        );
        // Goes through returnToMenu, which only opens the exit dialog; nothing is left or charged
        // until that dialog's exit action runs.
        menuButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                MainScreen.returnToMenu(MainScreen.this);
            }
        });

        // Action buttons
        danhButton = UiFactory.createButton(Assets.getTextureRegion("btn_danh"),
                0.7f * GameRoot.screenWidth, 160,
                4, 200, 100, buttonLayer);

        danhButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // Acts only on the human's turn, and RankTable commits the play before
                // BattleManager.finishTurn ends the turn.
                if (BattleManager.instance.isHumanTurn()) {
                    RankTable.instance.commitPlay();
                    BattleManager.instance.finishTurn();
                }
            }
        });

        boluotButton = UiFactory.createButton(Assets.getTextureRegion("btn_boluot"),
                0.3f * GameRoot.screenWidth, 160,
                4, 200, 100, buttonLayer);

        boluotButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // Passing is left to RankTable.onPassTurn alone; unlike danhButton, this listener
                // does not call BattleManager.finishTurn.
                if (BattleManager.instance.isHumanTurn()) {
                    RankTable.instance.onPassTurn();
                }
            }
        });

        xepbaiButton = UiFactory.createButtonFromRegion(
                Assets.getTextureRegion("btn_xepbai"),
                GameRoot.screenWidth, 0,
                20, buttonLayer
        );

        xepbaiButton.m(new LeftClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // Sorting has no turn check and can run at any time.
                SoundManager.playSound("pop");
                RankTable.instance.sortCards();
            }
        });

        reportButton = UiFactory.createTextButton(
                "report", Color.WHITE, 1, GameRoot.screenWidth, 0,
                20, 100, 50, buttonLayer
        );

        reportButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                GameGlobals.log("report");
                TurnHistory.instance.uploadLog();
            }
        });
        reportButton.t0(false);

        // Quest button
        Actor questButton = UiFactory.createButtonFromRegion(
                Assets.getTextureRegion("btn_quest"),
                15, GameRoot.screenHeight - 15,
                10, buttonLayer
        );

        questButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                MissionScreen.instance.show();
            }
        });

        questCircle = UiFactory.createImage(
                Assets.getTextureRegion("circle"),
                questButton.L(18) - 10,
                questButton.N(18) - 10,
                18, 30, 30, buttonLayer
        );

        // Spin button
        Actor spinButton = UiFactory.createButtonFromRegion(
                Assets.getTextureRegion("btn_spin2"),
                questButton.L(16), GameRoot.screenHeight - 15,
                10, buttonLayer
        );

        spinButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                SpinWheelScreen.instance.show();
            }
        });

        spinCircle = UiFactory.createImage(
                Assets.getTextureRegion("circle"),
                spinButton.L(18) - 10,
                spinButton.N(18) - 10,
                18, 30, 30, buttonLayer
        );
    }

    public static void returnToMenu(MainScreen mainScreen) {
        mainScreen.showExitDialog();
    }

    public static void runDelayed(float delay, Runnable runnable) {
        GameGlobals.addDelayedRunnable(rootLayer, delay, runnable);
    }

    public float getXepbaiOffset() {
        // Gap between xepbaiButton and RankTable's avatarGroup, read with L(8) on the button and
        // L(16) on the avatar; RankTable must already be built.
        Actor anchor = RankTable.instance.avatarGroup;
        return xepbaiButton.L(8) - anchor.L(16);
    }

    /**
     * Also covers xepbaiButton, unlike hideDanhAndBoluot, which leaves sorting available.
     */
    public void hideActionButtons() {
        danhButton.t0(false);
        boluotButton.t0(false);
        xepbaiButton.t0(false);
    }

    public final void showExitDialog() {
        // canLeaveFreely is read once, when the dialog opens, and the exit action uses that
        // captured value even if the table changes while the dialog is up. When it is false the
        // player is warned of, and later charged, four times the bet: a bet of 50000 gives 200000,
        // shown through formatCompact and passed to addScore as -200000.
        final boolean inGame = RankTable.instance.canLeaveFreely();
        final long penalty = 4L * BetScreen.betAmount;
        String message = !inGame
                ? "NẾU RỜI BÀN, BẠN SẼ BỊ PHẠT " + NumberFormatter.formatCompact(penalty)
                : "THOÁT KHỎI TRÒ CHƠI?";

        // Only one action is supplied; the other action slot is null.
        MessagePopup.instance.showChoices(
                message,
                new Runnable() {
                    @Override
                    public void run() {
                        // The exit action hides ResultScreen, drops both managers' callbacks and
                        // shows HomeScreen, and only after that charges the penalty.
                        ResultScreen.instance.hide();
                        BattleManager.instance.disposeCallbacks();
                        GameManager.instance.disposeCallbacks();
                        HomeScreen.instance.show();
                        if (!inGame) {
                            RankTable.instance.addScore(-penalty);
                        }
                    }
                },
                null,
                "THOÁT",
                "TIẾP TỤC"
        );
    }

    public void startNewGame() {
        // The event name carries the bet; a bet of 10000 logs NewGame_10000. The game is started
        // before the two action buttons get t0(false).
        GameController.callbacks.logEvent("NewGame_" + BetScreen.betAmount);
        GameManager.instance.startGame();
        hideDanhAndBoluot();
    }

    public void setXepbaiVisible(boolean visible) {
        xepbaiButton.t0(visible);
    }

    public void startHumanTurn() {
        RankTable.instance.refreshCards();
        danhButton.t0(false);
        // boluotButton gets t0(false) when the table's b value is 0 and t0(true) otherwise, while
        // danhButton always starts the turn with t0(false).
        boolean isFirstRound = Game.getInstance().getTableCards().b == 0;
        boluotButton.t0(!isFirstRound);
    }

    public void hideDanhAndBoluot() {
        danhButton.t0(false);
        boluotButton.t0(false);
    }

    /**
     * Runs the same teardown as the exit dialog's action but with no penalty, then
     * BattleManager.resetRound. Any exception from resetRound is dropped, so the switch to
     * HomeScreen above still stands.
     */
    public void resetGame() {
        ResultScreen.instance.hide();
        BattleManager.instance.disposeCallbacks();
        GameManager.instance.disposeCallbacks();
        HomeScreen.instance.show();
        try {
            BattleManager.instance.resetRound();
        } catch (Exception ignored) {
        }
    }
}
