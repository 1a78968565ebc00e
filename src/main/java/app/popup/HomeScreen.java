/*
 * Builds and runs the home menu popup: a background and a figure, buttons that open other screens,
 * a bottom bar of spin, gift, rate, sound and help controls, a player avatar box, and a scrollable
 * hundred-row leaderboard with a separate row for the player's own rank. The constructor wires
 * everything once and stores itself in the static instance. show refreshes the leaderboard and
 * sets the static active flag, and hide clears it. loadScores builds the ranking from stored
 * preferences and binds Profile data into LeaderRow objects that are built once and reused. A
 * per-frame action swaps the leaderboard for a loading effect while the callbacks report no
 * connection.
 */
package app.popup;

import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game.actor.FigureActor;
import app.game2.NumberFormatter;
import app.profile.Profile;
import app.table.RewardMenu;
import app.ui.SoundManager;
import battle.BattleManager;
import battle.GameManager;
import quests.QuestManager;
import app.cardgame.TurnHistory;
import ads.manager.GameController;

import java.util.Comparator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import v.b.a.y.a.Action;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.k.Button;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.k.ScrollPane;
import v.b.a.y.a.k.Table;
import v.b.a.y.a.l.ClickListener;
import v.b.a.y.a.l.Drawable;
import v.b.a.y.a.l.TextureRegionDrawable;
import v.b.a.z.Array;

/**
 * Every actor is added to the inherited panel, and show and hide pass through to the base popup
 * after this class updates its own state.
 */
public class HomeScreen extends BasePopup {

    public Image giftCircle;
    public Button btnStart;
    public Table listPanel;

    /**
     * Static, so each construction replaces the effect that other code reaches through the class.
     */
    public static ParticleEffectActor spinEffect;

    public RewardMenu giftWidget;
    /**
     * Filled with 100 rows by initLists; loadScores rebinds and re-adds these same rows on every
     * refresh instead of creating new ones.
     */
    public LeaderRow[] rowArray;
    /**
     * Static and reassigned by each constructor; updateQuestMarkers reads whichever marker was
     * created last.
     */
    public static Image questCircle;

    public Image avatarImage;
    public Label nameLabel;
    public Label moneyLabel;

    /**
     * Both fonts must be loaded before any LeaderRow is built, because buildRow passes them to its
     * labels.
     */
    public BitmapFont font;

    public BitmapFont purpleRankFont;

    /**
     * Assigned first in the constructor, so the listeners and other screens that use
     * HomeScreen.instance see the most recently built screen.
     */
    public static HomeScreen instance;

    /**
     * Shown below the leaderboard box with the player's own rank, or "99+" when the player is not
     * in the list.
     */
    public LeaderRow myRankRow;

    public Image logoGroup;

    public Actor leaderboardButton;
    public Actor leaderboardBox;

    public Group badgeGroup;

    /**
     * Created with the field but only added to panel in initLoadingIndicator.
     */
    public Group loadingGroup = new Group();

    public Table leaderboardPanel;

    /**
     * True between show and hide; static so it can be read without an instance.
     */
    public static boolean active;

    public static void updateQuestMarkers(){
        // This needs the constructor to have set questCircle. Both quest markers show only while a
        // reward can be claimed.
        boolean show = QuestManager.hasClaimable();
        questCircle.setVisible(show);
        MainScreen.questCircle.setVisible(show);
    }

    /**
     * The figure is parented to panel and not stored; its scale follows the vertical screen scale
     * times 1.15.
     */
    public final void addFigure(){
        float x = GameRoot.screenWidth/2+180;
        FigureActor fa = new FigureActor("figure",x, 80,4,panel);
        fa.setScale(GameRoot.scaleY*1.15f);
    }

