/*
 * Popup that pays rewardAmount once in each of two daily slots, the hours starting at 12 and at
 * 19, and pays double after a rewarded video. noonTime and eveningTime hold today's slot times. A
 * slot is marked claimed by zeroing its Calendar through pendingTime, which refers to whichever
 * slot updateMessageFor last matched. refreshSchedules rebuilds rewardReady, the message, the
 * badge and the countdown from the current hour. It runs at construction, on show, after a claim
 * and when the per-frame countdown reaches zero.
 */
package app.popup;

import battle.GameManager;

import app.ui.SoundManager;

import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.UiFactory;

import app.game2.NumberFormatter;

import ads.manager.GameController;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.b;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.e_2;
import v.b.a.y.a.k.h_2;
import v.b.a.y.a.l.d;

public class HourlyRewardScreen extends BasePopup {
    public static HourlyRewardScreen instance;

    public v.b.a.y.a.e_2 watchVideoButton;

    public h_2 messageLabel;
    public h_2 countdownLabel;

    /**
     * Base payout; the video path pays twice this, 2,000,000.
     */
    public long rewardAmount = 1000000;
    /**
     * A double so that fractional per-frame subtractions add up; zero or below stops the
     * countdown.
     */
    public double remainingMillis;
    /**
     * True only while the current hour equals the hour of an unclaimed slot.
     */
    public boolean rewardReady;

    public Calendar noonTime;
    public Calendar eveningTime;
    /**
     * Holds noonTime or eveningTime itself, not a copy, so zeroing it in claimReward marks that
     * slot claimed.
     */
    public Calendar pendingTime;

    public v.b.a.y.a.e_2 claimButton;
    public v.b.a.y.a.e_2 closeButton;

