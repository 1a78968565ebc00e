/*
 * Models one seat at the card table. It builds the seat's avatar widgets and overlay icons,
 * computes where cards sit, keeps the hand as card id strings, and settles penalties and rank
 * payouts through BattleManager. An automatic turn goes through runAfterDelay, which waits a
 * random think time and then plays what BigTwoStrategy suggests, or passes when nothing is
 * suggested. Both the play path and the pass path end by queuing BattleManager.onTurnsExhausted
 * with TableActions.runOnTurn. The static finishedCount is shared by every seat, so finishRound
 * hands out ranks in finishing order until resetState sets the count back to zero.
 */
package app.table;

import app.cardgame.CardRank;
import app.cardgame.DealerHelper;
import app.cardgame.HandAnalyzer;
import app.cardgame.TurnHistory;
import app.cards.BigTwoStrategy;
import app.cards.Game;
import app.cards.TableActions;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game2.GameConfig;
import app.popup.BetScreen;
import app.popup.MainScreen;
import app.ui.ActionHelper;
import app.ui.ShapeSprite;
import app.ui.SoundManager;
import battle.BattleManager;
import battle.CardTable;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Action;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.Touchable;
import v.b.a.y.a.j.Actions;
import v.b.a.y.a.j.MoveToAction;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.l.Drawable;
import v.b.a.y.a.l.TextureRegionDrawable;
import v.b.a.z.Array;

public class BaseTable extends Group {
  /**
   * Shared by all seats. finishRound increments it and uses the new value as the rank, and
   * resetState on any seat sets it back to zero for everyone.
   */
  public static int finishedCount;
  public Image turnIcon;
  public Image avatarImage;
  public BaseTable partner;
  /**
   * Starts at 0. resetState sets it to 4, and finishRound then replaces it with the finishing
   * order.
   */
  public int rank = 0;
  public boolean finished = false;
  /**
   * cardSlots holds 13 positions centred on index 6 and is used for odd hand sizes; evenCardSlots
   * holds 12 positions and is used for even sizes. Both are rebuilt by layoutCardSlots.
   */
  public Vector2[] evenCardSlots, cardSlots;
  public long score;
  public float cardSpacing = 70;
  public float cardScale = 0.6f;
  public ScoreCounter scoreCounter;
  /**
   * seatId identifies the seat to TableActions, BattleManager and TurnHistory. seatIndex is set by
   * setPlayer and only chooses the slide-out direction in enterSeat.
   */
  public int seatId = 0, seatIndex;
  public Label nameLabel;
  public Group avatarGroup;
  public ShapeSprite progressCircle;
  public Drawable avatarDrawable;
  public String playerName;

  public ParticleEffectActor rankImage;

  public Vector2 basePosition = new Vector2();

  /**
   * countCombos fills this with one entry of 4, 6 or 8 per combination it counts, and scoreBonus
   * clears it before each count.
   */
  public Array<Integer> comboCounter = new Array<Integer>();
  /**
   * Passed to layoutCardSlots as its vertical flag, and decides whether arrangeCards calls
   * Deck.placeCardAtBottom or Deck.placeCardAtTop.
   */
  public boolean mirrored;

  public Image rankIcon;
  public Image passIcon;
  public Label cardCountLabel;

  /**
   * The order of handCards is the left-to-right order that arrangeCards uses. selectedCards is
   * emptied after every play.
   */
  public List<String> handCards;
  public List<String> selectedCards;
  public HandAnalyzer cardSet;

