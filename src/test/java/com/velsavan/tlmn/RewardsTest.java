/*
 * Exercises each reward a player collects from Home against a controlled clock, config values and
 * ad outcomes. Tests set local time with Play.clock and tuning values with Play.config, and
 * control ads through FullScreenAd.closedEarly and RewardedAd.noFill. Rewards are checked by the
 * change in GameManager.money across a tap, and persistence by relaunching and reading
 * GameGlobals. choose answers the popup that follows a claim: yes watches a video, no takes the
 * plain offer.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.game.GameGlobals;
import app.game2.GameConfig;
import app.popup.AvatarSelectScreen;
import app.popup.BetScreen;
import app.popup.ChoicePopup;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.HourlyRewardScreen;
import app.popup.MainScreen;
import app.popup.SpinWheelScreen;
import app.popup.BigWinScreen;
import app.table.RankTable;
import app.table.RewardMenu;
import battle.GameManager;
import v.b.a.y.a.b;
import v.b.a.y.a.e_2;

/** The rewards a player collects from Home: gift menu, free money, daily, hourly, the two wheels, help when broke. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @After
    public void restore() {
        // All four values are static, so without this reset one test's clock, ad outcome or spin
        // time would carry into the next test.
        TimeZone.setDefault(null);
        FullScreenAd.closedEarly = false;
        RewardedAd.noFill = false;
        GameConfig.spinTime = 3600;
    }

    private static void tapGift() {
        Play.tap(Play.sibling(HomeScreen.instance.giftCircle, -1));
        Play.run(0.5f);
    }

    /** Row 1 is free money, 3 the hourly reward, 4 the daily reward; the menu is opened first. */
    private static b giftRow(int row) {
        // The menu counts as closed when its scale is 0, so it is opened only when needed; calling
        // tapGift again would close it.
        if (HomeScreen.instance.giftWidget.getScale() == 0) tapGift();
        return HomeScreen.instance.giftWidget.O0().get(row);
    }

    private static b day(int day) {
        return ((e_2) DailyRewardPopup.instance.rewardList.O0().get(day - 1)).O0().get(0);
    }

    private static ActivityController<AndroidLauncher> firstLaunch() {
        ActivityController<AndroidLauncher> launcher = Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        return launcher;
    }

    private static void choose(boolean video) {
        Play.tap(video ? ChoicePopup.instance.yesButton : ChoicePopup.instance.noButton);
        Play.run(0.5f);
    }

    @Test
    public void giftMenuOpensAndClosesAndItsBadgesFollowWhatCanBeClaimed() {
        Play.clock(0, 10);
        ActivityController<AndroidLauncher> launcher = firstLaunch();
        RewardMenu menu = HomeScreen.instance.giftWidget;
        // Scale is compared with a delta of 0, so the menu's open and close must have finished
        // within tapGift's half second.
        assertEquals(0, menu.getScale(), 0);
        tapGift();
        assertEquals(1, menu.getScale(), 0);
        tapGift();
        assertEquals(0, menu.getScale(), 0);
        // a video to watch and day 1 to claim, no hourly slot at 10h
        assertTrue(menu.rewardButton.R());
        assertTrue(DailyRewardPopup.claimBadge.R());
        assertFalse(HourlyRewardScreen.rewardBadge.R());
        assertTrue(HomeScreen.instance.giftCircle.R());
        Play.tap(giftRow(4));
        Play.tap(day(1));
        choose(false);
        assertFalse(DailyRewardPopup.claimBadge.R());

        // With no ad fill on the next launch, the reward button and the gift circle are expected
        // off, while day 1 is already claimed.
        RewardedAd.noFill = true;
        Play.relaunch(launcher);
        assertFalse(HomeScreen.instance.giftWidget.rewardButton.R());
        assertFalse(DailyRewardPopup.claimBadge.R());
        assertFalse(HomeScreen.instance.giftCircle.R());
    }

    @Test
    public void freeMoneyPays400000OnlyAfterAWatchedVideo() {
        firstLaunch();
        long money = GameManager.money;
        Play.tap(giftRow(1));
        choose(true);
        // 400 000 is added only after a watched video; with closedEarly the same choice adds
        // nothing, so the total stays at money + 400 000.
        assertEquals(money + 400000, GameManager.money);

        FullScreenAd.closedEarly = true;
        Play.tap(giftRow(1));
        choose(true);
        assertEquals(money + 400000, GameManager.money);
    }

    @Test
    public void dailyRewardPaysEachDayOnceInASevenDayCycleAndDoubleAfterAVideo() {
        Play.clock(0, 10);
        // The daily popup is expected to open by itself on this second start of day 0.
        ActivityController<AndroidLauncher> launcher = Play.relaunch(firstLaunch());
        assertTrue(Play.shown(DailyRewardPopup.instance));
        long money = GameManager.money;
        Play.tap(day(1));
        choose(false);
        assertEquals(money += 50000, GameManager.money);

        launcher = Play.relaunch(launcher);
        assertFalse(DailyRewardPopup.instance.R());
        Play.tap(giftRow(4));
        assertTrue(Play.shown(DailyRewardPopup.instance));
        Play.tap(day(1));
        // Tapping the claimed day 1 and the not-yet-due day 2 must both leave money unchanged.
        Play.tap(day(2));
        assertEquals(money, GameManager.money);

        Play.clock(2, 10);
        launcher = Play.relaunch(launcher);
        Play.tap(day(2));
        choose(true);
        // Day 2's 100 000 is doubled to 200 000 by the watched video. Day 3 is then claimed on the
        // same day and still adds 200 000 even though its video closes early.
        assertEquals(money += 2 * 100000, GameManager.money);
        FullScreenAd.closedEarly = true;
        Play.tap(day(3));
        choose(true);
        assertEquals(money += 200000, GameManager.money);
        assertFalse(DailyRewardPopup.claimBadge.R());

        // On clock day 7 the popup opens by itself again, and the stored daily2 flag reads false.
        Play.clock(7, 10);
        Play.relaunch(launcher);
        assertTrue(Play.shown(DailyRewardPopup.instance));
        assertFalse(GameGlobals.getBoolean("daily2", false));
    }

    @Test
    public void hourlyRewardPaysOncePerSlotAndDoubleAfterAVideoAndCountsDownOutside() {
        // 11.98 h is 11:58:48, 72 seconds before noon, so the countdown reads "00:01:12", starts
        // with "00:0" and changes after one second of frames.
        Play.clock(0, 11.98f);
        ActivityController<AndroidLauncher> launcher = firstLaunch();
        HourlyRewardScreen hourly = HourlyRewardScreen.instance;
        Play.tap(giftRow(3));
        assertTrue(Play.shown(hourly));
        assertFalse(hourly.claimButton.R());
        assertEquals("NHẬN QUÀ VÀO LÚC 12H TRƯA NHÉ!", hourly.messageLabel.getText());
        String countdown = hourly.countdownLabel.getText();
        Play.run(1);
        assertTrue(countdown.startsWith("00:0") && !countdown.equals(hourly.countdownLabel.getText()));

        Play.clock(0, 12);
        // After the clock moves to noon, 80 seconds of frames must turn the hourly badge on
        // without the popup being reopened.
        Play.run(80);
        assertTrue(HourlyRewardScreen.rewardBadge.R());
        Play.tap(hourly.closeButton);
        Play.tap(giftRow(3));
        long money = GameManager.money;
        Play.tap(hourly.claimButton);
        // The noon claim pays 1 000 000. The message then names the 7 pm slot, and the claim
        // button stays off until then.
        assertEquals(money += 1000000, GameManager.money);
        assertFalse(HourlyRewardScreen.rewardBadge.R());
        Play.tap(giftRow(3));
        assertFalse(hourly.claimButton.R());
        assertEquals("NHẬN QUÀ VÀO LÚC 7H TỐI NHÉ!", hourly.messageLabel.getText());

        Play.clock(0, 19);
        Play.relaunch(launcher);
        hourly = HourlyRewardScreen.instance;
        Play.clock(0, 20); // the slot's hour is over before the popup opens
        Play.tap(giftRow(3));
        // With the slot's hour over, neither the claim button nor the video button passes R(); the
        // clock is then set back to 19:00 and the popup reopened.
        assertFalse(hourly.claimButton.R() || hourly.watchVideoButton.R());
        Play.tap(hourly.closeButton);
        Play.clock(0, 19);
        Play.tap(giftRow(3));
        FullScreenAd.closedEarly = true;
        Play.tap(hourly.watchVideoButton);
        assertEquals(money, GameManager.money);
        FullScreenAd.closedEarly = false;
        Play.tap(hourly.watchVideoButton);
        Play.run(0.5f);
        // The 7 pm slot pays 2 000 000 after a watched video, while the earlier early-closed video
        // paid nothing; the message then points to tomorrow.
        assertEquals(money + 2000000, GameManager.money);
        assertEquals("NHẬN QUÀ VÀO NGÀY MAI NHÉ!", hourly.messageLabel.getText());
    }

    /** The prize of the segment the wheel stopped on: segment i stops at i * 36 degrees. */
    private static long prize(SpinWheelScreen wheel) {
        // For example, a rotation of −50 gives (−50 % 360 + 360) % 360 = 310, and 310 / 36 ≈ 8.61
        // rounds to 9, so rewards[9]. A rotation of 350 gives 9.72, which rounds to 10 and wraps
        // through % 10 to segment 0.
        return wheel.rewards[Math.round((wheel.wheel.getRotation() % 360 + 360) % 360 / 36) % 10];
    }

    @Test
    public void luckyWheelSpinsPayTheirSegmentAndAFreeSpinComesBackAfterSpinTime() {
        // A 60-second spin time set before launch lets the free spin come back within the test's
        // one-minute wait.
        Play.config("spinTime", 60);
        ActivityController<AndroidLauncher> launcher = firstLaunch();
        SpinWheelScreen wheel = SpinWheelScreen.instance;
        assertTrue(HomeScreen.spinEffect.R() && MainScreen.spinCircle.R());
        Play.tap(Play.sibling(HomeScreen.spinEffect, -1));
        assertEquals("Bạn có 1 lượt quay", wheel.statusLabel.getText());
        long money = GameManager.money;
        Play.tap(wheel.spinButton);
        // The stored spinCount drops to 0 as soon as the spin starts, before the wheel stops.
        assertEquals(0, GameGlobals.getInt("spinCount", -1));
        Play.run(4.5f);
        // a video closed early leaves the prize as it is
        FullScreenAd.closedEarly = true;
        choose(true);
        assertEquals(money += prize(wheel), GameManager.money);
        assertFalse(HomeScreen.spinEffect.R() || MainScreen.spinCircle.R());
        Play.run(2);

        // no spin left: a watched video buys one, whose prize a second video doubles
        Play.tap(Play.sibling(MainScreen.spinCircle, -1));
        Play.tap(wheel.spinButton);
        choose(true);
        // With no spins left, the spin button asks for a video; when that video closes early, the
        // wheel must not start.
        assertFalse(wheel.spinning);
        FullScreenAd.closedEarly = false;
        Play.tap(wheel.spinButton);
        choose(true);
        assertTrue(wheel.spinning);
        Play.run(4.5f);
        choose(true);
        // The bought spin's prize is paid twice after the second watched video, and spinCount
        // stays at 0.
        assertEquals(money += 2 * prize(wheel), GameManager.money);
        assertEquals(0, wheel.spinCount);

        // Sixty seconds of frames pass the configured spin time, so the stored count returns to 1
        // and Home's spin effect passes R() again.
        Play.run(60);
        assertEquals(1, GameGlobals.getInt("spinCount", -1));
        assertTrue(HomeScreen.spinEffect.R());
        Play.tap(Play.sibling(HomeScreen.spinEffect, -1));
        Play.tap(wheel.spinButton);
        Play.run(4.5f);
        choose(false);

        Play.config("spinTime", 3600);
        launcher = Play.relaunch(launcher);
        assertEquals(0, SpinWheelScreen.instance.spinCount);
        // With spinTime back at 3600 and the spin just used, the status counts down from under an
        // hour, so it starts with "00:59:".
        assertTrue(SpinWheelScreen.instance.statusLabel.getText().startsWith("Lượt quay tiếp theo 00:59:"));

        // the spin's time set back past the cooldown: the next launch gives it back, markers shown
        GameGlobals.putLong("spinTime", GameGlobals.getLong("spinTime", 0) - 3601000);
        Play.relaunch(launcher);
        assertEquals(1, SpinWheelScreen.instance.spinCount);
        assertTrue(HomeScreen.spinEffect.R() && MainScreen.spinCircle.R());
    }

    /** The money when winBig's game was dealt, after any instant-win deal that came before it. */
    private static long moneyAtDeal;

    private static BigWinScreen winBig() {
        Play.startGameLedByPlayer();
        moneyAtDeal = GameManager.money;
        // endGame is called on the rank table right after the deal; the assertion after the game
        // needs the player first with a score of at least 15 000.
        RankTable.instance.endGame();
        Play.playToEnd();
        assertTrue(RankTable.instance.rank == 1 && RankTable.instance.score >= 15000);
        Play.run(2.5f);
        assertTrue(Play.shown(BigWinScreen.instance));
        return BigWinScreen.instance;
    }

    @Test
    public void bigWinWheelTakesTheWinAndPaysItBackOrMultipliedAfterAVideo() {
        Play.config("percent_showBigWin", 100);
        ActivityController<AndroidLauncher> launcher = firstLaunch();
        BigWinScreen wheel = winBig();
        long money = moneyAtDeal;
        long win = RankTable.instance.score;
        // The big-win wheel holds the winnings back, so money still equals its value at the deal
        // until skip pays win; an early-closed video changes nothing.
        assertEquals(money, GameManager.money);
        FullScreenAd.closedEarly = true;
        Play.tap(wheel.watchAdButton);
        Play.run(1);
        assertEquals(money, GameManager.money);
        Play.tap(wheel.skipButton);
        assertEquals(money + win, GameManager.money);

        FullScreenAd.closedEarly = false;
        Play.relaunch(launcher);
        wheel = winBig();
        money = moneyAtDeal;
        win = RankTable.instance.score;
        Play.tap(wheel.watchAdButton);
        // Eight seconds of frames let the wheel finish before skip, which then pays win times the
        // wheel's multiplier.
        Play.run(8);
        Play.tap(wheel.skipButton);
        assertEquals(money + win * wheel.multiplier, GameManager.money);
    }

    @Test
    public void bigWinAdCountdownStartsAtItsPercentAndStopsWhenThePopupCloses() {
        Play.config("percent_showBigWin", 100);
        firstLaunch();
        BigWinScreen wheel = BigWinScreen.instance;
        long money = GameManager.money;
        int bigWinAds = AdsTest.shown("RewardedInterstitialAd");
        wheel.showReward(20000);
        Play.run(1.5f);
        // With percent 100, the label reads "QC sau 4s" 1.5 s after showReward.
        assertEquals("QC sau 4s", wheel.watchAdLabel.getText());
        Play.tap(wheel.skipButton);
        assertEquals(money, GameManager.money);

        Play.config("percent_showBigWin", 0); // no countdown for the next win
        wheel.showReward(20000);
        Play.run(7);
        assertEquals("Xem QC", wheel.watchAdLabel.getText());
        // With percent 0, the label still reads "Xem QC" after 7 s, and AdsTest.shown's count for
        // RewardedInterstitialAd is unchanged.
        assertEquals(bigWinAds, AdsTest.shown("RewardedInterstitialAd"));
    }

    private static void broke(long money) {
        GameManager.setMoney(money);
        // At 5 000, the choice popup appears as soon as Start is tapped. At 8 000 the bet screen
        // opens, and the choice only comes when the chosen chip's bet cannot be met.
        Play.tap(HomeScreen.instance.btnStart);
    }

    @Test
    public void brokePlayerGetsTheBalanceTheBetScreenSets() {
        ActivityController<AndroidLauncher> launcher = firstLaunch();
        broke(5000);
        choose(false);
        // The plain choice sets money to 200 000 rather than adding to it. A watched video sets 5
        // 000 000, and an early-closed video falls back to 200 000.
        assertEquals(200000, GameManager.money);
        assertEquals("TIỀN HIỆN CÓ:    200,000$", BetScreen.instance.balanceLabel.getText());
        broke(5000);
        choose(true);
        assertEquals(5000000, GameManager.money);
        FullScreenAd.closedEarly = true;
        broke(5000);
        choose(true);
        assertEquals(200000, GameManager.money);

        // short of the bet: 5 000 000 more after a watched video only
        broke(8000);
        Play.run(1);
        Play.tap(BetScreen.instance.chipButtons.get(1));
        Play.tap(BetScreen.instance.playButton);
        choose(true);
        // An early-closed video leaves the 8 000 as it was; a watched one adds 5 000 000, giving 5
        // 008 000.
        assertEquals(8000, GameManager.money);
        FullScreenAd.closedEarly = false;
        Play.tap(BetScreen.instance.playButton);
        choose(true);
        assertEquals(5008000, GameManager.money);

        RewardedAd.noFill = true;
        Play.relaunch(launcher);
        broke(5000);
        // With no ad fill, no choice is offered, and Start sets money straight to 100 000.
        assertEquals(100000, GameManager.money);
    }
}
