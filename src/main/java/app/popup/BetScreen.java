/*
 * Lets the player choose a bet from six chips and start a game at that stake. The constructor
 * builds a 2×3 grid of empty slots, creates the chip buttons and sets the static betAmount to
 * 5000, and each chip's click overwrites that amount. show() refreshes the balance text, and
 * animateChipDrop gives each chip a 0.4 s move action toward its slot and then calls
 * moveSelectorToFirst. The play button calls confirmBet, which checks betAmount against
 * GameManager's money and then either offers a way to get money or starts a new game through
 * MainScreen.
 */
package app.popup;

import ads.manager.GameController;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.UiFactory;
import app.game2.NumberFormatter;
import app.ui.ActionHelper;
import app.ui.SoundManager;
import battle.BattleManager;
import battle.GameManager;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.b;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.a;
import v.b.a.y.a.k.e_2;
import v.b.a.y.a.k.h_2;
import v.b.a.y.a.k.p_2;
import v.b.a.y.a.l.d;

public class BetScreen extends BasePopup{
   /**
    * Static, so confirmBet and every chip listener read and write one shared value. It starts at
    * 5000, the amount of the first chip.
    */
   public static long betAmount;
   public static BetScreen instance;
   public b playButton;
   public p_2 chipTable;
   /**
    * Filled in createChips order, so index 0 is the 5000 chip that moveSelectorToFirst uses.
    */
   public List<a> chipButtons;
   public e_2 chipSelector;
   
   public h_2 balanceLabel;
   public BetScreen() {
       super(new TextureRegion(UiFactory.createTexture(GameRoot.screenWidth, GameRoot.screenHeight)));
       instance=this;
       dimmer.x().a=0.9f;
       
       b bg=panel.O0().get(0);
       bg.x().a=0.0f;
       b text = UiFactory.createImageAtSize(Assets.getTextureRegion("txt_muccuoc"), bg.L( 2), bg.N( 2)-40, 2, panel);
       
       chipSelector = UiFactory.createImageAtSize(Assets.getTextureRegion("money_overlay"), 0, 0, 1, panel);
       Color color = Color.WHITE;
       balanceLabel = UiFactory.createDefaultLabel("TIỀN HIỆN CÓ: 100.000.000$", color, 1.2f, bg.L( 2), text.N( 4), 2, panel);
       // The slots are built before the chips so that animateChipDrop has targets to move to. The
       // chips are added straight to panel at 0, 0.
       buildChipStack(bg.L( 1), bg.N( 1), 1,bg.J(),bg.z());
       createChips();
       betAmount=5000;
       MainScreen.instance.titleLabel.L0("MỨC CƯỢC: " + NumberFormatter.formatCompact(betAmount));
       highlight=new v.b.a.y.a.e_2();
       highlight.q0(100,100);
       highlight.m0(bg.L( 1), bg.N( 1), 1);
       highlight.t0(false);
       panel.B0(highlight);
       insufficientLabel=UiFactory.createLabel("BẠN KHÔNG ĐỦ TIỀN ĐỂ CHƠI MỨC CƯỢC NÀY!", Color.RED, 1.4f, 50, 50, 1, bg.J()-100, 400, highlight);
       UiFactory.createLabeledButtonAuto("ĐÓNG", color, 1, Assets.getTextureRegion("btn_red"), GameRoot.screenWidth/2-30, 60, 20, panel).m(new d() {
           @Override
           public void l(f_2 event, float x, float y) {
               SoundManager.playSound("pop");
               hide();
           }
       });
       playButton = UiFactory.createLabeledButtonAuto("VÀO BÀN", color, 1, Assets.getTextureRegion("btn_green"), GameRoot.screenWidth/2+30, 60, 12, panel);playButton.m(new d() {
           @Override
           public void l(f_2 event, float x, float y) {
               if(m()>1) {
                   return;
               }
               SoundManager.playSound("pop");
               confirmBet();
           }
       });
   }

   @Override
   public void hide() {
       super.hide();
   }
   @Override
   public void show() {
       // helpBrokePlayer runs before updateBalanceLabel, so any change it makes to
       // GameManager.money already shows in the balance text.
       GameManager.helpBrokePlayer();
	animateChipDrop();
       updateBalanceLabel();
       super.show();
   }