  public BaseTable(int seatId, float x, float y, int logo, boolean mirror, Group parent) {
    this.seatId = seatId;
    this.mirrored = mirror;
    this.q0(100, 100);
    this.m0(x, y, logo);
    parent.B0(this);

    // initSprites reads L(1) and N(1) of this group, so it has to run after the setup calls above.
    initSprites();

    rankIcon = UiFactory.createImageAtSize(Assets.getTextureRegion("rank_v1"),
      this.L(1), this.N(1), 1, MainScreen.popupLayer);
    rankIcon.t0(false);

    passIcon = UiFactory.createImageAtSize(Assets.getTextureRegion("icon_boluot"),
      L(1), N(1), 1, MainScreen.popupLayer);
    // The pass icon is offset per seat: seats 1 and 3 shift it by 80 in opposite directions, seat
    // 2 shifts it by 100, and seat 0 keeps the default.
    if (seatId == 1) passIcon.v0(this.L(1)-80, 1);
    else if (seatId == 2) passIcon.w0(this.N(1)-100, 1);
    else if (seatId == 3) passIcon.v0(this.L(1)+80, 1);
    passIcon.s0(Touchable.disabled);
    passIcon.t0(false);

    cardCountLabel = UiFactory.createDefaultLabel("13", Color.WHITE, 1.2f, L(1), N(1), 1, MainScreen.popupLayer);
    handCards = new ArrayList<String>();
    selectedCards = new ArrayList<String>();
    cardSet = new HandAnalyzer();
    // The mirror flag doubles as the layout direction: when true, the slots spread along x.
    this.layoutCardSlots(L(1), N(1), mirror);
    // Seats 1 to 3 replace this default with their own offsets below. Seat 0 keeps (L(1),
    // N(1)+120).
    basePosition.set(this.L(1), this.N(1)+120);

    if (seatId == 1) basePosition.set(this.L(1)-120, this.N(1));
    else if (seatId == 2) basePosition.set(this.L(1)+50, this.N(1)-100);
    else if (seatId == 3) basePosition.set(this.L(1)+120, this.N(1));
  }

  public static int seatIndexOf(BaseTable defaultTable) {
    return defaultTable.seatIndex;
  }

  /**
   * Runs the callback right after playSuggestedCards returns, whether that call played cards or
   * passed.
   */
  private void playThenRun(final Runnable runnable) {
    playSuggestedCards();
    runnable.run();
  }

  /**
   * score grows without limit, while ScoreCounter.addAmount stops at zero. After a large loss the
   * two values can therefore differ.
   */
  public void addScore(long amount) {
    score += amount;
    scoreCounter.addAmount(amount);
  }

  /**
   * p is a fraction of a full turn; for example, 0.25 gives a rotation of 90 degrees.
   */
  public void rotateProgress(float p) {
    progressCircle.setRotation(p*360);
  }

  // records four-of-a-kinds and double straights of 6 or 8 cards in comboCounter
  public final void countCombos() { 
    // With quads present, each 6-card double straight is counted once per quad it does not
    // overlap. An 8-card one that overlaps a quad counts as 6 and ends the whole count. For
    // example, one quad plus one disjoint 6-card double straight gives entries 4 and 6.
    List<List<String>> tmp = new ArrayList<List<String>> ();
    for (List<String> list: cardSet.byRank) {
      if (list.size() != 4) continue;
      comboCounter.e(4);
      tmp.add(list);
    }

    if (tmp.size() > 0) {
      for (List<String> list: tmp) {
        for (List<String> scut: cardSet.doubleStraights) {
          if (scut.size() == 6) {
            if (sharesCard(scut, list)) continue;
            comboCounter.e(6);
          }

          if (scut.size() == 8) {
            if (sharesCard(scut, list)) {
              comboCounter.e(6);
              return;
            }
            comboCounter.e(8);
          }
        }
      }
    }
    else {
      // With no quads, every double straight of at least 6 cards is counted as 6 if it has exactly
      // 6 cards and as 8 otherwise.
      for (List<String> scut: cardSet.doubleStraights) {
        if (scut.size() < 6) continue;
        comboCounter.e(scut.size() == 6? 6: 8);
      }
    }
  }

  /**
   * Returns true at the first id of scut found in list; an empty scut gives false.
   */
  public final boolean sharesCard(List<String> scut, List<String> list) {
    for (String aceId: scut) {
      if (list.contains(aceId)) return true;
    }
    return false;
  }

  /**
   * The result is the number of rank groups that hold exactly four cards.
   */
  public final int countFourOfKind() {
    int n = 0;
    for (List<String> list: cardSet.byRank)  {
      if (list.size() != 4) continue;
      for (List<String> scut: cardSet.doubleStraights) {
        sharesCard(scut, list);
      }
      n++;
    }
    return n;
  }

