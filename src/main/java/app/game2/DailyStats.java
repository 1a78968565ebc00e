/*
 * Keeps day-scoped counters and multi-day cycles in GameGlobals storage. loadKeys must run before
 * onLaunch, since onLaunch zeroes only the keys held in memory; addCount records each new key as
 * it is counted, and checkDaysPassed tracks longer cycles by a stored start day.
 */
package app.game2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.game.GameGlobals;
import quests.QuestManager;

/**
 * Counters of the day, read by the quests under their ids. Each is saved as "count_" + key, and
 * the keys counted so far under "countKeys", so that a new day can set them all back to 0.
 */
public class DailyStats {
    /**
     * Keeps insertion order and drops duplicates, so countKeys is saved in first-counted order.
     */
    private static final Set<String> keys = new LinkedHashSet<>();

    public static void loadKeys() {
        keys.clear();
        // Splitting an empty string gives one empty element, hence the isEmpty check.
        for (String key : GameGlobals.getString("countKeys", "").split(",")) {
            if (!key.isEmpty()) keys.add(key);
        }
    }

    public static int getCount(String key) {
        return GameGlobals.getInt("count_" + key, 0);
    }

    /**
     * The quest list and markers are redrawn, since progress may have changed.
     */
    public static void addCount(String key, int amount) {
        // add returns true only for a new key, so the key list is written only then.
        if (keys.add(key)) GameGlobals.putString("countKeys", String.join(",", keys));
        GameGlobals.putInt("count_" + key, getCount(key) + amount);
        QuestManager.refreshQuestUi();
    }

    /**
     * The first launch of a day starts the daily quests over: every counter and quest level goes
     * back to 0, and the day counts as the "login" quest.
     */
    public static void onLaunch() {
        long today = today();
        // The -1 default never equals a day count since 1970, so a fresh install runs the reset.
        if (GameGlobals.getLong("countDay", -1) == today) return;
        GameGlobals.putLong("countDay", today);
        for (String key : keys) {
            GameGlobals.putInt("count_" + key, 0);
        }
        QuestManager.resetAll();
        // Counted after the reset, so login reads 1 on the new day.
        addCount("login", 1);
    }

    /**
     * key holds the day the current cycle began, set to today on the first call. Once cycleDays
     * have passed, the cycle begins again today and onCycleRestart runs. Returns the days passed in
     * the cycle, so 0 on its first day.
     */
    public static int checkDaysPassed(String key, int cycleDays, Runnable onCycleRestart) {
        long today = today();
        long start = GameGlobals.getLong(key, today);
        // For example, cycleDays 7 with a start on day 100: day 106 returns 6, and day 107
        // restarts the cycle and returns 0.
        if (today - start >= cycleDays) {
            start = today;
            onCycleRestart.run();
        }
        GameGlobals.putLong(key, start);
        return (int) (today - start);
    }

    // days since 1970 in local time, so a day turns at local midnight
    private static long today() {
        long now = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }
}
