/*
 * Manages the cards on the table for each play. onPlayCards first checks the new cards against the
 * previous play in the static lastCards to pick a chat effect. updateHand then replaces lastCards
 * and lays the cards out across 13 fixed x slots, and a speech bubble is shown at the seat's
 * position. Each layout builds a fresh playedGroup, so the earlier playedGroup moves to oldGroup
 * and is disposed on the following play, on fadeTable or on resetTable. The constructor sets the
 * static instance and lastCards, so it must run before any use of them.
 */
package battle;

import app.cardgame.TurnHistory;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game2.DailyStats;
import app.game2.Hand;
import app.popup.MainScreen;
import app.table.Card;
import app.table.Deck;
import app.table.RankTable;
import app.ui.SoundManager;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Action;
import v.b.a.y.a.Group;
import v.b.a.y.a.j.Actions;
import v.b.a.y.a.j.b;
import v.b.a.y.a.j.h_2;
import v.b.a.y.a.j.n;

public class CardTable {
	/**
	 * Set by the constructor, so it points at the most recently constructed table.
	 */
	public static CardTable instance;
	
	public float[] cardXPositions;
	public Group oldGroup;
	public Group playedGroup;
	/**
	 * Static and reset by each constructor; holds the cards of the latest play until updateHand
	 * replaces them or fadeTable or resetTable clears them.
	 */
	public static List<String> lastCards;

	/**
	 * Used by the Action in layoutPlayCards to read playedGroup when the action runs, not when it
	 * is built.
	 */
	public static Group getPlayedGroup(CardTable cardTable) {
		return cardTable.playedGroup;
	}

	public CardTable(){
		instance = this;
		lastCards = new ArrayList<String>();
		initPositions();
		new TurnHistory();
	}

	private void fadeOldGroup() {
		disposeGroup(oldGroup);
	}

	private void fadeGroup(Group group) {
		disposeGroup(group);
	}