  /**
   * Re-analyses the hand, then adds 3×betAmount for each quad. It adds 2×betAmount on the 6
   * branch, or 4×betAmount on the 8 branch only when the 6 branch did not apply. With betAmount
   * 100, one quad and one 6-card double straight give 300+200 = 500.
   */
  public final int scoreBonus() {
    cardSet.setCards(handCards, true);
    int b = 0;
    comboCounter.clear();
    countCombos();
    if (comboCounter.q(4, true)) b += BetScreen.betAmount * 3 * countFourOfKind();
    if (comboCounter.q(6, true)) b += BetScreen.betAmount * 2;
    else if (comboCounter.q(8, true)) b += BetScreen.betAmount * 4;

    return b;
  }

  public long computeWinBonus() {
    // Only a hand of at least 13 cards qualifies; smaller hands return 0 and leave the seat
    // untouched.
    if (handCards.size() < 13) return 0;
    finished = true;
    // The base charge is 4 bets. The ids "2s" and "2c" add 1 bet each, "2d" and "2h" add 2 each,
    // and scoreBonus is added on top. With betAmount 100, holding "2s" and "2h" gives 400+100+200
    // = 700 before the combo bonus. The total is charged to this seat as a negative score, and the
    // seat is eliminated.
    long bet = 4*BetScreen.betAmount;

    if (handCards.contains("2s")) bet += 1*BetScreen.betAmount;
    if (handCards.contains("2c")) bet += 1*BetScreen.betAmount;
    if (handCards.contains("2d")) bet += 2*BetScreen.betAmount;
    if (handCards.contains("2h")) bet += 2*BetScreen.betAmount;

    bet += scoreBonus();
    BattleManager.instance.addScore(seatId, -bet);
    TableActions.eliminatePlayer(seatId);
    showEffect("icon_chaybai");
    return bet;
  }

  /**
   * Charges the combo bonus alone. Nothing is charged or shown when it is zero.
   */
  public long computeHangBonus() {
    long bet = scoreBonus();
    if (bet != 0) {
      BattleManager.instance.addScore(seatId, -bet);
      showEffect("icon_chayhang");
    }
    return bet;
  }

  /**
   * For cards whose rankValue is 16, a suitRank of 0 or 1 adds 1 bet and anything higher adds 2
   * bets. The seat is charged only when the sum is non-zero.
   */
  public long computeHeoBonus() {
    long bet = 0;
    for (String str: handCards) {
      int n = CardRank.rankValue(str);
      int suit = CardRank.suitRank(str);
      if (n != 16) continue;
      if (suit <= 1) bet += 1*BetScreen.betAmount;
      else bet += 2*BetScreen.betAmount;
    }

    if (bet != 0) {
      BattleManager.instance.addScore(seatId, -bet);
      showEffect("icon_chayheo");
    }
    return bet;
  }

  public boolean tryLeaveTable() {
    // The seat is freed for a new avatar only while its counter amount is zero or below.
    if (scoreCounter.amount > 0) return false;
    DealerHelper.instance.reassignAvatar(this, true);
    return true;
  }

  /**
   * Every hand card gets a 0.2 s action toward this group's L(1), N(1) point at cardScale. After
   * that the count label shows the hand size and the hand is passed to TableActions.setHand.
   */
  public void layoutCards() {
    float x = L(1), y = N(1);
    for (String cardId: handCards) {
      Card card = Deck.findCard(cardId);
      float t = 0.2f;
      card.k(Actions.o(Actions.u(cardScale, cardScale, t), Actions.r(0, t), Actions.m(x, y, 1, t, Interpolation.fade)));
    }
    cardCountLabel.t0(true);
    cardCountLabel.L0(""+handCards.size());
    TableActions.setHand(seatId, handCards);
  }

  public void playSuggestedCards() {
    // The strategy is asked for the seat whose turn Game reports, not for seatId, so this must
    // only be called on this seat's turn.
    int offset = Game.getInstance().getTurnId();
    v.b.a.z.a<app.cards.Card> list = BigTwoStrategy.suggestPlay(offset);
    if (list != null) {
      TableActions.playCards(offset, list);
      selectedCards = TableActions.toStrings(list);
      TurnHistory.instance.recordTurn(seatId, selectedCards);
      CardTable.instance.onPlayCards(seatId, selectedCards);

      // Played ids are removed before the empty-hand check, so a seat that plays its last cards
      // reaches endGame before the next turn is queued.
      handCards.removeAll(selectedCards);
      cardCountLabel.L0(""+handCards.size());
      selectedCards.clear();
      if (handCards.size() <= 0) endGame();
      TableActions.runOnTurn(new Runnable() {
        @Override
        public void run() {
          BattleManager.instance.onTurnsExhausted();
        }
      });
    }
    else onPassTurn();
  }

