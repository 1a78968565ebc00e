/*
 * Runs a four-seat card round: the bet, dealing, turn order, per-turn countdown and the payout
 * when a seat wins. placeBet leads after a delay to onBetResolved, which resets the round and
 * starts the deal animation; two seconds later startTimer runs, and a second after that onTimerEnd
 * calls settleRound. settleRound either ends the game or starts turns, which move through
 * startTurn, finishTurn and selectNextPlayer, with updateTimer counting down by elapsed time on
 * each call. When TurnHistory.disabled is set, turns come from recorded history through
 * replayRecordedTurn instead of the live timer. The static instance, the players array and
 * currentTurn are shared by all of these steps.
 */
package battle;

import app.cardgame.DealerHelper;
import app.cardgame.TurnHistory;
import app.cards.Game;
import app.cards.TableActions;
import app.cards.TienLenRules;
import app.game.GameGlobals;
import app.game.ParticleEffectActor;
import app.game.GameRoot;
import app.game2.DailyStats;
import app.game2.GameConfig;
import app.popup.BetScreen;
import app.popup.HomeScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.ResultScreen;
import app.table.BaseTable;
import app.table.Card;
import app.table.Deck;
import app.table.FloatingText;
import app.table.RankTable;
import app.ui.SoundManager;

import ads.manager.GameController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Timer;
import v.b.a.y.a.e_2;
import v.b.a.y.a.j.a;
import v.b.a.y.a.j.d;
import v.b.a.y.a.j.g_2;
import v.b.a.y.a.j.l_2;
import v.b.a.y.a.j.n;

public class BattleManager {

	/**
	 * Set by the constructor, so the most recently built manager is the one reached through this
	 * field.
	 */
	public static BattleManager instance;
	/**
	 * Seat 0 is the human's RankTable, and seats 1 to 3 sit right, top and left. The index is the
	 * value stored in currentTurn.
	 */
	public BaseTable[] players;
	public List<BaseTable> playerList;
	/**
	 * Seconds left in the current turn. updateTimer does nothing once this is zero or below, and
	 * resetBoard sets it to 0 to stop the timer.
	 */
	public float countdown;
	public boolean ready;
	public int currentTurn = 0;

	public Deck board;
	/**
	 * Cancelled and emptied by disposeCallbacks.
	 */
	public List<Timer.Task> pendingCallbacks;

	public BattleManager() {
		instance = this;
		pendingCallbacks = new ArrayList<>();
		board = new Deck(MainScreen.popupLayer);
		initPlayers();
	}

	private void onAnimationsDone() {
		startTimer();
	}

	/**
	 * The menu button is hidden before the round is reset and the cards are dealt.
	 */
	private void onBetResolved() {
		MainScreen.instance.menuButton.t0(false);
		resetRound();
		showCardEffects();
	}

	private void onTimerEnd() {
		ready = true;
		MainScreen.instance.menuButton.t0(true);
		settleRound();
	}

	// ================= SCORE =================
	public void addScore(int pos, long amount) {
		showScoreChange(pos, amount, 0);
	}

	public void showScoreChange(int pos, long amount, float delay) {
		// The score changes at once, and only the floating text waits for the delay. For example,
		// -300 shows "-300" in silver and 500 shows "+500" in gold.
		players[pos].addScore(amount);
		long abs = Math.abs(amount);
		String text = "+" + abs;
		String font = "font_gold";
		if (amount < 0) {
			text = "-" + abs;
			font = "font_silver";
		}
		FloatingText.showFloatingText(font, text, players[pos].L(1),
				players[pos].N(1), 1, delay);
	}

	// ================= SETTLE =================
	public final void settleRound() {
		// A result of -1 means no seat has won yet, so play continues.
		int win = TableActions.findWinningSeat();
		if (win != -1) {
			Game.getInstance().setCurrentWinner(win);
			SoundManager.playSound("clap" + GameGlobals.randomInt(1, 3));
			players[win].showEffect("toitrang");
			GameManager.instance.endGame();
			// With a bet of 1000, the winner gains 6000 and each of the other three seats loses
			// 2000, so the changes add up to zero.
			long bet = BetScreen.betAmount;
			addScore(win, 6 * bet); // win
			for (int i = 0; i < players.length; i++) {
				if (i != win) {
					addScore(i, -2 * bet); // lose
				}
			}
			showEndGame();
		} else {
			players[currentTurn].pulseTurnIcon();

			// In history mode the turn is replayed from the record. Otherwise a live turn starts.
			if (TurnHistory.disabled) {
				replayRecordedTurn();
			} else {
				startTurn();
			}
		}
	}

