/*
 * A quest with several tiers: targets and rewards are read at the same index. That index is loaded
 * from and saved to GameGlobals under id plus "_index", so the tier persists between runs.
 * Progress is the DailyStats count for the id, and isReady compares it with the current tier's
 * target.
 */
package quests;

import app.game.GameGlobals;
import app.game2.DailyStats;

public class Quest {
    public String id;
    public String descriptionTemplate;
    public int[] targets;
    public long[] rewards;

    public int index = 0;

    public Quest(String id, String descriptionTemplate, int[] targets, long[] rewards) {
        this.id = id;
        this.descriptionTemplate = descriptionTemplate;
        this.targets = targets;
        this.rewards = rewards;
        this.index = GameGlobals.getInt(id + "_index", 0);
    }

    public boolean isCompleted() {
        return index >= targets.length;
    }

    public boolean isReady() {
        return getProgress() >= getTarget();
    }

    public int getTarget() {
        int idx = currentLevel();
        return targets[idx];
    }

    public long getReward() {
        int idx = currentLevel();
        return rewards[idx];
    }

    public String getDescription() {
        // Every % becomes the current target; "Chơi % ván!" with a target of 5 gives "Chơi 5
        // ván!".
        return descriptionTemplate.replace("%", "" + getTarget());
    }

    public int getProgress() {
        return DailyStats.getCount(id);
    }

    public String getProgressText() {
        return getProgress() + "/" + getTarget();
    }

    public final int currentLevel() {
        // Clamps a finished index to the last tier, so getTarget and getReward stay in bounds
        // after completion; with 3 targets, index 3 gives 2.
        return index < targets.length ? index : targets.length - 1;
    }

    public void advance() {
        index++;
        GameGlobals.putInt(id + "_index", index);
    }

    public void reset() {
        index = 0;
        GameGlobals.putInt(id + "_index", index);
    }
}