  public void showPassIcon() {
    passIcon.t0(true);
  }

  // 13 slots are used for odd hand sizes, 12 for even ones
  public void layoutCardSlots(float x, float y, boolean vertical) {
    // Odd layout: slot 6 sits on (x, y), and slots 6-i and 6+i lie i×cardSpacing before and after
    // it, along x when vertical is true and along y otherwise.
    cardSlots = new Vector2[13];
    cardSlots[6] = new Vector2(x, y);

    for (int i = 1; i < 7; i++) {
      if (vertical) {
        cardSlots[6-i] = new Vector2(x-cardSpacing*i, y);
        cardSlots[6+i] = new Vector2(x+cardSpacing*i, y);
      }
      else {
        cardSlots[6-i] = new Vector2(x, y-cardSpacing*i);
        cardSlots[6+i] = new Vector2(x, y+cardSpacing*i);
      }
    }

    evenCardSlots = new Vector2[12];

    // delta starts at -6 spacings and grows before each use, so the offsets run from -5 to +6
    // spacings. With spacing 70 the first slot is 350 before the centre and the last is 420 after
    // it.
    float delta = -cardSpacing*6;
    for (int i = 0; i < 12; i++) {
      delta += cardSpacing;
      if (vertical) evenCardSlots[i] = new Vector2(x+delta, y);
      else evenCardSlots[i] = new Vector2(x, y+delta);
    }
  }

  /**
   * Builds avatarGroup on popupLayer, sized to the "ava0" region. It adds the turn icon, avatar
   * image, progress ring, info box, name label and score counter; the name label and score counter
   * are anchored to the info box.
   */
  public final void initSprites() {
    TextureRegion r = Assets.getTextureRegion("ava0");
    avatarGroup = new Group();
    avatarGroup.q0(r.getRegionWidth(), r.getRegionHeight());
    avatarGroup.m0(L(1), N(1), 1);
    MainScreen.popupLayer.B0(avatarGroup);

    turnIcon = UiFactory.createImageAtSize(Assets.getTextureRegion("icon_turn"), 
      avatarGroup.J()/2, avatarGroup.z()/2, 1, avatarGroup);
    turnIcon.s0(Touchable.disabled);
    turnIcon.j0(1);
    turnIcon.t0(false);

    avatarImage = UiFactory.createCenteredImage(Assets.getTextureRegion("ava0"), avatarGroup);

    progressCircle = new ShapeSprite(Assets.getTextureRegion("circleProgress"));
    Image progImage = UiFactory.createCenteredImage(Assets.getTextureRegion("circleProgress"), avatarGroup);
    progImage.E0(progressCircle);

    Actor actor = UiFactory.createCenteredImage(Assets.getTextureRegion("boxInfo"), avatarGroup);
    actor.j0(1);
    actor.o0(0.6f);

    // A copy is tinted so that the shared Color.YELLOW constant keeps its own alpha.
    Color c = new Color(Color.YELLOW);
    c.a = 0.4f;
    progressCircle.setColor(c);
    progImage.g0(c);

    nameLabel = UiFactory.createDefaultLabel("Name", Color.WHITE, 0.8f, actor.L(4), actor.N(4), 4, avatarGroup);
    scoreCounter = new ScoreCounter(actor.L(4), actor.N(4)+30, 4, avatarGroup);
  }

  public boolean isFinished() {
    return this.finished;
  }

  public void onPlayAction() {
    onPassTurn();
  }

  public void runAfterDelay(final Runnable runnable) {
    int sec = GameConfig.thinkTime;
    // thinkTime is an int. Above 0.4 the delay is random between 0.4 and thinkTime, so a thinkTime
    // of 2 gives 0.4 to 2 seconds; a thinkTime of 0 gives exactly 0.4.
    float t = sec > 0.4f ? GameGlobals.randomFloat(0.4f, sec) : 0.4f;
    GameGlobals.addDelayedRunnable(this, t, ()-> { playThenRun(runnable); });
  }

  /**
   * Ranks this seat first, then shows its win bonus. When fewer than two players remain active,
   * the table bonus is shown and a new game starts.
   */
  public void endGame() {
    this.finishRound();
    BattleManager.instance.showWinBonus(this.seatId);
    if (Game.getInstance().countActive() < 2) {
      BattleManager.instance.showTableBonus(this.seatId);
      BattleManager.instance.startNewGame();
    }
  }