	public void showWinBonus(int win) {
		// The win bonus applies only while the finished count is 1 or less.
		if (BaseTable.finishedCount > 1)
			return;
		long bonus = 0;
		for (BaseTable p : players) bonus += p.computeWinBonus();
		if (bonus != 0)
			showScoreChange(win, bonus, 2.5f);
	}

	public void showTableBonus(int win) {
		long bonus = 0;
		for (BaseTable p : players) {
			// Only hands holding 1 to 12 cards add a bonus. Empty hands and full 13-card hands are
			// skipped.
			if (p.handCards.size() > 0 && p.handCards.size() < 13) {
				bonus += p.computeHeoBonus() + p.computeHangBonus();
			}
		}
		if (bonus != 0)
			showScoreChange(win, bonus, 1.5f);
	}

	public final boolean replaceBrokePlayer() {
		// The loop starts at 1, so the human seat never leaves. It stops at the first seat that
		// leaves, so each call replaces at most one seat.
		for (int i = 1; i < players.length; i++) {
			if (players[i].tryLeaveTable()) {
				return true;
			}
		}
		return false;
	}

	public final void startTimer() {
		countdown = GameConfig.turnDuration;
		for (BaseTable p : players) {
			p.layoutCards();
		}
		MainScreen.runDelayed(1.0f, () -> {
			onTimerEnd();
		});
	}

	// ================= SHOW END GAME =================
	public void startNewGame() {
		DailyStats.addCount("gameCount", 1);
		for (BaseTable p : players) {
			// Every seat that has not finished is given rank 4 before the game ends.
			if (!p.isFinished()) {
				p.applyRankScore(4);
			}
		}
		GameManager.instance.endGame();
		showEndGame();
	}

	// ================= INIT PLAYERS =================

	public final void initPlayers() {
		v.b.a.y.a.Group group = MainScreen.uiLayer;
		this.players = new BaseTable[4];
		this.players[0] = new RankTable(GameRoot.screenWidth / 2, 30, 4, group);
		this.players[1] = new BaseTable(1, GameRoot.screenWidth - 140, GameRoot.screenHeight / 2, 16, false, group);
		this.players[1].adjustAvatar(16);
		this.players[2] = new BaseTable(2, GameRoot.screenWidth / 2, GameRoot.screenHeight - 20, 2, true, group);
		this.players[2].adjustAvatar(8);
		this.players[3] = new BaseTable(3, 140, GameRoot.screenHeight / 2, 8, false, group);
		this.players[3].adjustAvatar(8);
		for (int i = 0; i < 3; i++) {
			BaseTable p = players[i];
			p.partner = players[i + 1];
		}
		this.players[3].partner = this.players[0];

		new DealerHelper();
		DealerHelper.instance.assignAvatar(players[1], 1);
		DealerHelper.instance.assignAvatar(players[2], 2);
		DealerHelper.instance.assignAvatar(players[3], 0);

		playerList = new ArrayList<>();
		for (BaseTable p : this.players) {
			playerList.add(p);
		}

		for (int i = 1; i < 4; i++) {
			BaseTable p = players[i];
			p.rankIcon.m0(p.avatarGroup.L(1), p.avatarGroup.N(1) - 90, 1);
		}
		// update rank position
		players[1].rankIcon.v0(players[1].avatarGroup.L(1) - 30, 1);
		players[3].rankIcon.v0(players[3].avatarGroup.L(1) + 30, 1);
		for (int i = 0; i < 4; i++) {
			BaseTable p = players[i];
			p.rankImage = new ParticleEffectActor("rank", p.rankIcon.L(1), players[i].rankIcon.N(1), MainScreen.popupLayer);
		}
	}

	public boolean isHumanTurn() {
		return currentTurn == 0;
	}

