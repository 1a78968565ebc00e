/*
 * Drives the local player's seat by extending BaseTable. It adds tap-to-select cards with analyzer
 * hints, alternating sort orders and the play button state, and mirrors the balance into
 * GameManager. The constructor stores itself in the static instance, which onPlayAction and
 * onPassTurn call through. Dealing starts in layoutCards: scheduleDeal spreads the cards face up
 * after 0.4 s and gives them tap listeners after 0.8 s. Taps then go through selectCard and
 * updatePlayButton, and commitPlay plays the selection.
 */
package app.table;

import app.cardgame.TurnHistory;
import app.cards.Game;
import app.cards.TableActions;
import app.game.GameGlobals;
import app.game.LeftClickListener;
import app.game2.CardCombos;
import app.game2.DailyStats;
import app.game2.Hand;
import app.game2.Hand.CardType;
import app.popup.MainScreen;
import app.ui.ActionHelper;
import app.ui.SoundManager;
import battle.BattleManager;
import battle.CardTable;
import battle.GameManager;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.l.Drawable;
import v.b.a.z.Array;

public class RankTable extends BaseTable{
  public static RankTable instance;
  public boolean sortToggle = false;
  /**
   * Counts finishes in a row at rank 3 or worse; a top-two finish sets it back to zero.
   */
  public static int streak;

  public RankTable(float x, float y, int logo, Group parent) {
    super(0, x, y, logo, true, parent);
    instance = this;
    avatarGroup.m0(40, 40, 12);
    // The card row must fit within 40 less than the offset of the xepbai control.
    float space = MainScreen.instance.getXepbaiOffset()-40;
    fitScale(space);
    passIcon.w0(N(1)+130, 1);
  }

  public static void selectCardOn(RankTable table, Card card) {
    table.selectCard(card);
  }

  /**
   * The animate flag makes every card turn face up as it reaches its slot.
   */
  private void dealDownCards() {
    arrangeCards(true);
    SoundManager.playSound("downcards");
    cardSet.setCards(handCards, true);
  }

  private void placeCards() {
    // After a reset sortToggle is false, so this first sort orders the hand by value.
    sortCards();
    for (final String cardId: this.handCards) {
      Card card = Deck.findCard(cardId);
      card.m(makeSelectCallback(card));
    }
  }

  @Override
  public void addScore(long amount) {
    super.addScore(amount);
    GameManager.setMoney(scoreCounter.amount);
  }

  // shrinks the card spacing so that 13 cards fit into the given space
  public final void fitScale(float space) {
    // For example, with space 600 and spacing 70, 13 cards need 910, so the scale is about 0.66,
    // giving a spacing near 46. When space is 910 or more, the scale stays 1 and the slots are not
    // rebuilt.
    float maxSize = cardSpacing*13;
    float scale = space/maxSize;
    if (scale > 1) scale = 1;
    cardSpacing = cardSpacing*scale;
    cardScale = scale;
    if (cardScale >= 1) return;
    this.layoutCardSlots(L(1), N(1), true);
  }

  /**
   * True when the player may leave without a penalty: no game is running or this seat is out.
   */
  public boolean canLeaveFreely() {
    return finished || !GameManager.instance.isPlaying();
  }

  public boolean hasBeatingBomb() {
    // A seat that has finished never has a beating bomb.
    if (this.finished) return false;
    return cardSet.hasBeatingBomb(CardTable.lastCards);
  }

  public void updatePlayButton() {
    Hand hand = new Hand(this.selectedCards);
    boolean valid = false;
    // An empty lastCards means a free lead, where any recognised hand type is valid; otherwise the
    // selection must beat the last cards. Playing also needs the human's turn.
    if (CardTable.lastCards.size() <= 0) {
      valid = hand.type != CardType.None;
    }
    else {
      if (hand.type != CardType.None && Hand.beats(hand, new Hand(CardTable.lastCards))) valid = true;
    }
    CardCombos.printCards(CardTable.lastCards);
    boolean canPlay = valid && BattleManager.instance.isHumanTurn();
    GameGlobals.log(valid + " " + canPlay);
    MainScreen.instance.danhButton.t0(canPlay);
  }

  public final void deselectAll() {
    // The loop works on a copy because setCardSelected removes ids from selectedCards while
    // iterating.
    List<String> copy = new ArrayList<String>();
    copy.addAll(this.selectedCards);
    for (String cardId: copy) {
      Card card = Deck.findCard(cardId);
      setCardSelected(card, false);
    }
    MainScreen.instance.danhButton.t0(false);
  }

  public void commitPlay() {
    // The order matters: the cards are played and recorded before they leave the hand. The turn
    // icon is hidden before a possible endGame, and the next turn is queued last.
    CardCombos.sortAscending(selectedCards);
    Game.getInstance();
    v.b.a.z.a<app.cards.Card> list = TableActions.parseCards(selectedCards);
    TableActions.playCards(seatId, list);
    TurnHistory.instance.recordTurn(seatId, selectedCards);
    CardTable.instance.onPlayCards(seatId, selectedCards);
    for (String cardId: selectedCards) {
      Card card = Deck.findCard(cardId);
      card.q();
    }
    handCards.removeAll(selectedCards);
    selectedCards.clear();
    arrangeCards(false);
    MainScreen.instance.hideDanhAndBoluot();
    turnIcon.t0(false);
    if (handCards.size() <= 0) endGame();
    TableActions.runOnTurn(new Runnable() {
      @Override
      public void run() {
        BattleManager.instance.onTurnsExhausted();
      }
    });
  }