  /**
   * Records a null turn in TurnHistory to mark the pass, removes the seat from the current round,
   * and queues the end-of-turns check.
   */
  public void onPassTurn() {
    SoundManager.playSound("pass2");
    GameGlobals.log("Pass");
    TurnHistory.instance.recordTurn(this.seatId, null);
    TableActions.skipPlayer(this.seatId);
    this.showPassIcon();
    TableActions.runOnTurn(new Runnable() {
      @Override
      public void run() {
        BattleManager.instance.onTurnsExhausted();
      }
    });
  }

  /**
   * Cards join the hand in call order, and each card actor is attached to uiLayer so it can be
   * drawn.
   */
  public void addCard(String cardId) {
    this.handCards.add(cardId);
    Card crd = Deck.findCard(cardId);
    MainScreen.uiLayer.B0(crd);
  }

  /**
   * Sets rank to 4 and zeroes the static finishedCount, which also restarts the finishing order
   * for every other seat.
   */
  public void resetState() {
    this.cardCountLabel.t0(false);
    this.progressCircle.setRotation(359);
    this.score = 0;
    if (selectedCards != null)
      selectedCards.clear();
    this.handCards.clear();
    this.finished = false;
    finishedCount = 0;
    this.rank = 4;
    rankImage.stopped = true;
    rankIcon.t0(false);
    turnIcon.t0(false);
    passIcon.t0(false);
    cardSet.clearAll();
    this.p();
  }

  /**
   * money goes through setScore, which RankTable overrides to keep GameManager in sync.
   */
  public void setPlayer(Drawable avatarDrawable, String name, long money, int seatIndex) {
    this.avatarDrawable = avatarDrawable;
    this.playerName = name;
    this.seatIndex = seatIndex;
    setScore(money);
    avatarImage.E0(this.avatarDrawable);
    nameLabel.L0(this.playerName);
  }

