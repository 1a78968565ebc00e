/*
 * Builds the fixed list of eleven quests once and publishes itself as instance. It then updates
 * HomeScreen's quest markers and gives MissionScreen the ordered list. Every static helper reads
 * instance.quests, so a QuestManager must be constructed first. sortedQuests puts claimable quests
 * first, then quests still in progress, then completed ones.
 */
package quests;

import java.util.ArrayList;
import java.util.List;

import app.popup.HomeScreen;
import app.popup.MissionScreen;

public class QuestManager {
    public List<Quest> quests = new ArrayList<>();

    public QuestManager() {
        // Set before initQuests and refreshQuestUi, because refreshQuestUi reaches sortedQuests,
        // which reads instance.quests.
        instance = this;

        initQuests();
        refreshQuestUi();
    }

    public static QuestManager instance;

    public static boolean hasClaimable() {
        // Uses the same test as the first group in sortedQuests: ready at the current tier and not
        // yet past the last one.
        for (Quest quest : instance.quests) {
            if (quest.isReady() && !quest.isCompleted()) return true;
        }
        return false;
    }

    public static void refreshQuestUi() {
        HomeScreen.updateQuestMarkers();
        MissionScreen.instance.setMissions(sortedQuests());

    }

    public static void resetAll() {
        // Only the tiers go back to 0 and are saved; DailyStats counts are left as they are.
        for (Quest quest : instance.quests) {
            quest.reset();
        }

        refreshQuestUi();
    }

    public static List<Quest> sortedQuests() {
        List<Quest> sortedQuests = new ArrayList<>();

        // The three passes place every quest in exactly one group and keep list order within each
        // group, so the result has as many entries as quests.
        for (Quest quest : instance.quests) {
            if (quest.isReady() && !quest.isCompleted()) {
                sortedQuests.add(quest);
            }
        }
        for (Quest quest : instance.quests) {
            if (!quest.isReady() && !quest.isCompleted()) {
                sortedQuests.add(quest);
            }
        }

        for (Quest quest : instance.quests) {
            if (quest.isCompleted()) {
                sortedQuests.add(quest);
            }
        }

        return sortedQuests;
    }

    public final void initQuests() {
        // targets and rewards pair by position: gameCount's first tier asks for 3 games for 30000,
        // and its last asks for 100 for 1000000. login has a single tier, so after one advance it
        // counts as completed.
        quests.add(new Quest("login", "Đăng nhập mỗi ngày!", new int[]{1},  new long[]{100000}));
        quests.add(new Quest("gameCount", "Chơi % ván!", new int[]{3, 5, 10, 15, 20, 30, 50, 70, 100},  new long[]{30000,50000,100000,150000,200000,300000,500000,700000,1000000}));
        quests.add(new Quest("completed_rank1", "Về nhất % ván!", new int[]{3, 5, 7, 9, 12,15,20},  new long[]{100000, 200000, 300000, 500000, 700000, 1000000, 1200000}));
        quests.add(new Quest("completed_over_rank2", "Về nhì trở lên % ván!", new int[]{3, 5, 7, 9, 12,15,20},  new long[]{50000, 100000, 120000, 200000, 300000, 400000, 500000}));
        quests.add(new Quest("chat_heo", "Chặt heo % lần", new int[]{3, 5, 7, 9, 12,15,20},  new long[]{50000, 100000, 120000, 200000, 300000, 400000, 500000}));
        quests.add(new Quest("chat_heo_do", "Chặt heo đỏ % lần", new int[]{1, 3, 5, 7, 9,12,15},  new long[]{100000, 200000, 300000, 500000, 700000, 1000000, 1200000}));
        quests.add(new Quest("chat_doi_heo", "Chặt đôi heo % lần", new int[]{1, 2, 3, 4, 5,6},  new long[]{100000, 200000, 300000, 400000, 500000, 600000, 700000}));
        quests.add(new Quest("chat_tuquy", "Chặt tứ quý % lần", new int[]{1, 2, 3, 4, 5,6},  new long[]{500000, 1000000, 2000000, 3000000, 4000000, 5000000}));
        quests.add(new Quest("chat_3doithong", "Chặt 3 đôi thông % lần", new int[]{1, 2, 3, 4, 5,6},  new long[]{200000, 400000, 600000, 800000, 1000000, 1200000}));
        // This description has no %, so it reads the same at every tier.
        quests.add(new Quest("nhayluot_4doithong", "Nhảy lượt bằng 4 đôi thông", new int[]{1, 2, 3, 4, 5,6},  new long[]{1000000, 2000000, 3000000, 4000000, 5000000, 6000000}));
        quests.add(new Quest("lamchaybai", "Về nhất và có ít nhất một nhà cháy bài % lần", new int[]{1, 2, 3, 4, 5,6},  new long[]{500000, 1000000, 2000000, 3000000, 4000000, 5000000}));
    }

}