  public final LeftClickListener makeSelectCallback(final Card card) {
    return new LeftClickListener() {
      @Override
      public void l(InputEvent event, float x, float y) {
        RankTable.selectCardOn(RankTable.this, card);
        RankTable.this.updatePlayButton();
      }
    };
  }

  public void refreshCards() {
    passIcon.t0(false);
    this.cardSet.setCards(handCards, true);
  }

  public final void selectCard(Card card) {
    // Tapping a selected card only deselects it.
    if (card.isSelected) toggleSelect(card);
    else {
      selectedCards.add(card.cardId);
      // ask the analyzer for a combination that contains the tapped card
      List<String> cards = cardSet.findHint(selectedCards, CardTable.lastCards);
      // The tapped id is removed again because toggleSelect adds it. When findHint returns null
      // only the tapped card is selected; otherwise every hint card not yet selected is added.
      selectedCards.remove(card.cardId);
      if (cards == null) toggleSelect(card);
      else {
        for (String cardId: cards) {
          Card c = Deck.findCard(cardId);
          if (!c.isSelected) toggleSelect(c);
        }
      }
    }
  }

  public final void toggleSelect(Card card) {
    card.isSelected = !card.isSelected;
    setCardSelected(card, card.isSelected);
  }

  /**
   * Lifts the card 50 above the resting position stored by arrangeCards, or moves it back there
   * when deselected.
   */
  public final void setCardSelected(Card card, boolean b) {
    card.isSelected = b;
    if (b) {
      this.selectedCards.add(card.cardId);
      Vector2 p = card.position;
      ActionHelper.addMoveAction(card, p.x, p.y+50, 1, 0.2f, Interpolation.fade, null);
    }
    else {
      this.selectedCards.remove(card.cardId);
      Vector2 p = card.position;
      ActionHelper.addMoveAction(card, p.x, p.y, 1, 0.2f, Interpolation.fade, null);
    }
  }

  public void setPlayerInfo(Drawable avatar, String name) {
    this.avatarDrawable = avatar;
    this.playerName = name;
    this.avatarImage.E0(avatar);
    this.nameLabel.L0(name);
  }

  public void scheduleDeal(float d) {
    // Both delays count from the call, so cards are placed 0.4 s after they are spread.
    GameGlobals.addDelayedRunnable(this, d+0.2f, ()-> dealDownCards());
    GameGlobals.addDelayedRunnable(this, d+0.6f, ()-> placeCards());
  }

  public void sortCards() {
    // Selections are cleared first because the sort moves every card to a new slot.
    deselectAll();
    cardSet.setCards(handCards, true);
    sortToggle = !sortToggle;
    // Each call flips the order between the analyzer's sortedCards order and
    // CardCombos.sortByValue.
    if (!sortToggle) {
      List<String> sorted = cardSet.sortedCards();
      this.handCards.clear();
      this.handCards.addAll(sorted);
    }
    else CardCombos.sortByValue(handCards);
    arrangeCards(false); 
  }

  @Override
  public void layoutCards() {
    super.layoutCards();
    scheduleDeal(0.2f);
    MainScreen.instance.setXepbaiVisible(true);
    cardCountLabel.t0(false);
  }

  @Override
  public void showPassIcon() {
    // Unlike the base class, this also records the pass in TurnHistory and skips the seat. The
    // next turn is queued only while TurnHistory.disabled is false.
    super.showPassIcon();
    turnIcon.t0(false);
    TurnHistory.instance.recordTurn(this.seatId, null);
    TableActions.skipPlayer(this.seatId);
    if (!TurnHistory.disabled) TableActions.runOnTurn(new Runnable() {
      @Override
      public void run() {
        BattleManager.instance.onTurnsExhausted();
      }
    });
  }

  @Override
  public void onPlayAction() {
    // Commits the selection when danhButton.R() returns true and passes otherwise; either way
    // BattleManager.finishTurn follows.
    if (MainScreen.instance.danhButton.R()) {
      instance.commitPlay();
      BattleManager.instance.finishTurn();
    }
    else onPassTurn();
  }

  @Override
  public void onPassTurn() {
    SoundManager.playSound("pass2");
    instance.showPassIcon();
    BattleManager.instance.finishTurn();
    MainScreen.instance.hideDanhAndBoluot();
  } 

  @Override
  public void resetState() {
    super.resetState();
    sortToggle = false;
  }

  @Override
  public void finishRound() {
    // The guard is repeated here so the daily counters and streak change only once per round.
    if (this.finished) return;
    super.finishRound();
    MainScreen.instance.setXepbaiVisible(false);

    DailyStats.addCount("completed_rank"+rank, 1);
    if (rank <= 2) DailyStats.addCount("completed_over_rank2", 1);
    if (rank > 2) streak ++;
    else streak = 0;
  }

  @Override
  public void setScore(long base) {
    super.setScore(base);
    GameManager.setMoney(scoreCounter.amount);
  }
}