    /**
     * The circle image is added before the label, so the label is child 1 of the group;
     * setMoreGamesCount depends on that order.
     */
    public final void addCircleBadge(float x, float y, int align){
        TextureRegion region = Assets.getTextureRegion("circle");
        Group group = new Group();
        // badgeGroup keeps only the latest group. It stays hidden until setMoreGamesCount shows it.
        badgeGroup = group;
        group.setSize(region.getRegionWidth(),region.getRegionHeight());
        group.setPosition(x,y,align);
        panel.addActor(group);

        UiFactory.createSizedCenteredImage(region,40,40,group);
        UiFactory.createDefaultLabel("1", Color.WHITE,1,group.getWidth()/2,group.getHeight()/2,1,group);

        badgeGroup.setVisible(false);
    }

    /**
     * The group is laid out in a fixed 1280-wide space and then scaled by the horizontal screen
     * scale, so the child coordinates (such as the sound button at x 1220) stay in that space.
     */
    public final void addBottomBar(float footerHeight){
        Group group = new Group();
        group.setSize(1280,footerHeight);
        group.setScale(GameRoot.scaleX);
        panel.addActor(group);


        // The gift and rate buttons are placed relative to this button, so it has to be created
        // first.
        Actor btnSpinWheel = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btnSpinMenu"),
                group.getWidth()/2,0, 4,group);
        btnSpinWheel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                SpinWheelScreen.instance.show();}});


        // spinEffect is static and starts hidden. Other code only needs to show it, since the
        // effect is already running.
        spinEffect = new ParticleEffectActor("big2x2_RED.p", btnSpinWheel.getX(1), btnSpinWheel.getY(1)-20,group);
        spinEffect.start(false);
        spinEffect.setVisible(false);

        float y = group.getHeight()/2;
        Actor btnGift = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_gift"), btnSpinWheel.getX(16)+40, y, 8, group);
        giftCircle = UiFactory.createImage(Assets.getTextureRegion("circle"), btnGift.getX(10), btnGift.getY(10), 1,30,30,group);
        btnGift.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                SoundManager.playSound("pop");


                // A scale of 0 is taken to mean the widget is closed, so the same button opens or
                // closes it.
                if(getGiftWidget(HomeScreen.this).getScale() == 0){
                    getGiftWidget(HomeScreen.this).open();
                }else {
                    getGiftWidget(HomeScreen.this).close();
                }
            }
        });



        Actor btnRate = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_rate"), btnSpinWheel.getX(8)-40, y, 16, group);
        btnRate.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                GameController.callbacks.rateApp();
                GameController.callbacks.logEvent("Rate");
            }
        });

        // The gift listener above reads giftWidget only when clicked, through getGiftWidget, so
        // creating the widget after the listener is attached still works.
        giftWidget = new RewardMenu(btnGift.getX(2), btnGift.getY(2), 4, group);



        // Declared final so the mute listener below can capture it and swap its drawable.
        final Image btnSound = UiFactory.createImageAtSize(Assets.getTextureRegion("btn_soundOn"), 1220, y, 16, group);
        btnSound.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.toggleMute();
                SoundManager.playSound("pop");
            }
        });

        // SoundManager.listener holds one listener, so this assignment replaces any earlier one,
        // and the icon follows every later mute change.
        SoundManager.listener = new SoundManager.MuteListener() {
            @Override
            public void onMuteChanged(boolean isMuted) {
                String s = isMuted ? "btn_soundOff" : "btn_soundOn";
                btnSound.setDrawable(new TextureRegionDrawable(Assets.getTextureRegion(s)));
            }
        };


        Actor btnHelp = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_guide2"), btnSound.getX(8)-40, y, 16, group);
        btnHelp.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                RulesScreen.instance.show();
            }
        });


    }

    /**
     * The calls must run in this order: the bottom bar and the leaderboard box need the footer,
     * initLists must run before initLeaderboardPanel and before myRankRow is built, and the final
     * scaling and offsets use positions set earlier.
     */
    public HomeScreen(){
        instance = this;

        Image bg = UiFactory.createSizedCenteredImage(Assets.getTextureRegion("bg_start"),GameRoot.screenWidth,GameRoot.screenHeight,panel);

        addFigure();

        Actor footer = UiFactory.createImageAtSize(Assets.getTextureRegion("footer"),GameRoot.screenWidth/2,0,4,panel);
        // yy is the vertical centre of the screen space left after the footer height, offset by
        // the footer's own edge, and is used as the height of the right-hand button column.
        float yy = (GameRoot.screenHeight-footer.getHeight())/2 + footer.getY(2);

        Button btnMission = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_nhiemvu"),GameRoot.screenWidth-30,yy, 16,panel);
        btnMission.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                MissionScreen.instance.show();
            }
        });
        // This assignment is what updateQuestMarkers needs before it can be called.
        questCircle = UiFactory.createImage(Assets.getTextureRegion("circle"), btnMission.getX(18)-10, btnMission.getY(18)-10, 18,40,40,panel);



        // more gm
        Actor btnMoGame = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_gamekhac"),btnMission.getX(20)-20, btnMission.getY(20), 18,panel);
        btnMoGame.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                MoreGamesPopup.instance.show();
            }
        });
        addCircleBadge(btnMoGame.getX(18)-10,btnMoGame.getY(18)-10,18);





        btnStart = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_start"),btnMission.getX(18)+20,btnMission.getY(18), 20,panel);
        btnStart.addListener(new LeftClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                // Normal play turns turn history on; the hidden test button turns it off.
                TurnHistory.disabled = false;

                // With a saved game, the first choice opens BetScreen. The second hides this
                // screen, calls GameController.loadGame and logs "Resume".
                if(app.cardgame.GameController.hasSavedGame()){
                    MessagePopup.instance.showChoices("TIẾP TỤC TRÒ CHƠI", new Runnable() {
                        @Override
                        public void run() {
                            BetScreen.instance.show();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            HomeScreen.this.hide();
                            app.cardgame.GameController.loadGame();
                            GameController.callbacks.logEvent("Resume");
                        }
                    }, "KHÔNG","TIẾP TỤC");
                }else {
                    BetScreen.instance.show();
                }
            }
        });


        // The button is hidden, but its listener still resets the board and starts a new game
        // directly, with turn history disabled.
        Actor btnTest = UiFactory.createSizedTextButton("Test",Color.WHITE,1,GameRoot.screenWidth/2,300,1,panel);
        btnTest.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameGlobals.log("Test");
                hide();
                TurnHistory.disabled = true;
                BattleManager.instance.resetBoard();
                MainScreen.instance.startNewGame();
            }
        });
        btnTest.setVisible(false);



        addBottomBar(footer.getHeight());
        ////////// add leaderboard //////////
        Actor limitBox = new Group();
        limitBox.setSize(Assets.getTextureRegion("box_leaderboard").getRegionWidth(),Assets.getTextureRegion("box_leaderboard").getRegionHeight());
        panel.addActor(limitBox);
        limitBox.setOrigin(35,120);



        // For example, a scale of 1.5 gives 0.95, 2.0 gives 0.8 and 2.3 gives 0.75. Values from
        // 1.79 to 1.8, and 2.1 exactly, also fall to 0.75, and the initial 0.75 is always
        // overwritten.
        float scaleLimit = GameManager.instance.screenScale;
        float ratioLeaderBox = 0.75f;
        if(scaleLimit < 1.79f){
            ratioLeaderBox = 0.95f;
        }else if(scaleLimit > 1.8f && scaleLimit < 2.1f){
            ratioLeaderBox = 0.8f;
        }else {
            ratioLeaderBox = 0.75f;
        }
        limitBox.setSize(Assets.getTextureRegion("box_leaderboard").getRegionWidth()*ratioLeaderBox,Assets.getTextureRegion("box_leaderboard").getRegionHeight()*ratioLeaderBox);



        // The logo size is 273 by 120 times uniformScale times 0.8; at uniformScale 1 that is
        // about 218.4 by 96.
        logoGroup = UiFactory.createImage(Assets.getTextureRegion("logo_tl"), 200, GameRoot.screenHeight, 2,273*GameRoot.uniformScale*0.8f,GameRoot.uniformScale*120*0.8f,panel);


        Actor lb = UiFactory.createImageAtSize(Assets.getTextureRegion("box_leaderboard"), logoGroup.getX(1), logoGroup.getY(4), 2,panel);
        leaderboardBox = lb;
        // After resizing, the box is placed again, with a 10-unit raise, because the aligned
        // position set at creation was worked out from the old size; the leaderboard button below
        // is handled the same way.
        lb.setSize(lb.getWidth()*GameRoot.uniformScale, leaderboardBox.getHeight()*GameRoot.uniformScale);
        leaderboardBox.setPosition(logoGroup.getX(1), logoGroup.getY(4)+10, 2);

        Actor lbButton = UiFactory.createImageAtSize(Assets.getTextureRegion("btn_leaderboard"), leaderboardBox.getX(1), leaderboardBox.getY(2), 2,panel);
        leaderboardButton = lbButton;
        lbButton.setSize(lbButton.getWidth()*GameRoot.uniformScale, leaderboardButton.getHeight()*GameRoot.uniformScale);
        leaderboardButton.setPosition(leaderboardBox.getX(1), leaderboardBox.getY(2), 2);

        initLists();
        initLeaderboardPanel();


        // Built after initLists, so the fonts its labels need are already loaded.
        myRankRow = new LeaderRow();

        // The first refresh runs before the rank row is restyled, so the row already holds bound
        // text when its background is changed.
        refreshLeaderboard();

        // Child 0 is the node_leaderboard image, because buildRow adds it first.
        Image myRankBackground = (Image)(myRankRow.getChildren().get(0));
        myRankBackground.setSize(360*GameRoot.uniformScale, GameRoot.uniformScale*86);
        UiFactory.setRegion(myRankBackground,Assets.getTextureRegion("myRankBox"));
        // listPanel's parent is the scroll pane and its grandparent is leaderboardPanel, so this
        // works only after initLeaderboardPanel has wrapped listPanel.
        myRankRow.setPosition(listPanel.getParent().getParent().getX(1)-10, leaderboardBox.getY(4), 4);



        panel.addActor(leaderboardPanel);
        panel.addActor(myRankRow);


        panel.removeActor(logoGroup);
        // logoGroup is moved just after bg in child order, so it is drawn over the background and
        // under everything else.
        panel.addActorAfter(bg,logoGroup);
        logoGroup.layout();






        initAvatarBox(footer);
        initLoadingIndicator(leaderboardPanel.getX(1), leaderboardPanel.getY(1));


        // The origins are set before scaling so that the 0.78 scale is applied around that origin
        // and not the default one.
        btnStart.setOrigin(1);
        btnMission.setOrigin(1);
        btnMoGame.setOrigin(1);



        btnStart.setScale(0.78f);
        btnMission.setScale(0.78f);
        btnMoGame.setScale(0.78f);


        // Each marker is moved along with its button by a similar offset so it stays near the
        // button's corner after the shift.
        btnStart.moveBy(0,10);
        btnMission.moveBy(0,55);
        questCircle.moveBy(-15,40);
        btnMoGame.moveBy(0,100);
        badgeGroup.moveBy(-10,90);


        // Runs last so the effects start at the buttons' final, shifted positions.
        playSlideAnimation(btnMission);
        playSlideAnimation(btnStart);
    }

    /**
     * Gives the anonymous listeners access to the outer instance's fields.
     */
    public static RewardMenu getGiftWidget(HomeScreen ui){
        return ui.giftWidget;
    }

    public static Group getLoadingGroup(HomeScreen ui){
        return ui.loadingGroup;
    }

    @Override
    public void hide() {
        active = false;
        super.hide();
    }

    /**
     * Refreshing on every show lets the ranking pick up money earned since the last visit.
     */
    @Override
    public void show() {

        refreshLeaderboard();

        active = true;
        super.show();
    }

    /**
     * Fonts are loaded before the row loop because each LeaderRow reads them in its constructor.
     */
    public void initLists(){
        listPanel = new Table();
        listPanel.setPosition(0,0,1);
        listPanel.top();
        listPanel.left();

        rowArray = new LeaderRow[100];


        font = Assets.getFont("font");



        purpleRankFont = Assets.getFont("purpleRank");



        for (int i = 0; i < 100; i++) {
            LeaderRow row = new LeaderRow();
            rowArray[i] = row;

        }
    }


    /**
     * Needs leaderboardBox to be placed and listPanel to exist. The panel is 200 units shorter
     * than the box and sits 110 below its anchor.
     */
    public final void initLeaderboardPanel(){
        leaderboardPanel = new Table();
        leaderboardPanel.setSize(leaderboardBox.getWidth(),leaderboardBox.getHeight()-200);
        leaderboardPanel.setPosition(leaderboardBox.getX(1), leaderboardBox.getY(2)-110, 2);

        ScrollPane scrollPane = new ScrollPane(listPanel);
        // Horizontal scrolling is turned off, so the list scrolls only vertically.
        scrollPane.setScrollingDisabled(true,false);
        leaderboardPanel.add(scrollPane).expand().fill();
    }

    /**
     * A click on the 90-by-90 box, not on the 70-by-70 avatar drawn over it, opens avatar
     * selection.
     */
    public final void initAvatarBox(Actor footer){
        Actor avatarBox = UiFactory.createImage(Assets.getTextureRegion("avatarBox"), 20, footer.getY(1), 8,90,90,panel);
        avatarImage = UiFactory.createImage(Assets.getTextureRegion("ava0"), avatarBox.getX(1), avatarBox.getY(1), 1,70,70,panel);
        avatarBox.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                AvatarSelectScreen.instance.show();
            }
        });

        nameLabel = UiFactory.createDefaultLabel("Player", Color.WHITE,1, avatarImage.getX(16)+20, avatarImage.getY(16), 12,panel);

        Actor moneyFrame = UiFactory.createImageAtSize(Assets.getTextureRegion("ava_overlay"), avatarImage.getX(16)+20, avatarImage.getY(16), 10,panel);
        // "100k" is placeholder text that stays until setMoney is called.
        moneyLabel = UiFactory.createDefaultLabel("100k", Color.YELLOW,1, moneyFrame.getX(1), moneyFrame.getY(1), 1,panel);
    }

    /**
     * The effect is parented to panel and not stored. A button 100 units tall gives the first
     * emitter a spawn height of 60.
     */
    public final void playSlideAnimation(Button button){
        ParticleEffectActor slide = new ParticleEffectActor("btslide", button.getX(1), button.getY(1)-10, panel);
        // tie the first emitter's value to the button height
        slide.effect.getEmitters().get(0).getSpawnHeight().setHigh(button.getHeight()*0.6f);
        slide.start(false);
    }


    /**
     * An inner class, so each row reads the outer screen's fonts when it is built.
     */
    public class LeaderRow extends Group {

        public Label rankLabel;
        public Image rowAvatar;
        public Label rowNameLabel;
        public Label rowScoreLabel;
        public int avatarIndex;
        public String displayName;
        public String moneyText;
        public int rankIndex;

        public LeaderRow(){
            buildRow();
        }

        /**
         * The background image is added first and sized to the whole row, which the constructor
         * relies on when it restyles myRankRow's child 0.
         */
        public void buildRow(){
            TextureRegion bg = Assets.getTextureRegion("node_leaderboard");
            setSize(bg.getRegionWidth()*GameRoot.uniformScale, bg.getRegionHeight()*GameRoot.uniformScale);
            Actor nodeLeader = UiFactory.createImageAtSize(bg,0,0, 12,this);
            nodeLeader.setSize(getWidth(), getHeight());

            rankLabel = UiFactory.createCustomLabel(purpleRankFont, "", Color.WHITE, GameRoot.uniformScale,10, nodeLeader.getHeight()/2, 8,this);
            rowAvatar =UiFactory.createImageAtSize(Assets.getTextureRegion("ava0"), rankLabel.getX(16)+40, nodeLeader.getY(1), 8,this);
            rowAvatar.setScale(GameRoot.uniformScale*0.7f);
            rowAvatar.setOrigin(1);

            rowNameLabel = UiFactory.createStyledLabel(font, "Player", 8, Color.WHITE,GameRoot.uniformScale*0.7f, nodeLeader.getX(16), rowAvatar.getY(1)+20, 16, nodeLeader.getWidth()/2, GameRoot.uniformScale*35, this);
            rowScoreLabel = UiFactory.createStyledLabel(font, "5M", 8, Color.YELLOW,GameRoot.uniformScale*0.7f, nodeLeader.getX(16), rowAvatar.getY(1)-10, 16, rowNameLabel.getWidth(), rowNameLabel.getHeight(), this);
        }


        /**
         * The Profile fields are read crosswise: loadScores stores the money text in name, the
         * display name in title, the avatar index in id and the zero-based rank in level.
         */
        public void bindEntry(Profile p){
            this.moneyText = p.name;
            this.displayName = p.title;
            this.avatarIndex = p.id;
            this.rankIndex = p.level;

            refreshRow();
        }

        /**
         * Ranks are shown one-based, so index 0 shows "1". Index -1 would show "0" and is replaced
         * with "99+".
         */
        public void refreshRow(){

            rankLabel.setText(""+(rankIndex+1));
            if(rankIndex == -1){
                rankLabel.setText("99+");
            }

            UiFactory.setRegion(rowAvatar, Assets.getFrame("ava",avatarIndex));
            UiFactory.fitLabelWidth(rowNameLabel,displayName,0.7f);

            // moneyText holds the money as a string. A non-numeric value throws here, and loadScores
            // catches it.
            UiFactory.fitLabelWidth(rowScoreLabel, NumberFormatter.formatCompact(Long.parseLong(moneyText)),0.7f );
        }

    }


    /**
     * Only the footer avatar and name change; the leaderboard rows keep their own bound data until
     * the next refresh.
     */
    public void setPlayerInfo(Drawable drawable, String name){
        avatarImage.setDrawable(drawable);
        nameLabel.setText(name);
    }

    public void setMoney(long money){
        GameGlobals.log("mm "+money);
        String text = NumberFormatter.formatCompact(money);
        moneyLabel.setText(text);
    }

    /**
     * Requires addCircleBadge to have run. It reads child 1, the label, and once shown the badge
     * stays visible.
     */
    public void setMoreGamesCount(int count){
        badgeGroup.setVisible(true);
        Label label = (Label)badgeGroup.getChildren().get(1);
        label.setText(""+count);
    }

    public void refreshLeaderboard(){
        loadScores();
    }





    /**
     * Static, so it is read once when the class loads, and GameController.callbacks must already
     * be set by then. The stored value, or this default of 100 names, is split on commas.
     */
    public static String topNamesRaw = GameController.callbacks.getString("key_listNameTop100","Rival 1,Rival 2,Rival 3,Rival 4,Rival 5,Rival 6,Rival 7,Rival 8,Rival 9,Rival 10,Rival 11,Rival 12,Rival 13,Rival 14,Rival 15,Rival 16,Rival 17,Rival 18,Rival 19,Rival 20,Rival 21,Rival 22,Rival 23,Rival 24,Rival 25,Rival 26,Rival 27,Rival 28,Rival 29,Rival 30,Rival 31,Rival 32,Rival 33,Rival 34,Rival 35,Rival 36,Rival 37,Rival 38,Rival 39,Rival 40,Rival 41,Rival 42,Rival 43,Rival 44,Rival 45,Rival 46,Rival 47,Rival 48,Rival 49,Rival 50,Rival 51,Rival 52,Rival 53,Rival 54,Rival 55,Rival 56,Rival 57,Rival 58,Rival 59,Rival 60,Rival 61,Rival 62,Rival 63,Rival 64,Rival 65,Rival 66,Rival 67,Rival 68,Rival 69,Rival 70,Rival 71,Rival 72,Rival 73,Rival 74,Rival 75,Rival 76,Rival 77,Rival 78,Rival 79,Rival 80,Rival 81,Rival 82,Rival 83,Rival 84,Rival 85,Rival 86,Rival 87,Rival 88,Rival 89,Rival 90,Rival 91,Rival 92,Rival 93,Rival 94,Rival 95,Rival 96,Rival 97,Rival 98,Rival 99,Rival 100");
    public static String[] topNames = topNamesRaw.split(",");

    /**
     * The stored list holds money values as comma-separated longs, kept in descending order when
     * written here.
     */
    public static String moneyListKey = "listMoneyTop100";



    /**
     * Any exception, such as a non-numeric stored value or fewer than 100 money entries, is caught
     * and only hides myRankRow; rows already added to listPanel stay.
     */
    public final void loadScores(){
        try {
            // The best money ever seen is kept separately and raised whenever current money
            // exceeds it, so the player's leaderboard entry never drops below a past best.
            long highestMoney = GameGlobals.getLong("HighScoreTop100",0);
            long myMoney = GameGlobals.getLong("money",0);

            if(highestMoney < myMoney){
                GameGlobals.putLong("HighScoreTop100",myMoney);
                highestMoney = myMoney;
            }


            // Names are copied into a new Array on every call, so removing them below leaves the
            // static array intact.
            Array<String> topNames = new Array<String>();
            topNames.addAll(HomeScreen.topNames);

            Array<Long> topMoneys = new Array<Long>();
            String values = GameGlobals.getString(moneyListKey,"");
            if(!values.equals("")){
                String[] valueArray = values.split(",");
                for (int i = 0; i < valueArray.length; i++) {
                    topMoneys.add(Long.parseLong(valueArray[i]));
                }
                topMoneys.sort(new Comparator<Long>() {
                    @Override
                    public int compare(Long o1, Long o2) {
                        return o1 > o2 ? -1 : o1 < o2 ? 1 : 0;
                    }
                });

                // The last stored value is the smallest because the list is saved sorted. For
                // example, with a smallest of 500,000,000 and a best of 600,000,000, the smallest
                // is replaced by the best.
                long smallestMoney = Long.parseLong(valueArray[valueArray.length-1]);

                if(highestMoney >= smallestMoney){
                    topMoneys.removeIndex(topMoneys.size - 1);
                    topMoneys.add(highestMoney);
                    topMoneys.sort(new Comparator<Long>() {
                        @Override
                        public int compare(Long o1, Long o2) {
                            return o1 > o2 ? -1 : o1 < o2 ? 1 : 0;
                        }
                    });

                    // One name is dropped to match the dropped money, though the list read at the
                    // next refresh is the saved one, without this replacement.
                    topNames.removeIndex(topNames.size - 1);
                }
            }else {
                for (int i = 0; i < 100; i++) {
                    // Integer division then multiplication rounds down to a multiple of 1000, so
                    // 712,345,678 becomes 712,345,000.
                    topMoneys.add(MathUtils.random(500000000L,900000000L)/1000*1000);
                }

                topMoneys.sort(new Comparator<Long>() {
                    @Override
                    public int compare(Long o1, Long o2) {
                        return o1 > o2 ? -1 : o1 < o2 ? 1 : 0;
                    }
                });

                for (Long l : topMoneys){
                    values += l + ",";
                }

                // The substring strips the trailing comma left by the join loop.
                GameGlobals.putString(moneyListKey,values.substring(0,values.length()-1));
            }


            Array<Profile> nodeArray = new Array<Profile>();


            // Counts how many refreshes have found the player in the first eleven positions.
            int topCount = GameGlobals.getInt("countOnTop10",0);
            boolean isInserted = false;
            // i and g advance together, so avatars cycle through 0 to 13 and row 15 gets avatar 1.
            for (int i = 0,g = 0; i < 100; i++, g++) {

                long nodeMoney = topMoneys.get(i);

                int avatarId = g % 14;
                // Each non-player row takes the first remaining name and then removes it, so the
                // next row gets the next name. The player's row does not use up a name.
                String nodeName = topNames.size == 0 ? "" : topNames.first();

                // Only the first row whose money equals the best exactly becomes the player's row,
                // using the saved name and avatar.
                if(!isInserted && nodeMoney == highestMoney){
                    isInserted = true;
                    nodeName = GameGlobals.getString("name","Player");
                    avatarId = GameGlobals.getInt("avatar_index", 0);

                    // i <= 10 covers indices 0 to 10, eleven positions.
                    if(i <= 10){

                        topCount++;
                        GameGlobals.putInt("countOnTop10",topCount);
                        // after the fifth time in the top ranks, add scores around the player's money and rebuild
                        if(topCount == 5){
                            // Setting -1 before recursing keeps the recursive call from triggering
                            // again at once; six more top placings (-1 to 5) are needed to reach 5
                            // again.
                            GameGlobals.putInt("countOnTop10",-1);
                            for (int m = 0; m < 100; m++) {
                                // For a best of 1,000,000, the new values fall between 500,000 and
                                // 2,000,000. The saved list then holds 200 entries, and the loop
                                // reads only the first 100.
                                topMoneys.add(MathUtils.random(highestMoney/2,highestMoney*2)/1000*1000);
                            }

                            topMoneys.sort(new Comparator<Long>() {
                                @Override
                                public int compare(Long o1, Long o2) {
                                    return o1 > o2 ? -1 : o1 < o2 ? 1 : 0;
                                }
                            });

                            values = "";
                            for (Long l : topMoneys){
                                values += l + ",";
                            }

                            GameGlobals.putString(moneyListKey,values.substring(0,values.length()-1));

                            // The rebuilt list is loaded by starting over, and the return stops
                            // this pass from binding stale data.
                            loadScores();
                            return;
                        }

                    }
                }else {
                    if(topNames.contains(nodeName,false)){
                        topNames.removeValue(nodeName, false);
                    }
                }



                // The money is passed as text in the first field, which refreshRow parses back to
                // a long.
                nodeArray.add(new Profile(nodeMoney+"",avatarId,nodeName, i,0));
            }


            // The rows are cleared and re-added, so each refresh rebuilds the list from the reused
            // LeaderRow objects.
            listPanel.clear();
            Profile myProfile = null;
            for (int i = 0; i < nodeArray.size; i++) {
                if(i >= rowArray.length) break;

                LeaderRow currentRow = rowArray[i];
                Profile e = nodeArray.get(i);
                currentRow.bindEntry(e);

                listPanel.add(currentRow).pad(8);
                listPanel.row();

                // The player's row is found by matching both the best money and the saved name,
                // just as it was chosen in the loop above.
                if(Long.parseLong(e.name) == highestMoney && e.title.equals(GameGlobals.getString("name", "Player"))){
                    myProfile = e;
                }
            }



            // When the best money matches no list value, the rank -1 makes the rank row show
            // "99+".
            if(myProfile == null){
                myProfile = new Profile(String.valueOf(highestMoney),GameGlobals.getInt("avatar_index", 0),GameGlobals.getString("name","Player"),-1,0);
            }
            myRankRow.bindEntry(myProfile);

            myRankRow.setVisible(true);
        } catch (Exception err) {
            myRankRow.setVisible(false);
        }
    }

    /**
     * The effect starts running but hidden, and the action below only toggles visibility.
     */
    public final void initLoadingIndicator(float x, float y){
        panel.addActor(loadingGroup);


        ParticleEffectActor loading = new ParticleEffectActor("loading.p", x,y,loadingGroup);
        loading.start(false);
        loadingGroup.setVisible(false);

        // Returning false keeps the action attached, so the connection check runs on every frame
        // in which the group acts.
        loadingGroup.addAction(new Action(){
            @Override
            public boolean act(float delta) {



                // Visibility changes only when the state flips, using the panel's visibility as
                // the record of the last state. On reconnect the rank row is shown again whatever
                // loadScores last set.
                if(GameController.callbacks.isConnected()){
                    if(!leaderboardPanel.isVisible()){
                        leaderboardPanel.setVisible(true);
                        myRankRow.setVisible(true);
                        getLoadingGroup(HomeScreen.this).setVisible(false);
                    }
                }else {
                    if(leaderboardPanel.isVisible()){
                        leaderboardPanel.setVisible(false);
                        myRankRow.setVisible(false);
                        getLoadingGroup(HomeScreen.this).setVisible(true);
                    }


                }

                return false;
            }
        });
    }

}
