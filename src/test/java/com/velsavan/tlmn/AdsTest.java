/*
 * Runs the app under Robolectric through the Play helpers and checks the ad flow end to end. It
 * covers consent and loading, when each ad kind shows, what its callback answers, and how failed
 * loads and failed shows lead to new loads. Shown ads are counted by name in FullScreenAd.shown,
 * and analytics by the recorded event names and bundles. A reload is detected as a new ad object
 * replacing the old one. Those records and the noFill flags are static, so they are reset around
 * every test.
 */
package com.velsavan.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.manager.AdManager;
import ads.manager.GameController;
import app.popup.AvatarSelectScreen;
import app.popup.ChoicePopup;
import app.popup.HomeScreen;
import app.popup.ResultScreen;
import app.popup.BigWinScreen;
import battle.GameManager;

/** The ads as AndroidPlatform runs them through AdManager, against the Google stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void forgetEarlierRuns() {
        FullScreenAd.shown.clear();
        FirebaseAnalytics.loggedNames.clear();
        FirebaseAnalytics.loggedParams.clear();
    }

    @After
    public void fillAgain() {
        InterstitialAd.noFill = false;
        RewardedInterstitialAd.noFill = false;
    }

    static AdManager ads() {
        // The game's callbacks object is the AndroidPlatform, so the AdManager's ad slots can be
        // read and replaced directly.
        return ((AndroidPlatform) GameController.callbacks).adManager;
    }

    static int shown(String ad) {
        // This counts entries equal to the name, so repeated shows of one kind all count.
        return Collections.frequency(FullScreenAd.shown, ad);
    }

    @Test
    public void startAsksConsentThenLoadsTheFourAds() {
        Play.start();
        // After start, consent allows requests, and all four slots hold loaded ads, including the
        // one inside appOpenManager.
        assertTrue(ads().consentInformation.canRequestAds());
        assertNotNull(ads().lowInterstitial);
        assertNotNull(ads().lowRewarded);
        assertNotNull(ads().interRewarded);
        assertNotNull(ads().appOpenManager.appOpenAd);
    }

    @Test
    public void interstitialAfterTheResultsAtMostOncePerGap() {
        // The gap is set to the same amount that is later subtracted from lastFullscreenShown, so
        // that subtraction makes exactly one gap pass.
        Play.config("fullscreenTime", 3600000);
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        // at create no ad has loaded yet: the call only starts a load
        assertEquals(0, shown("InterstitialAd"));
        Play.startGame();
        Play.playToEnd();
        Play.run(3);
        Object loaded = ads().lowInterstitial;
        ads().lastFullscreenShown -= 3600000; // the gap has passed
        Play.tap(ResultScreen.instance.newRoundButton);
        assertEquals(1, shown("InterstitialAd"));
        assertTrue(FirebaseAnalytics.loggedNames.contains("fullscreenshow"));
        assertNotNull(ads().lowInterstitial);
        // A different object means the shown interstitial was replaced by a fresh load.
        assertNotSame(loaded, ads().lowInterstitial);
        Play.run(2);
        Play.playToEnd();
        Play.run(3);
        Play.tap(Play.sibling(ResultScreen.instance.newRoundButton, 1)); // "Thoát", within the gap
        // The count is still one, because this exit comes within the gap.
        assertEquals(1, shown("InterstitialAd"));
    }

    @Test
    public void rewardedVideoPaysItsCallerAndReloads() {
        Play.launch();
        Play.tap(AvatarSelectScreen.instance.confirmButton);
        assertTrue(GameController.callbacks.isVideoReady());
        Object loaded = ads().lowRewarded;
        HomeScreen.instance.giftWidget.offerVideoReward();
        Play.run(1);
        Play.tap(ChoicePopup.instance.yesButton);
        assertEquals(1, shown("RewardedAd"));
        // The rewarded callback credited the player, and the money equals the asserted total.
        assertEquals(900000, GameManager.money);
        assertTrue(GameController.callbacks.isVideoReady());
        assertNotSame(loaded, ads().lowRewarded);

        ads().lowRewarded = null; // no fill
        assertFalse(GameController.callbacks.isVideoReady());
        List<Boolean> answers = new ArrayList<>();
        // The answer is checked without running the looper, so an empty slot answers false right
        // away.
        GameController.callbacks.showRewardedVideo(answers::add);
        assertEquals(List.of(false), answers);
    }

    @Test
    public void rewardedInterstitialSpinsTheBigWinWheelAndReloads() {
        Play.launch();
        Object loaded = ads().interRewarded;
        BigWinScreen.instance.showReward(20000);
        BigWinScreen.instance.requestBigWinAd();
        Play.run(1);
        assertEquals(1, shown("RewardedInterstitialAd"));
        assertTrue(FirebaseAnalytics.loggedNames.contains("VideoInterReward_Bigwin"));
        assertNotNull(ads().interRewarded);
        assertNotSame(loaded, ads().interRewarded);

        ads().interRewarded = null; // no fill
        List<Boolean> answers = new ArrayList<>();
        GameController.callbacks.showInterRewarded(answers::add);
        assertEquals(List.of(false), answers);
        // A request made with nothing loaded also starts a load, which has finished a tenth of a
        // second later.
        Play.run(0.1f);
        assertNotNull(ads().interRewarded);
    }

    @Test
    public void appOpenAdAfterLoadingAndOnResumeAfterTenSecondsAway() {
        ActivityController<AndroidLauncher> app = Play.launch();
        assertEquals(List.of("AppOpenAd"), FullScreenAd.shown);
        // loggedNames and loggedParams are parallel lists, so the event's index finds its bundle.
        Bundle revenue = FirebaseAnalytics.loggedParams.get(FirebaseAnalytics.loggedNames.indexOf("custom_ad_revenue"));
        assertEquals("App open", revenue.getString(FirebaseAnalytics.Param.AD_FORMAT));
        assertEquals("USD", revenue.getString(FirebaseAnalytics.Param.CURRENCY));
        assertEquals(0.0, revenue.getDouble(FirebaseAnalytics.Param.VALUE), 0);

        app.pause().resume(); // the first return only clears the mark the create-time interstitial call left
        awayTenSeconds(app);
        assertEquals(2, shown("AppOpenAd"));

        GameController.callbacks.showRewardedVideo(watched -> {});
        Play.run(1);
        awayTenSeconds(app); // back from the video
        // Returning from a full-screen ad shows no app open ad, even though the absence lasted ten
        // seconds.
        assertEquals(2, shown("AppOpenAd"));

        Play.config("showAppOpenResume", 0);
        // With showAppOpenResume set to 0, a ten-second absence shows nothing more.
        awayTenSeconds(app);
        assertEquals(2, shown("AppOpenAd"));
    }

    @Test
    public void appOpenAdGoesToTheResumedActivityWhenAFinishedOneIsDestroyedLater() {
        ActivityController<AndroidLauncher> app = Play.launch();
        app.pause();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause();
        app.resume();
        other.stop().destroy();
        // Destroying the other activity later does not move currentActivity away from the resumed
        // launcher.
        assertSame(app.get(), ads().appOpenManager.currentActivity);
    }

    @Test
    public void anAdThatFailsToShowAnswersFalseAndIsLoadedAgain() {
        Play.launch();
        RewardedAd video = ads().lowRewarded;
        GameController.callbacks.showRewardedVideo(watched -> {});
        Play.run(1);
        ads().lowRewarded = video; // an ad already shown: it can't show again
        List<Boolean> answers = new ArrayList<>();
        GameController.callbacks.showRewardedVideo(answers::add);
        Play.run(1);
        // The failed show answers false, and a fresh ad replaces the spent one.
        assertEquals(List.of(false), answers);
        assertNotNull(ads().lowRewarded);
        assertNotSame(video, ads().lowRewarded);

        RewardedInterstitialAd inter = ads().interRewarded;
        GameController.callbacks.showInterRewarded(watched -> {});
        Play.run(1);
        ads().interRewarded = inter;
        GameController.callbacks.showInterRewarded(answers::add);
        Play.run(1);
        // Both failed shows, the rewarded one and the rewarded interstitial, answered false into
        // the same list.
        assertEquals(List.of(false, false), answers);
        assertNotNull(ads().interRewarded);
        assertNotSame(inter, ads().interRewarded);
    }

    @Test
    public void failedLoadsAreRequestedAgainAfterAGrowingDelay() {
        Play.launch();
        InterstitialAd.noFill = true;
        RewardedInterstitialAd.noFill = true;
        ShadowLog.clear();
        ads().lastFullscreenShown -= 3600000;
        GameController.callbacks.showInterstitial(); // each dismissal asks for the next ad
        GameController.callbacks.showInterRewarded(watched -> {});
        // 8 s, a task at a time: a load that fails and asks again at once never lets time pass
        long end = SystemClock.uptimeMillis() + 8000;
        // The 5000-task cap ends the loop even if tasks keep coming without the clock moving.
        for (int task = 0; task < 5000 && SystemClock.uptimeMillis() < end; task++) shadowMainLooper().runOneTask();
        // Within those 8 s, exactly one load has been requested and has failed.
        assertEquals(1, loads("fullscreen low init"));
        assertEquals(1, loads("onAdFailedToLoad"));
        Play.run(3); // again 10 s after the first failure
        assertEquals(2, loads("fullscreen low init"));
        assertEquals(2, loads("onAdFailedToLoad"));
        // The next retry waits 20 s after the second failure, so 14 s more is not yet enough.
        Play.run(14);
        assertEquals(2, loads("fullscreen low init"));
        Play.run(7); // and 20 s after the second
        assertEquals(3, loads("fullscreen low init"));

        InterstitialAd.noFill = false;
        RewardedInterstitialAd.noFill = false;
        // With fill restored, a later retry loads both ads within 35 s.
        Play.run(35);
        assertNotNull(ads().lowInterstitial);
        assertNotNull(ads().interRewarded);
    }

    private static long loads(String message) {
        // Counts log lines under the ZenAds tag whose message matches exactly.
        return ShadowLog.getLogsForTag("ZenAds").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static void awayTenSeconds(ActivityController<AndroidLauncher> app) {
        app.pause();
        // Moving pauseTime back makes the pause look ten seconds long without any waiting.
        AndroidLauncher.gameListener.pauseTime -= 10000;
        app.resume();
        // run(1) gives the resume handling a second in which to show the ad.
        Play.run(1);
    }
}