	public void resetBoard() {
		countdown = 0;
		MainScreen.instance.hideActionButtons();
		for (BaseTable p : players) {
			// Every seat except the human gets a new avatar. The human's shown score is then
			// synced to the money total.
			if (!p.equals(RankTable.instance)) {
				DealerHelper.instance.reassignAvatar(p, false);
			}
		}
		RankTable.instance.setScore(GameManager.money);
	}

	public final void playCardEffect(final Card card, float tx, float ty, int side, final BaseTable player, float delay) {
		// After the delay, the card scales to 0.6, turns to a random angle from 0 to 360 and moves
		// to (tx, ty), all together over 0.4 s. The callback then plays a sound and gives the card
		// id to the player.
		float rand = GameGlobals.randomInt(0, 360);
		d delayAction = a.e(delay);
		n scaleAction = a.u(0.6f, 0.6f, 0.4f);
		l_2 rotateAction = a.r(rand, 0.4f);
		g_2 moveAction = a.m(tx, ty, side, 0.4f, Interpolation.fade);

		v.b.a.y.a.a cb = new v.b.a.y.a.a() {
			@Override
			public boolean a(float delta) {
				SoundManager.playSound("playcard");
				player.addCard(card.cardId);
				return true;
			}
		};
		card.k(a.x(delayAction, a.o(scaleAction, rotateAction, moveAction), cb));
	}

	public void finishTurn() {
		// The next seat must be chosen before its turn starts.
		selectNextPlayer();
		startTurn();
	}

	/**
	 * set current turn to the player who will play this turn
	 */
	public void selectNextPlayer() {
		countdown = GameConfig.turnDuration;
		players[currentTurn].rotateProgress(0.99f);
		players[currentTurn].turnIcon.t0(false);
		// The next seat comes from Game.getTurnId, not from currentTurn + 1.
		int nextTurn = Game.getInstance().getTurnId();
		currentTurn = nextTurn;
		players[currentTurn].pulseTurnIcon();
	}

	/**
	 * this function called when we need to choose player to start new round.
	 * it only happen when we enable turn history
	 */
	public void onTurnsExhausted() {
		for (BaseTable p : players) {
			p.passIcon.t0(false);
		}
		CardTable.instance.fadeTable(0.4f);
		// Records a -1 turn, which replayRecordedTurn later reads as the start of a new round.
		TurnHistory.instance.recordTurn(-1, null);
	}

	public void resetRound() {
		ready = false;
		CardTable.instance.resetTable();
		board.resetCardPositions();
		board.shuffleDeck();
		TurnHistory.instance.reset(board.cardIds);
		// In history mode the shuffled order is replaced by the recorded cards. animateCard reads
		// board.cardIds, so the recorded deal is the one shown.
		if (TurnHistory.disabled) {
			board.cardIds = new ArrayList<>(TurnHistory.instance.cards);
		}
		for (BaseTable p : players) {
			p.resetState();
		}
		TienLenRules.resetCache();
		// A fresh Game is created each round, and the first turn is read from it.
		Game.createInstance();
		Game game = Game.getInstance();
		game.getTableCards().clear();
		currentTurn = game.getTurnId();
	}

	//------------------------------------------
	// CARD EFFECTS
	//------------------------------------------

	public final void animateCard(int playerId, int index, float timeout) {
		BaseTable p = players[playerId];
		// The card lands within ±4 of the seat's position in each direction, so stacked cards do
		// not overlap exactly.
		String cardId = board.cardIds.get(index);
		Card card = board.getCard(cardId);
		float x0 = p.L(1);
		playCardEffect(card, GameGlobals.randomFloat(-4, 4) + x0,
				p.N(1) + GameGlobals.randomFloat(-4, 4), 1, p, timeout);
	}

