/*
 * Builds one quest row from the quest's getters and pays the reward out through claim when the
 * row's button is clicked. The constructor reads the description, progress text, reward and
 * claimability once, so the row shows a snapshot taken when it was made. Clicking plays a sound
 * and then claims. Claiming credits the money, advances the quest and asks QuestManager to
 * refresh, and that refresh is how updated values reach the screen.
 */
package app.table;

import app.game.Assets;
import app.game.UiFactory;
import app.game2.NumberFormatter;
import app.ui.SoundManager;

import battle.GameManager;
import quests.Quest;
import quests.QuestManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.l.ClickListener;

/**
 * One row of the mission list: the quest's text, its progress and reward, and a claim button
 * that shows only while the reward can be claimed.
 */
public class MissionItem extends Group {

    public Quest quest;
    public Group claimButton;

    /**
     * Adds itself to table as a row of its own.
     */
    public MissionItem(final Quest quest, v.b.a.y.a.k.p_2 table) {
        this.quest = quest;
        TextureRegion bg = Assets.getTextureRegion("missionNode");
        q0(bg.getRegionWidth(), bg.getRegionHeight());
        UiFactory.createCenteredImage(bg, this);

        UiFactory.createFontLabel(quest.getDescription(), 8, Color.WHITE, 1.2f, 20, z() * 0.65f, 8, 420, 45, this);
        UiFactory.createDefaultLabel(quest.getProgressText(), Color.YELLOW, 1f, 20, z() * 0.25f, 8, this);
        // The reward uses the compact number form, so a reward of 1200000 reads +1.2M$.
        UiFactory.createCustomLabel(Assets.getFont("font_gold"), "+" + NumberFormatter.formatCompact(quest.getReward()) + "$",
                Color.WHITE, 1.2f, 470, z() / 2, 1, this);

        claimButton = UiFactory.createLabeledButtonAuto("NHẬN", Color.WHITE, 1.2f, Assets.getTextureRegion("btn_green"),
                J() - 10, z() / 2, 16, this);
        claimButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                claim();
            }
        });
        // The claim condition is read only here. Nothing in this class checks the quest again
        // afterwards.
        claimButton.t0(quest.isReady() && !quest.isCompleted());

        table.s1();
        table.a1(this).j(5);
    }

    /**
     * The reward is read before advance moves the quest to its next level. The list is then
     * rebuilt, which replaces this row.
     */
    public final void claim() {
        long reward = quest.getReward();
        GameManager.rewardMoney(reward);
        quest.advance();
        QuestManager.refreshQuestUi();
    }
}