  /**
   * Only the values 8, 16, 2 and 4 move the avatar group, each by 20 along one coordinate from L
   * and N of the same value; any other value leaves the group where it is.
   */
  public void adjustAvatar(int seatId) {
    float x1 = L(seatId);
    float y1 = N(seatId);
    if (seatId == 8) avatarGroup.m0(x1-20, y1, 16);
    if (seatId == 16) avatarGroup.m0(x1+20, y1, 8);
    if (seatId == 2) avatarGroup.m0(x1, y1+20, 4);
    if (seatId == 4) avatarGroup.m0(x1, y1-20, 2);
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later removals from the hand also change
   * the caller's list.
   */
  public void setHand(List<String> handCards2) {
    handCards = handCards2;
    layoutCards();
  }

  public void finishRound() {
    // The guard makes the call idempotent, so a seat cannot take two ranks in one round.
    if (this.finished) return;
    cardCountLabel.t0(false);
    TableActions.setWinner(this.seatId);
    finishedCount++;
    // For example, the third seat to finish gets rank 3, and applyRankScore then charges it one
    // bet.
    this.rank = finishedCount;
    if (rank <= 2) SoundManager.playSound("clap" + GameGlobals.randomInt(1, 3));
    finished = true;
    showRankIcon(rank);
    applyRankScore(rank);
    GameGlobals.log("Rank " + rank);
  }

  public void setScore(long base) {
    scoreCounter.setAmount(base);
  }

  public void showRankIcon(int rank2) {
    // Both the emitter sprite at index 2 and rankIcon use the texture named "rank_v" followed by
    // the rank.
    this.rankImage.setEmitterSprite(2, Assets.getTextureRegion("rank_v" + rank2));
    this.rankImage.j0(1);
    this.rankImage.start(false);

    rankIcon.E0(new TextureRegionDrawable(Assets.getTextureRegion("rank_v" + rank2)));
    rankIcon.t0(true);
    rankIcon.j0(1);
    rankIcon.o0(0.78f);
    this.cardCountLabel.t0(false);
  }

  public void applyRankScore(int rank) {
    // Rank 1 earns 2 bets and rank 2 earns 1 bet; rank 3 pays 1 bet and rank 4 pays 2. Any other
    // rank, such as the initial 0, keeps a gain of one bet.
    long base = BetScreen.betAmount;
    if (rank == 4) base = -2*base;
    else if (rank == 3) base = -base;
    else if (rank == 2) base = base;
    else if (rank == 1) base = 2*base;
    BattleManager.instance.addScore(this.seatId, base);
  }

  public void arrangeCards(final boolean animate) {
    try {
      Vector2[] slots = cardSlots;
      // Parity picks the slot array, and offset centres the hand in it. With 5 cards, 13 slots
      // give offset 4, so slots 4 to 8 are used around slot 6; with 4 cards, 12 slots also give
      // offset 4.
      if (handCards.size() % 2 == 0) slots = evenCardSlots;
      int offset = (slots.length-handCards.size())/2;
      for (int i = offset; i < handCards.size()+offset; i++) {
        int cardIndex = i-offset;
        final Card card = Deck.findCard(handCards.get(cardIndex));
        if (mirrored) Deck.placeCardAtBottom(card);
        else Deck.placeCardAtTop(card);
        final Vector2 targetPos = slots[i];
        // The resting position is stored before the move, and RankTable.setCardSelected lifts and
        // lowers cards relative to it.
        card.position.set(targetPos);
        float moveSpeed = 0.2f;
        ActionHelper.addMoveAction(card, targetPos.x, targetPos.y, 1, moveSpeed, Interpolation.fade, new Action() {
          @Override
          public boolean a(float delta) {
            // Only animated calls turn cards face up and rescale them once they arrive.
            if (animate) {
              card.showFront();
              ActionHelper.addScaleAction(card, cardScale, cardScale, 0.2f, Interpolation.fade, null);
            }
            return true;
          }
        });
      }
    } catch (Exception e) {
      MainScreen.instance.resetGame();
      e.printStackTrace();
    }
  }

  public void showEffect(String effectName) {
    // rankIcon is shared between rank badges and penalty effects, so whichever is shown last stays
    // visible.
    rankIcon.E0(new TextureRegionDrawable(Assets.getTextureRegion(effectName)));
    rankIcon.t0(true);
  }

  public void pulseTurnIcon() {
    turnIcon.x().a = 0;
    turnIcon.o0(3);
    turnIcon.t0(true);
    v.b.a.y.a.j.b action2 = Actions.g(0.4f);
    v.b.a.y.a.j.n action1 = Actions.u(1, 1, 0.4f);
    turnIcon.p();
    turnIcon.k(Actions.n(action2, action1));
  }

  public void enterSeat(final Drawable avatar, final String playerName2, final long score, final boolean animate) {
    if (animate) {
      float x1 = avatarGroup.L(1);
      float y1 = avatarGroup.N(1);
      // The exit point depends on seatIndex: x 0 by default, screenWidth for 1, screenHeight for
      // 2. The player data is swapped while the avatar is off screen, and then the avatar returns
      // to its original point.
      MoveToAction x = Actions.l(0, y1, 16, 0.2f);
      if (seatIndex == 1) x = Actions.l(GameRoot.screenWidth, y1, 8, 0.2f);
      else if (seatIndex == 2) x = Actions.l(x1, GameRoot.screenHeight, 4, 0.2f);
      Action updatePlayer = new Action() {
        @Override
        public boolean a(float delta) {
          setPlayer(avatar, playerName2, score, seatIndexOf(BaseTable.this));
          return true;
        }
      };
      MoveToAction x2 = Actions.l(x1, y1, 1, 0.2f);
      avatarGroup.k(Actions.x(x, updatePlayer, x2));
    }
    else setPlayer(avatar, playerName2, score, this.seatIndex);
  }

  /**
   * A non-empty selection is played and removed from the hand, ending the game if the hand is
   * empty. An empty selection counts as a pass. The cards are rearranged in both cases without
   * flipping.
   */
  public void applySelection(List<String> selectedCards2) {
    this.selectedCards = selectedCards2;
    if (this.selectedCards.size() > 0) {
      CardTable.instance.onPlayCards(this.seatId, this.selectedCards);
      this.handCards.removeAll(this.selectedCards);
      this.selectedCards.clear();
      if (this.handCards.size() <= 0) endGame();
    }
    else {
      TableActions.skipPlayer(this.seatId);
      this.showPassIcon();
    }
    this.arrangeCards(false);
  }
}