    /**
     * Never assigned in this class, yet refreshSchedules writes to it from the constructor, so it
     * must be set before the first instance is created.
     */
    public static e_2 rewardBadge;
    public HourlyRewardScreen()
    {
        instance = this;

        b popup = UiFactory.createImage(Assets.getTextureRegion("popup"), GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1, GameRoot.screenWidth * 0.8f, GameRoot.screenHeight * 0.8f, panel);

        UiFactory.createDefaultLabel("QUÀ TẶNG HÀNG NGÀY (12H-13H, 19H-20H)", Color.WHITE, 1.4f, popup.L(2), popup.N(2), 2, panel);

        countdownLabel = UiFactory.createDefaultLabel("00:00:00", Color.YELLOW, 1.8f, popup.L(1), popup.N(1), 1, panel);
        messageLabel = UiFactory.createDefaultLabel("NHẬN QUÀ VÀO NGÀY MAI NHÉ!", Color.WHITE, 1.8f, countdownLabel.L(2), countdownLabel.N(2), 4, panel);

        closeButton = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_x"), popup.L(18), popup.N(18), 1, panel);
        closeButton.m(new d() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                hide();
            }
        });

        claimButton = UiFactory.createLabeledButtonAuto("NHẬN THƯỞNG", Color.WHITE, 1.0f, Assets.getTextureRegion("btn_red"), GameRoot.screenWidth / 2 - 60, 100, 20, panel);
        claimButton.O0().get(1).W(0,5);

        watchVideoButton = UiFactory.createLabeledButtonAuto("X2 TIỀN", Color.WHITE, 1.0f, Assets.getTextureRegion("btnGreen_Video"), GameRoot.screenWidth / 2+ 60, 100, 12, panel);
        watchVideoButton.O0().get(1).W(35,5);

        claimButton.m(new d() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                claimReward(rewardAmount);
            }
        });

        watchVideoButton.m(new d() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                watchVideo();
            }
        });

        initSchedules();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {

        if (GameController.callbacks.isVideoReady())
        {
            claimButton.v0(GameRoot.screenWidth / 2 - 30,16);
        }
        else
        {
            claimButton.v0(GameRoot.screenWidth / 2,1);
        }

        // Both buttons show only while a slot is in its hour, as checked now. Doubling also needs a
        // loaded video.
        refreshSchedules();
        claimButton.t0(rewardReady);
        watchVideoButton.t0(rewardReady && GameController.callbacks.isVideoReady());

        // Runs after the flags above so that, once both slots are claimed, it can switch both
        // buttons off again.
        updateButtonsVisibility();
        super.show();
    }

    // Checks the noon slot first, then the evening slot
    public final void refreshSchedules() {
        // Cleared first. updateMessageFor turns them back on only for a slot whose hour is current.
        rewardBadge.t0(false);
        rewardReady = false;
        // A true result means noon is open now or still ahead, so evening is not checked; at
        // 10:00, for example, the countdown targets noon, not 19:00.
        if (updateMessageFor(noonTime)) {
            return;
        }
        // Reached only when noon is claimed or past; the result is unused because updateMessageFor
        // has already set the state.
        if (updateMessageFor(eveningTime)) {}
    }

    public final boolean updateMessageFor(Calendar scheduleTime) {
        // A zeroed time marks an already claimed slot
        if (scheduleTime.getTimeInMillis() == 0L) {
            return false;
        }

        // Only hours are compared, so a slot stays open for its whole hour, 12:00 to 12:59 for
        // noon.
        Calendar currentTime = Calendar.getInstance();
        int scheduledHour = scheduleTime.get(Calendar.HOUR_OF_DAY);
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);

        if (scheduledHour == currentHour)
        {
            String message = "BẠN NHẬN ĐƯỢC " + NumberFormatter.formatGrouped( rewardAmount) + " TIỀN THƯỞNG!";

            messageLabel.L0(message);
            // rewardReady is set only in this branch; the upcoming branch below leaves it false.
            rewardReady = true;
            pendingTime = scheduleTime;

            rewardBadge.t0(true);
            return true;
        } else if (currentHour < scheduledHour)
        {
            String message = (scheduledHour == 12) ? "NHẬN QUÀ VÀO LÚC 12H TRƯA NHÉ!" : "NHẬN QUÀ VÀO LÚC 7H TỐI NHÉ!";
            // At 14:30 with noon past, the evening slot gives 19:00 minus 14:30, which is
            // 16,200,000 ms.
            remainingMillis = scheduleTime.getTimeInMillis() - currentTime.getTimeInMillis();
            pendingTime = scheduleTime;
            messageLabel.L0(message);
            return true;
        } else
        {
            // A slot whose hour has passed unclaimed returns false, so refreshSchedules moves on
            // to the evening slot.
            messageLabel.L0("NHẬN QUÀ VÀO NGÀY MAI NHÉ!");
            return false;
        }
    }

    public final String padTwoDigits(int value) {
        // 7 becomes "07", and 12 stays "12".
        return (value < 10) ? ("0" + value) : (value + "");
    }

    public final Calendar timeAtHour(int hour)
    {
        // Starts from the current moment, so the slot falls on today's date and only hour, minute
        // and second are overwritten.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public final void initSchedules() {
        noonTime = timeAtHour(12);
        eveningTime = timeAtHour(19);

        refreshSchedules();
    }

    /**
     * Takes off whole hours, then minutes, then seconds: 16,200,000 ms gives 4 h, leaving
     * 1,800,000 ms for 30 min and 0 s, so "04:30:00".
     */
    public final String formatCountdown(long millis) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public final void updateButtonsVisibility()
    {
        // Both slots zeroed means both were claimed.
        if (noonTime.getTimeInMillis() == 0L && eveningTime.getTimeInMillis() == 0L)
        {
            claimButton.t0(false);
            watchVideoButton.t0(false);
            messageLabel.L0("NHẬN QUÀ VÀO NGÀY MAI NHÉ!");
        }
    }

    public final void claimReward(long reward)
    {
        GameController.callbacks.logEvent("HourAward");
        // Zeroes the matched slot through the shared reference so that updateMessageFor skips it
        // from now on.
        pendingTime.setTimeInMillis(0L);
        rewardBadge.t0(false);
        GameManager.rewardMoney(reward);
        hide();
        // Cleared before the refresh so the state is rebuilt from the remaining slot; claiming at
        // noon leaves evening, which starts a countdown to 19:00.
        rewardReady = false;
        refreshSchedules();
    }

    @Override
    public void j(float delta) {
        // The countdown is advanced before the base update on every call.
        tickCountdown();
        super.j(delta);
    }

    // Counts down to the next slot and rechecks the schedule when it is reached
    public final void tickCountdown() {
        // Idle when no slot is ahead, and in that case the label is left untouched.
        if (remainingMillis <= 0.0) {
            return;
        }

        // The frame delta is multiplied by 1000 to match remainingMillis.
        remainingMillis -= GameGlobals.getDeltaTime() * 1000;
        if (remainingMillis <= 0.0) {
            // Clamping to zero makes the label read "00:00:00" and makes later ticks return early;
            // the refresh then opens the slot that was counted down to.
            remainingMillis = 0.0;

            refreshSchedules();
        }

        countdownLabel.L0(formatCountdown((long) remainingMillis));
    }

    /**
     * The reward is granted only in the callback, after the video reports back.
     */
    public final void watchVideo() { GameController.callbacks.showRewardedVideo(this::onVideoRewarded); }

    private void onVideoRewarded(Boolean watched)
    {
        // Only a completed view pays, at double the base amount; otherwise nothing changes and the
        // popup stays open.
        if (watched )
        {
            claimReward(rewardAmount * 2);
            GameController.callbacks.logEvent("VideoReward_HourAward");
        }

    }
}