	/**
	 * True for rank 16 of any type, for any DoubleStraight, or for a Kind of count 4; for example,
	 * a pair of rank 16 counts because of its rank alone.
	 */
	public final boolean isSpecialHand(Hand hand){
		if (hand.rank == 16){
			return true;
		}
		if (hand.type == Hand.CardType.DoubleStraight){
			return true;
		}
		if (hand.type == Hand.CardType.Kind){
			if (hand.count == 4){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only a new play of at least 4 cards against a non-empty previous play is considered. The
	 * checks on lastHand test different type and count pairs, so at most one effect name is
	 * chosen. Stats are counted only for the player.
	 */
	public final void showChatEffect(boolean isPlayer, List<String> lastCards, List<String> cards) {
		String chatEffect = "";
		boolean can = lastCards.size()>0 && cards.size() > 0;
		if (!can){
			return;
		}
		Hand lastHand = new Hand(lastCards);
		Hand hand = new Hand(cards);
		
		if (hand.count < 4){
			return;
		}

		if (lastHand.type == Hand.CardType.Single && lastHand.rank == 16){
			if (isPlayer){
				//chat heo
				DailyStats.addCount("chat_heo", 1);
				if (lastHand.suit > 1){
					//chat heo do
					DailyStats.addCount("chat_heo_do", 1);
				}
			}
			chatEffect = "chatheo.p";
		}
		
		if (lastHand.type == Hand.CardType.Kind && lastHand.rank == 16 && lastHand.count == 2){
			if (isPlayer){
				DailyStats.addCount("chat_doi_heo", 1);
			}
			chatEffect = "chatdoiheo.p";
		}
		
		if (lastHand.type == Hand.CardType.Kind && lastHand.count == 4){
			if (isPlayer){
				DailyStats.addCount("chat_tuquy", 1);
			}
			chatEffect = "chattuquy.p";
		}
		
		if (lastHand.type == Hand.CardType.DoubleStraight && lastHand.count == 6){
			if (isPlayer){
				DailyStats.addCount("chat_3doithong", 1);
			}
			chatEffect = "chat3doithong.p";
		}
		
		if (lastHand.type == Hand.CardType.DoubleStraight && lastHand.count == 8){
			if (isPlayer){
				DailyStats.addCount("chat_4doithong", 1);
			}
			chatEffect = "chat4doithong.p";
		}
		// An 8-card DoubleStraight in the new play only adds a count and chooses no effect.
		if (hand.type == Hand.CardType.DoubleStraight && hand.count == 8){
			if (isPlayer){
				DailyStats.addCount("nhayluot_4doithong", 1);
			}
		}
		// The empty string means no previous-hand rule matched.
		if (!chatEffect.equals("")){
			// Copied into a final local so the lambda can capture it.
			final String effect = chatEffect;
			GameGlobals.addDelayedRunnable(RankTable.instance, 1, () -> {
				ParticleEffectActor e = new ParticleEffectActor(effect, GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, true, MainScreen.popupLayer);
				e.o0(1.0F);
				e.start(true);
				//start chat effect
				SoundManager.playSound("chat");
			});

		}
	}

	public final void disposeGroup(Group group) {
		if (group != null) {
			group.a0();
		}
	}

	/**
	 * Thirteen slots 70 apart around the screen centre, which uses integer division. With a width
	 * of 1280, slot 6 is 640, slot 0 is 220 and slot 12 is 1060.
	 */
	public final void initPositions(){
		cardXPositions = new float[13];
		int centerX = GameRoot.screenWidth/2;
		
		cardXPositions[6] = centerX;
		for (int i = 1; i < 7; i++) {
			cardXPositions[6 - i] = centerX - 70*i;
			cardXPositions[6 + i] = centerX + 70*i;
		}
	}
	
	public final void layoutPlayCards(List<String> cards){
		SoundManager.playSound("playcard");
		playedGroup = UiFactory.createGroup(GameRoot.screenWidth / 2,
				GameRoot.screenHeight / 2, 1, GameRoot.screenWidth, 100,
				MainScreen.buttonLayer);
		playedGroup.j0(1);
		
		// Center the cards on the 13 slots; an even count is shifted by half a slot.
		int startIndex = (13 - cards.size())/2;
		float dX = cards.size() % 2 == 0 ? 35 : 0;
		for (int cIndex = startIndex; cIndex < cards.size() + startIndex; cIndex++){
			Card card = Deck.findCard(cards.get(cIndex - startIndex));
			// Final so the anonymous Action can use the same target that moveToAligned receives.
			final float x = cardXPositions[cIndex] + dX;
			final float y = GameRoot.screenHeight/2;
			card.showFront();
			
			Deck.placeCardAtBottom(card);
			// Moves the card into the played group, keeping its stage position.
			Action delayCallback = new Action() {

				@Override
				public boolean act(float delta) {
					Group group = CardTable.getPlayedGroup(CardTable.this);
					Vector2 pos = group.z0(new Vector2(x, y));
					group.B0(card);
					card.setPosition(pos.x, pos.y, 1);
					return true;
				}
			};
			// The card gets its own action built from the 0.2-second move and delayCallback, so
			// each card is animated separately.
			card.k(Actions.w(Actions.n(Actions.moveToAligned(x, y, 1, 0.2f, Interpolation.fade),
					Actions.u(1.0F, 1.0F, 0.2F)), delayCallback));

		}
	}
	
	public void onPlayCards(int seat, List<String> cards){
		// Seat 0 is the player. lastCards still holds the previous play here, so this must
		// run before updateHand replaces it.
		showChatEffect(seat == 0, lastCards, cards);
		// Built once and passed to both updateHand and showSpeechBubble.
		Hand hand = new Hand(cards);
		updateHand(cards, hand);
		showSpeechBubble(seat, hand);
	}

	/**
	 * retireCurrentGroup must run before a layout method overwrites playedGroup; otherwise the
	 * previous group would lose its only reference without being disposed. addAll copies the
	 * elements, so later changes to the caller's list do not affect lastCards.
	 */
	public final void updateHand(List<String> cards, Hand hand){
		retireCurrentGroup();
		lastCards.clear();
		lastCards.addAll(cards);
		if (!isSpecialHand(hand)){
			layoutPlayCards(lastCards);
		}
		else{
			layoutToyCards(lastCards);
		}
	}



	/**
	 * lastCards is cleared at once, while each group is disposed after delta through a runnable
	 * attached to that group.
	 */
	public void fadeTable(float delta){
		lastCards.clear();
		// fadeOldGroup disposes whatever oldGroup is when it runs.
		final Group played = playedGroup;
		final Group old = oldGroup;
		if(old != null) {
			GameGlobals.addDelayedRunnable(old, delta, () -> {
				fadeOldGroup();
			});
		}
		if(played != null) {
			GameGlobals.addDelayedRunnable(played, delta, () -> {
				fadeGroup(played);
			});
		}
	}

	/**
	 * Disposes both groups at once without waiting; the fields keep their references.
	 */
	public void resetTable(){
		disposeGroup(oldGroup);
		disposeGroup(playedGroup);
		lastCards.clear();
	}
	
	/**
	 * Disposes the group from two plays back, then makes the current playedGroup the old one and
	 * attaches an action to it. Returns early when nothing has been played yet.
	 */
	public final void retireCurrentGroup(){
		disposeGroup(oldGroup);
		oldGroup = playedGroup;
		
		if (oldGroup == null){
			return;
		}
		h_2 retire = Actions.n(Actions.j(0, 100, 0.2f), Actions.u(0.5F, 0.5F, 0.2F));
	     oldGroup.k(retire);
	}
	
	/**
	 * The conditions test different type and count pairs, so at most one effect name is chosen.
	 * playerIndex must index BattleManager.instance.players, because the lookup happens even when
	 * there is no speech.
	 */
	public final void showSpeechBubble(int playerIndex, Hand hand) {
		String speech = "";
		if (hand.type == Hand.CardType.Single && hand.rank == 16){
			speech = "heo.p";
		}
		if (hand.type == Hand.CardType.Kind && hand.rank == 16 && hand.count == 2){
			speech = "doiheo.p";
		}
		if (hand.type == Hand.CardType.DoubleStraight && hand.count == 6){
			speech = "3doithong.p";
		}
		if (hand.type == Hand.CardType.DoubleStraight && hand.count == 8){
			speech = "4doithong.p";
		}
		if (hand.type == Hand.CardType.Kind && hand.count == 4){
			speech = "tuquy.p";
		}
		Vector2 pos = BattleManager.instance.players[playerIndex].basePosition;
		if (speech.length() > 0){
			ParticleEffectActor h2 = new ParticleEffectActor(speech, pos.x, pos.y, MainScreen.popupLayer);
			h2.o0(1.0F);
			h2.start(true);
	
		}
	}
	
	/**
	 * Unlike layoutPlayCards, each card joins playedGroup at once, with no per-card move. It uses
	 * the same slots and offset, but a fixed y of 50.
	 */
	public final void layoutToyCards(List<String> cards) {
		SoundManager.playSound("toy");

		playedGroup = UiFactory.createGroup(GameRoot.screenWidth / 2,
				GameRoot.screenHeight / 2, 1, GameRoot.screenWidth, 100,
				MainScreen.buttonLayer);
		playedGroup.j0(1);
		
		int startIndex = (13 - cards.size())/2;
		float dX = cards.size() % 2 == 0 ? 35 : 0;
		
		for (int cIndex = startIndex; cIndex < cards.size() + startIndex; cIndex++){
			Card card = Deck.findCard(cards.get(cIndex - startIndex));
			card.showFront();
			playedGroup.B0(card);
			card.setPosition(cardXPositions[cIndex] + dX, 50, 1);
			card.o0(1.0F);

		}
		playedGroup.j0(1);
		//do animation
		playedGroup.o0(3);
		// The group's alpha is zeroed before the action that runs 0.2 seconds later is attached.
		playedGroup.getColor().a=0;
		b delay = Actions.g(0.2F);
		n scaleTo2 = Actions.u(1.0F, 1.0F, 0.2F);
		playedGroup.k(Actions.n(delay, scaleTo2));
	}
}
