package app.popup;

import ads.manager.GameController;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.UiFactory;
import app.game2.DailyStats;
import app.game2.NumberFormatter;
import app.ui.SoundManager;
import battle.GameManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Table;
import v.b.a.y.a.l.ClickListener;

/**
 * Daily login reward panel.
 * - Players can claim a reward every day.
 */
public class DailyRewardPopup extends BasePopup {

    public static DailyRewardPopup instance;
    public static Image claimBadge;

    // grid layout is 4 columns
    public int columnCount = 4;

    public int dayCount = 7;

    // Daily reward amounts for each day
    public long[] rewardAmounts = {50000, 100000, 200000, 300000, 500000, 700000, 1000000};

    public String keyPrefix = "daily";

    public Table rewardList;

    public Actor closeButton;

    public DailyRewardPopup() {
        instance = this;
        // khung popup
        Actor frame = UiFactory.createSizedCenteredImage(Assets.getTextureRegion("popup"), GameRoot.screenWidth * 0.7f, GameRoot.screenHeight * 0.8f, panel);

        UiFactory.createDefaultLabel("QUÀ ĐĂNG NHẬP",
            Color.WHITE,
            1.5f,
            frame.L(2),
            frame.N(2),
            2, panel);

        rewardList = new Table();
        rewardList.q0(frame.J() * .9f, frame.z() * .8f);
        rewardList.m0(frame.L(4), frame.N(4), 4);
        panel.B0(rewardList);

        closeButton = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_x"), frame.L(18), frame.N(18), 1, panel);
        closeButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                hide();
            }
        });

        updateClaimBadge();
    }

    // Called when the daily cycle has passed
    private void clearClaimsNow() {
        // Remove stored flags so the daily cycle restarts
        resetClaims();
    }

    @Override
    public void show() {
        // The list is rebuilt on every show so cell states follow the stored flags.
        rebuildDays();
        super.show();
    }

    // Refreshes the panel if a new day has become available
    public boolean refreshIfReady() {
        // Only refresh when the claim badge is visible
        if (claimBadge.R()) {
            show();
            return true;
        }
        return false;
    }

    public final boolean updateClaimBadge() {
        int lastClaimed = getLastClaimedDay();
        int nextDay = lastClaimed + 1;

        for (int day = 1; day <= dayCount; day++) {
            // The badge shows if any day from 1 through nextDay has no stored claim flag. For
            // example, a value of 2 from getLastClaimedDay makes days 1 to 3 claimable.
            if (day <= nextDay && !GameGlobals.getBoolean(keyPrefix + day, false)) {
                claimBadge.t0(true);
                return true;
            }
        }

        claimBadge.t0(false);
        return false;
    }

    // Number of days passed in the current cycle, tracked under "dailyPast"
    public final int getLastClaimedDay() {
        // clearClaimsNow is passed to DailyStats as the callback. The returned count plus one is
        // the last day that may be claimed.
        return DailyStats.checkDaysPassed("dailyPast", dayCount, () -> clearClaimsNow());
    }

    public final void addDayEntry(int day, String textureName, int state) {
        // state: 0 = can claim, 1 = locked/future, 2 = claimed
        if (rewardList.O0().b % columnCount == 0) {
            rewardList.s1();
        }
        // Ô chứa thẻ ngày
        TextureRegion region = Assets.getTextureRegion(textureName);
        Group cell = new Group();
        cell.q0(region.getRegionWidth(), region.getRegionHeight());

        // Background card (for highlight/tint)
        Actor card = UiFactory.createCenteredImage(region, cell);

        // Reward amount near the bottom of the card
        float labelY = card.N(4) - 5f;
        Actor amountLabel = UiFactory.createDefaultLabel(NumberFormatter.formatCompact(rewardAmounts[day - 1]),
            Color.WHITE,
            .8f,
            card.L(4),
            labelY,
            4, cell);

        // Handle claim click for eligible days
        if (state == 0) {
            card.m(new ClickListener() {
                @Override
                public void l(InputEvent event, float x, float y) {
                    SoundManager.playSound("pop");
                    UiFactory.createCenteredImage(Assets.getTextureRegion("shadow"), cell);
                    // Flags are stored as keyPrefix plus the 1-based day, for example "daily3".
                    // The shadow is added at once because the list is rebuilt only on show.
                    GameGlobals.putBoolean(keyPrefix + day, true);
                    // day is 1-based, so amounts are read at day - 1, and rewardAmounts needs at
                    // least dayCount entries.
                    long money = rewardAmounts[day - 1];
                    updateClaimBadge();
                    GameManager.offerDoubleReward(money, null);
                    GameController.callbacks.logEvent("DailyAward_Day" + day);
                }
            });
        }

        // Dim future days to make it clear they are locked
        if (state == 1) {
            card.g0(Color.GRAY);
            amountLabel.g0(Color.GRAY);
        }
        // Hiển thị bóng cho các ngày đã nhận
        if (state == 2) {
            UiFactory.createCenteredImage(Assets.getTextureRegion("shadow"), cell);
        }

        // Cấu hình layout cho ô
        rewardList.a1(cell).j(20);
    }

    public void rebuildDays() {
        rewardList.H0();
        // Determine the current day, then unlock up to that point
        int lastClaimed = getLastClaimedDay();
        int nextDay = lastClaimed + 1;

        GameGlobals.logInt(nextDay);

        for (int day = 1; day <= 7; day++) {
            int state = 0;
            // Days after nextDay are locked, but a stored claim flag overrides both states and
            // shows the shadow.
            if (day > nextDay) {
                state = 1;
            }
            boolean claimed = GameGlobals.getBoolean(keyPrefix + day, false);
            if (claimed) {
                state = 2;
            }
            addDayEntry(day, "day" + day, state);
        }
    }

    // Resets all claim flags; used when a new cycle should start
    public final void resetClaims() {
        for (int day = 1; day <= dayCount; day++) {
            GameGlobals.putBoolean(keyPrefix + day, false);
        }
    }
}
