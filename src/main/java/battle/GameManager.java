/*
 * Starts the game and keeps the player's money. The constructor builds config, screens,
 * BattleManager, CardTable, stats and quests, then migrates and loads money; the order matters
 * because later steps use static instances set by earlier ones, such as HomeScreen.instance. Money
 * is a static balance: setMoney replaces it and addMoney adjusts it, and both update the home
 * screen, store the value under "money" and submit it to ScoreClient. The reward methods offer
 * rewarded-video choices, then credit the result through sponsorMoney, which sets the balance, or
 * rewardMoney, which adds to it.
 */
package battle;

import ads.manager.GameController;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game2.DailyStats;
import app.game2.GameConfig;
import app.game2.NumberFormatter;
import app.platform.PlatformBridge;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.ChoicePopup;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.HourlyRewardScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.MissionScreen;
import app.popup.MoreGamesPopup;
import app.popup.RatePopup;
import app.popup.ResultScreen;
import app.popup.RewardPopup;
import app.popup.RulesScreen;
import app.popup.SpinWheelScreen;
import app.popup.BigWinScreen;
import app.promo.PromoLoader;
import app.score.ScoreClient;
import app.table.FloatingText;
import app.table.RankTable;
import app.table.SceneNavigator;
import quests.QuestManager;
import v.b.a.y.a.l.Drawable;

public class GameManager {

	public enum GameState{ None, Playing}
	public static GameManager instance;
	/**
	 * Starting balance; it is also the fallback when no "money" value has been stored.
	 */
	public static long money=500000;
	
	public MessagePopup dialog;
	public GameState state = GameState.None;
	/**
	 * Width over height as a float, for example 1280/720 gives about 1.78; the cast avoids integer
	 * division.
	 */
	public float screenScale = 0;
	
	public void update(){
		BattleManager.instance.updateTimer();
	}
	
	public GameManager(){
		instance = this;
		GameConfig.loadConfig();
		// ScoreClient is skipped on WebGL.
		if(!GameGlobals.isWebGL()) {
			new ScoreClient();
		}
		screenScale = GameRoot.screenWidth/ (float)GameRoot.screenHeight;
		createScreens();
		
		new BattleManager();
		new CardTable();
		DailyStats.loadKeys();
		new QuestManager();
		DailyStats.onLaunch();
		showStartupPopup();
		
		// migrateScore must run before loadMoney so that loadMoney reads the converted "money"
		// value. Both use HomeScreen.instance, which createScreens creates.
		migrateScore();
		loadMoney();
		HomeScreen.instance.refreshLeaderboard();
	}
	
	/**
	 * HomeScreen is shown and set as the current screen. The other screens are reached later
	 * through their static instance fields, such as BetScreen.instance. dialog keeps the first
	 * MessagePopup, which sponsorMoney uses.
	 */
	public final void createScreens(){
		new MainScreen();
		new HomeScreen().show();
		SceneNavigator.replaceScreen(HomeScreen.instance);
		new AvatarSelectScreen();
		new RulesScreen();
		new SpinWheelScreen();
		new DailyRewardPopup();
		new MoreGamesPopup();
		new HourlyRewardScreen();
		new BetScreen();
		new ResultScreen();
		new BigWinScreen();
		new MissionScreen();
		dialog = new MessagePopup();
		new MessagePopup();
		new ChoicePopup();
		new RewardPopup();
		new RatePopup();
	}
	
	/**
	 * When handleBack returns true, the daily reward check is skipped; otherwise refreshIfReady is
	 * called and its result ignored.
	 */
	public final void showStartupPopup(){
		if(AvatarSelectScreen.instance.handleBack()){
			return;
		}
		if(DailyRewardPopup.instance.refreshIfReady()){
		}
	}
	
	public void startPlaying(){
		state = GameState.Playing;
	}
	
	public void startGame(){
		startPlaying();
		BattleManager.instance.placeBet();
	}
	
	/**
	 * Saves through app.cardgame.GameController, a different class from the imported
	 * ads.manager.GameController.
	 */
	public void endGame(){
		GameGlobals.log("endGame");
		state = GameState.None;
		MainScreen.instance.hideActionButtons();

		app.cardgame.GameController.autoSave();
	}

	/**
	 * Leaving the table ends the game, so the turn timer and pending turns stop.
	 */
	public void disposeCallbacks(){
		endGame();
	}

	public boolean isPlaying(){
		return state == GameState.Playing;
	}

	/**
	 * Reads the stored "money" value, falling back to the current static balance, and setMoney
	 * writes it back and submits it.
	 */
	public final void loadMoney(){
		setMoney(GameGlobals.getLong("money", money));
		PromoLoader.loadItems();
	}
	
	/**
	 * Runs once, guarded by "alreadyGet". "Score_0" is read as an int, and as a long if that read
	 * throws, then multiplied by 10000; the default of 50 gives 500000, and a stored 300 gives
	 * 3000000. The L suffix keeps the product from overflowing int.
	 */
	public void migrateScore(){
		boolean alreadyGet = GameGlobals.getBoolean("alreadyGet", false);
		if (!alreadyGet){
			long score;
			try {
				int score2 = GameGlobals.getInt("Score_0", 50);
				score = score2*10000L;
			} catch (Exception e) {
				score = GameGlobals.getLong("Score_0", 50)*10000;
			}
			GameGlobals.putLong("money", score);
			GameGlobals.putBoolean("alreadyGet", true);
		}
	}
	