	public final void showEndGame() {
		GameController.callbacks.logEvent("EndGame");
		GameController.callbacks.logEvent("Player_Rank_" + RankTable.instance.rank);
		final List<BaseTable> sortedList = new ArrayList<>();
		sortedList.addAll(playerList);
		Collections.sort(sortedList, new Comparator<BaseTable>() {
			@Override
			public int compare(BaseTable lhs, BaseTable rhs) {
				if (lhs.rank < rhs.rank) return -1;
				else if (lhs.rank > rhs.rank) return 1;
				else return 0;
			}
		});
		// show results
		MainScreen.runDelayed(1, () -> {
			try {
				// A balance under 100000 prompts the ad offer. Any exception is swallowed, so the
				// results screen still opens.
				if (GameManager.money < 100000L) {
					GameManager.askWatchAdForMoney();
				}
			} catch (Exception ex) {
			}
			ResultScreen.instance.showResults(sortedList);
		});
		MainScreen.instance.menuButton.t0(false);
	}

	public final void showCardEffects() {
		int k = 0;
		// Deals 13 rounds of 4 cards: card j goes to seat j - k, which is j mod 4. For example,
		// card 9 falls in round 2 (k = 8), so it goes to seat 1 with a 0.2 s delay. This covers
		// all 52 ids.
		for (int i = 0; i < 13; i++) {
			for (int j = k; j < k + 4; j++) {
				animateCard(j - k, j, i * 0.1f);
			}
			k = k + 4;
		}
		// The last card starts at 1.2 s and moves for 0.4 s, so the deal finishes before this 2 s
		// wait ends.
		MainScreen.runDelayed(2.0f, () -> {
			onAnimationsDone();
		});
	}

	public void placeBet() {
		// If the player cannot cover the bet, the home screen and a message are shown and the game
		// ends without dealing.
		if (GameManager.money < BetScreen.betAmount) {
			HomeScreen.instance.show();
			MessagePopup.instance.showMessage("Bạn không đủ tiền để chơi mức cược hiện tại");
			GameManager.instance.endGame();
		} else {
			RankTable.instance.setScore(GameManager.money);
			float timeout = 0.2f;
			// The wait is longer, 1.2 s instead of 0.2 s, when a seat was replaced.
			if (replaceBrokePlayer()) {
				timeout = 1.2f;
			}
			MainScreen.runDelayed(timeout, () -> {
				onBetResolved();
			});
		}
	}

	public void startTurn() {
		if (!GameManager.instance.isPlaying())
			return;
		GameGlobals.log("turn " + currentTurn + " gTurn " + Game.getInstance().getTurnId());
		// This local copy hides the field for the rest of the method.
		int currentTurn = this.currentTurn;
		if (currentTurn == 0) {
			MainScreen.instance.startHumanTurn();
			RankTable.instance.updatePlayButton();
		} else {
			// auto play after a delay
			players[currentTurn].runAfterDelay(new Runnable() {
				@Override
				public void run() {
					BattleManager.this.finishTurn();
				}
			});
		}
	}

	public void disposeCallbacks() {
		Deck.instance.resetCardPositions();
		for (Timer.Task c : pendingCallbacks) {
			c.cancel();
		}
		pendingCallbacks.clear();
	}

	public void replayRecordedTurn() {
		if (!TurnHistory.disabled)
			return;
		if (!GameManager.instance.isPlaying())
			return;
		if (TurnHistory.instance.isFinished()) {
			return;
		}
		// A recorded turn of -1 marks a new round, not a seat.
		this.currentTurn = TurnHistory.instance.currentTurn();
		if (currentTurn == -1) {
			onTurnsExhausted();
		} else {
			players[currentTurn].applySelection(TurnHistory.instance.currentPlay());
		}
		// The history moves forward only after the current entry has been applied.
		TurnHistory.instance.nextTurn();
	}

	/**
	 * this timer will auto finish user turn or automatically
	 * play for current turn.
	 */
	public void updateTimer() {
		if (TurnHistory.disabled)
			return;
		if (!GameManager.instance.isPlaying())
			return;
		if (countdown <= 0)
			return;
		// Returning here when the duration is zero or below also prevents dividing by zero in the
		// progress ratio below.
		if (GameConfig.turnDuration <= 0) {
			return;
		}
		countdown -= GameGlobals.getDeltaTime();
		// The progress ratio falls from 1 to 0. For example, a 15 s duration with 7.5 s left gives
		// 0.5. When time runs out, the seat's play action is triggered.
		players[currentTurn].rotateProgress(countdown / GameConfig.turnDuration);
		if (countdown <= 0) {
			players[currentTurn].onPlayAction();
		}
	}
}