   public v.b.a.y.a.e_2 highlight;
   public h_2 insufficientLabel;
   /**
    * A click stores the chip's amount in betAmount, logs it, sends the compact form to
    * MainScreen's titleLabel and updates chipSelector from the clicked chip. Each call appends to
    * chipButtons, so the order of calls sets each chip's index.
    */
   public final void addChip(String n,long amount) {
       final a c = UiFactory.createButtonFromRegion(Assets.getTextureRegion(n), 0, 0, 12, panel);
       c.m(new LeftClickListener() {
           @Override
           public void l(f_2 event, float x, float y) {
               SoundManager.playSound("pop");
               betAmount=amount;
               GameGlobals.log("MỨC CƯỢC: "+NumberFormatter.formatCompact(betAmount));
               MainScreen.instance.titleLabel.L0("MỨC CƯỢC: "+NumberFormatter.formatCompact(betAmount));
               chipSelector.m0(c.L( 1), c.N( 1), 1);
           }
       });
       chipButtons.add(c);
   }
   public final void createChips(){
       chipButtons=new ArrayList<a>();
       addChip("money5", 5000);
       addChip("money10", 10000);
       addChip("money20", 20000);
       addChip("money50", 50000);
       addChip("money100", 100000);
       addChip("money200", 200000);
   }
   /**
    * Creates numRows × numColumns (2 × 3 = 6) empty actors, each sized to the money5 region, as
    * fixed slots. animateChipDrop pairs them with chipButtons by index.
    */
   public final void buildChipStack(float x,float y,int align,float w,float h) {
       chipTable = new p_2();
       chipTable.q0(w,h);
       chipTable.m0(x, y, align);
       panel.B0(chipTable);
       float cw;
       float ch;
       cw = Assets.getTextureRegion("money5").getRegionWidth();
       ch = Assets.getTextureRegion("money5").getRegionHeight();
       int numRows = 2;
       int numColumns = 3;
       // Create and add actors to the table
       for (int row = 0; row < numRows; row++) {
           chipTable.s1();
           for (int col = 0; col < numColumns; col++) {
               b actor = new b();
               actor.q0(cw, ch);
               chipTable.a1(actor).m(20f);
           }
       }
       chipTable.g();
   }
   
   /**
    * With too little money, the player is offered an ad for money if a video is ready, or shown a
    * message otherwise, and the popup stays open. With enough money, the home screen is hidden and
    * the board reset before this popup closes and MainScreen starts the game. No money is deducted
    * here.
    */
   public final void confirmBet() {
       // Handle bet confirmation logic here
       if(GameManager.instance.money<betAmount) {
           if(GameController.callbacks.isVideoReady()){
                GameManager.askWatchAdForMoney();
           }else {
                MessagePopup.instance.showMessageWithAction("Bạn không đủ số tiền cược", null);
           }
           return;
       }
       HomeScreen.instance.hide();
       BattleManager.instance.resetBoard();
       hide();
       MainScreen.instance.startNewGame();
   }
   /**
    * Pairs the i-th entry of chipTable.O0() with chipButtons.get(i). buildChipStack adds six slots
    * and createChips six chips, so both counts must stay equal. The 0.5 s delay lets the 0.4 s
    * moves finish before moveSelectorToFirst runs.
    */
   public final void animateChipDrop() {
       chipSelector.t0(false);
       int i=0;
       for(b chip:chipTable.O0()) {
           chipButtons.get(i).m0(GameRoot.screenWidth/2, 0, 2);
           ActionHelper.addMoveAction(chipButtons.get(i), chip.L( 1), chip.N( 1), 1, 0.4f, Interpolation.fade, null);
           i++;
       }
       GameGlobals.addDelayedRunnable(chipSelector, 0.5f, new Runnable() {
        @Override
        public void run() {
            moveSelectorToFirst();
        }
    });
   }

   	public void updateBalanceLabel() {
       // Format the balance with comma separators
       String formattedBalance = formatMoney(GameManager.money);
       balanceLabel.L0("TIỀN HIỆN CÓ:    " + formattedBalance+"$");
   }

   /**
    * Puts a comma before each group of three digits, counted from the right. For 1234567,
    * commaIndex starts at 4, the loop prepends ",567" and then ",234", and stops at -2.
    * substring(0, 1) then adds "1", giving "1,234,567". A number of up to three digits, such as
    * 123, comes back unchanged.
    */
   public final String formatMoney(long money) {
       if(money==0)return "0";
       String s=String.valueOf(money);
       int commaIndex = s.length()-3;
       String result="";
       for(;commaIndex>0;commaIndex-=3) {
           result=","+s.substring(commaIndex,commaIndex+3)+result;
       }
       result=s.substring(0,commaIndex+3)+result;
       return result;
   }
   private void moveSelectorToFirst() {
	chipSelector.m0(chipButtons.get(0).L( 1), chipButtons.get(0).N( 1), 1);
	chipSelector.t0(true);
   }
}