	public static void setMoney(long value){
		money = value;
		HomeScreen.instance.setMoney(money);
		GameGlobals.putLong("money", money);
		ScoreClient.instance.submitScore(money);
	}
	
	/**
	 * Clamped at zero; for example, 1000 plus -5000 leaves 0.
	 */
	public static void addMoney(long value){
		money += value;
		if(money < 0){
			money = 0;
		}
		HomeScreen.instance.setMoney(money);
		GameGlobals.putLong("money", money);
		ScoreClient.instance.submitScore(money);
	}
	
	/**
	 * Acts only when the balance is 5000 or less. With a video ready it offers the ad; otherwise
	 * it sets, rather than adds, 100000.
	 */
	public static void helpBrokePlayer(){
		if(money > 5000){
			return;
		}
		if(GameController.callbacks.isVideoReady()) {
			offerAdForMoney();
		} else {
			sponsorMoney(100000);
		}
	}
	
	/**
	 * Replaces the balance rather than adding to it.
	 */
	public static void sponsorMoney(long value){
			setMoney(value);
			instance.dialog.showMessage("B\u1ea0N \u0110\u01af\u1ee2C T\u00c0I TR\u1ee2 " + NumberFormatter.formatGrouped(value)+"$!");
	}

	public static void updateProfile(Drawable widget, String value){
		HomeScreen.instance.setPlayerInfo(widget, value);
		RankTable.instance.setPlayerInfo(widget, value);
	}

	/**
	 * Adds to the balance, then updates the rank table, floats the amount at screen centre and
	 * refreshes the leaderboard.
	 */
	public static void rewardMoney(long value){
		addMoney(value);
		RankTable.instance.setScore(money);

		FloatingText.showGoldText("+"+NumberFormatter.formatGrouped(value)+"$", GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1, 0);

		HomeScreen.instance.refreshLeaderboard();
	}
	
	/**
	 * Does nothing when no video is ready. Choosing the video adds 5000000 only when the callback
	 * reports true; the event is logged either way.
	 */
	public static void askWatchAdForMoney(){
		if(GameController.callbacks.isVideoReady()) {
			ChoicePopup.instance.showChoices("B\u1ea1n c\u00f3 mu\u1ed1n xem qu\u1ea3ng c\u00e1o \u0111\u1ec3 nh\u1eadn 5M kh\u00f4ng?", () -> {

			}, () -> {
				GameController.callbacks.showRewardedVideo((isLogged) -> {
					if(isLogged){
						rewardMoney(5000000);
					}
					GameController.callbacks.logEvent("VideoReward_X2Money");
				});

			}, "KH\u00d4NG", "XEM VIDEO");

		}

	}
	
	/**
	 * Both paths set the balance, to 5000000 after a reported video and to 200000 otherwise, then
	 * refresh the bet screen's balance label.
	 */
	public static void offerAdForMoney(){
		String suffix = " 5.000.000$";
		ChoicePopup.instance.showChoices("XEM VIDEO \u0110\u1ec2 NH\u1eacN"+suffix, () -> {
			sponsorMoney(200000);
			BetScreen.instance.updateBalanceLabel();
		}, () -> {
			GameController.callbacks.showRewardedVideo((isLogged) -> {
				GameController.callbacks.logEvent("VideoReward_OutOfMoney");
				if(isLogged){
					sponsorMoney(5000000);
				}
				else{
					sponsorMoney(200000);
				}
				BetScreen.instance.updateBalanceLabel();
			});

		}, "KH\u00d4NG", "XEM");
	}

	/**
	 * The callback gets exactly the amount credited, twice money when the video is watched.
	 * With no ad ready, the base amount is paid at once.
	 */
	public static void offerDoubleReward(long money, PlatformBridge.ValueCallback<Long> callback){
		// The parameter money shadows the static field, so every amount here comes from the
		// argument.
		if(GameController.callbacks.isVideoReady()) {
			String money2 = NumberFormatter.formatCompact(money);
			ChoicePopup.instance.showChoices("B\u1ea0N NH\u1eacN \u0110\u01af\u01a0C " + money2 + ", XEM VIDEO \u0110\u1ec2 X2 TI\u1ec0N TH\u01af\u1edeNG", () -> {
				if(callback != null){
					callback.onValue(money);
				}
				rewardMoney(money);
			}, () -> {
				GameController.callbacks.showRewardedVideo((isLogged) -> {
					// Without a watched video the base amount is paid, as on "KHÔNG".
					long paid = isLogged ? money * 2 : money;
					if (callback != null){
						callback.onValue(paid);
					}
					rewardMoney(paid);
					GameController.callbacks.logEvent("VideoReward_X2Money");
				});

			}, "KH\u00d4NG", "XEM VIDEO");
		}else{
			if(callback != null){
				callback.onValue(money);
			}
			rewardMoney(money);
		}
	}
}
