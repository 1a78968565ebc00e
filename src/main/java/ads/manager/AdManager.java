/*
 * Loads, caches and shows AdMob full-screen ads for the game: a plain interstitial, a rewarded
 * video and a rewarded interstitial, plus an app-open ad through AppOpenManager. init stores the
 * activity and bridge, then requestConsent runs the consent flow, and initMobileAds starts the SDK
 * and the first loads only when canRequestAds is true. For the ads this class loads, the ad field
 * is set on load, cleared when the ad shows or fails to show, and refilled by a reload on
 * dismissal. Failed loads retry on a libGDX timer with a growing delay, posted back to the UI
 * thread. Results reach the game through PlatformBridge callbacks held in videoCallback and
 * interCallback until they are answered.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.platform.PlatformBridge;
import com.badlogic.gdx.utils.Timer;


public class AdManager {

    public Activity activity;
    public FrameLayout bannerContainer;

    public RewardedInterstitialAd interRewarded;
    public InterstitialAd lowInterstitial;
    public InterstitialAd highInterstitial;

    public RewardedAd lowRewarded;
    public RewardedAd highRewarded;

    public AppOpenManager appOpenManager;

    /**
     * Kept in a field because the consent form listener reads canRequestAds from it after the
     * update.
     */
    public ConsentInformation consentInformation;

    public PlatformBridge gameCallbacks;
    /**
     * True from the start of an interstitial load until one succeeds; a failed load leaves it set,
     * so showInterstitial starts no extra load during the retry delay.
     */
    public boolean fullscreenLoading = false;
    public boolean videoLoading = false;
    public boolean lowVideoLoaded = false;
    /**
     * Time in milliseconds that showInterstitial measures its gap from; set when an interstitial
     * shows, when a rewarded interstitial grants its reward, and also when an interstitial load
     * starts.
     */
    public long lastFullscreenShown;
    public boolean bannerLoaded = false;
    /**
     * Failure counters for the three load paths; each retry waits ten seconds per count, and a
     * successful load resets its counter to zero.
     */
    public int videoRetryCount = 0;
    public int interRetryCount = 0;
    public int interRewardedRetryCount = 0;
    public long lastVideoCheck = 0;
    public boolean active = true;
    public int counter = 0;

    /**
     * Must run before any show or load, since all of them use activity; the AppOpenManager is
     * built before consent because initMobileAds calls its loadAd.
     */
    public void init(Activity activity, PlatformBridge callbacks, FrameLayout bannerContainer){
        this.activity = activity;
        this.gameCallbacks = callbacks;
        this.bannerContainer = bannerContainer;
        appOpenManager = new AppOpenManager(activity);

        requestConsent();
    }

    public void initMobileAds(){
        // Loads start only in the completion listener, so no ad is requested before the SDK
        // reports it is initialized.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                loadLowInterstitial();
                loadLowRewarded();
                loadInterRewarded();
                appOpenManager.loadAd();
            }
        });
    }

    /**
     * Called at SDK start, after each dismissal or failed show, when showInterRewarded finds no
     * ad, and by its own retry timer.
     */
    public void loadInterRewarded() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(activity, "REWARDED_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        interRewarded = ad;
                        // Resetting the counter means the next failure waits 10 seconds again
                        // rather than continuing the back-off.
                        interRewardedRetryCount = 0;
                        Log.d("ZenAds", "onAdLoaded");
                        interRewarded.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ZenAds", "onAdClicked");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");

                                // The callback is still set only if no reward was granted, because
                                // onUserEarnedReward answers true and nulls it first; so a reward
                                // followed by dismissal reports true only.
                                if(interCallback!=null){
                                    interCallback.onValue(false);
                                    interCallback = null;
                                }
                                loadInterRewarded();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // The broken ad is dropped; the caller hears false and a new ad
                                // loads, as after a dismissal without a reward.
                                interRewarded = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("ZenAds", "onAdImpression");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("ZenAds", "onAdShowedFullScreenContent");

                                // Cleared on display so showInterRewarded cannot show the same ad
                                // twice; the next ad comes from the reload on dismissal.
                                interRewarded = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ZenAds", "onAdFailedToLoad");
                        // Cleared so showInterRewarded reports not ready during the retry delay.
                        interRewarded = null;

                        // Reloads after a delay that grows with failures, as the rewarded video
                        // does: 10, 20 and 30, then 100.
                        interRewardedRetryCount = interRewardedRetryCount>=3 ? 10 : interRewardedRetryCount+1;
                        loadLater(AdManager.this::loadInterRewarded, interRewardedRetryCount*10);
                    }
                });
    }

    /**
     * Called at SDK start, after every dismissal or failed show, from showInterstitial when
     * nothing is ready and no load runs, and by the retry timer.
     */
    public void loadLowInterstitial(){
        Log.d("ZenAds", "fullscreen low init");
        fullscreenLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starting the gap here means a fresh load also holds off showInterstitial: with a gap of
        // 100000 ms, a show 60 s after this load started does nothing.
        lastFullscreenShown = System.currentTimeMillis();
        InterstitialAd.load(activity,"INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.d("ZenAds", "fullscreen low loaded");

                lowInterstitial = ad;
                fullscreenLoading = false;
                interRetryCount = 0;
                ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("ZenAds", "onAdDismissedFullScreenContent");
                        // Reloading after dismissal keeps one interstitial ready for the next
                        // showInterstitial.
                        loadLowInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                        // The broken ad is dropped and a new one requested, as after a dismissal.
                        lowInterstitial = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ZenAds", "onAdShowedFullScreenContent");
                        // Cleared on display so the same ad is never shown twice; the reload on
                        // dismissal fills it again.
                        lowInterstitial = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ZenAds", loadAdError.getMessage());
                lowInterstitial = null;
                // Reloads after a delay that grows with failures, as the rewarded video does.
                interRetryCount = interRetryCount>=3 ? 10 : interRetryCount+1;
                loadLater(AdManager.this::loadLowInterstitial, interRetryCount*10);
            }
        });
    }

    /**
     * Callers that can overlap a running load, isVideoReady and showRewardedVideo, check
     * videoLoading before calling.
     */
    public void loadLowRewarded() {
        Log.d("ZenAds", "video low init");
        // Set at the start of every load and cleared once an ad has loaded; a failed load stays
        // marked until its retry. isVideoReady and showRewardedVideo read it to avoid starting a
        // second load.
        videoLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, "REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Log.d("ZenAds", "video low load");
                        videoRetryCount = 0;
                        videoLoading = false;
                        lowVideoLoaded = true;
                        lowRewarded = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");

                                // As with the rewarded interstitial, a granted reward already
                                // answered true and nulled the callback, so false here means no
                                // reward was granted.
                                if(videoCallback!=null){
                                    videoCallback.onValue(false);
                                    videoCallback = null;
                                }
                                loadLowRewarded();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // The broken ad is dropped; the caller hears false and a new ad
                                // loads, as after a dismissal without a reward.
                                lowRewarded = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // Cleared on display; the reload on dismissal fills it again.
                                lowRewarded = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowRewarded = null;
                        lowVideoLoaded = false;

                        // Counts 1, 2, 3 for the first failures, then jumps to 10 and stays there:
                        // the fourth failure gives 4, which is over 3, so 10 and a 100-second
                        // wait; later failures give 11, reset to 10.
                        videoRetryCount++;
                        if(videoRetryCount>3){
                            videoRetryCount = 10;
                        }


                        // libGDX Timer tasks run on the game thread, so the reload is posted to
                        // the Android UI thread.
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadLowRewarded();
                                        Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + videoRetryCount * 5);
                                    }
                                });
                            }
                        }, videoRetryCount*10);
                    }
                });
    }


    /**
     * Runs load on the UI thread once the given seconds have passed.
     */
    public void loadLater(final Runnable load, float seconds){
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                activity.runOnUiThread(load);
            }
        }, seconds);
    }

    public void showAppOpen(PlatformBridge.BooleanCallback callback){
        // AppOpenManager answers the callback once the ad closes or fails, or at once with false
        // when no ad is ready.
        appOpenManager.showAdIfAvailable(callback);
    }

    public void showInterstitial() {
        // Marked before the gap check, so the next resume shows no app-open ad even if no ad is
        // shown here.
        GameController.instance.adShown = true;
        // Gap in milliseconds between interstitials, compared with a currentTimeMillis difference;
        // 100000 is passed as the second argument to getInt.
        long fullscreenDelay = gameCallbacks.getInt("fullscreenTime",100000);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Inside the gap the call does nothing, not even a load: with a gap of 100000 ms
                // and a last show at t=0, a call at t=60 s returns silently and one at t=120 s
                // shows or loads.
                if(now-lastFullscreenShown>fullscreenDelay){
                    // highInterstitial is preferred when present, and its show logs a separate
                    // event.
                    if (highInterstitial != null) {
                        highInterstitial.show(activity);
                        // The gap restarts at each show.
                        lastFullscreenShown = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow high");
                        gameCallbacks.logEvent("fullscreenshow_high");
                    } else if (lowInterstitial != null) {
                        lowInterstitial.show(activity);
                        lastFullscreenShown = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow low");
                        gameCallbacks.logEvent("fullscreenshow");
                    } else {
                        // fullscreenLoading prevents a duplicate request while a load or its retry
                        // is pending.
                        if (!fullscreenLoading) {
                            loadLowInterstitial();
                        }
                        Log.d("ZenAds", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });
    }

    /**
     * Each holds the callback of the show in progress until it is answered: the reward listener
     * sends true, the dismissal handler sends false only if no true was sent, and both set it back
     * to null.
     */
    public PlatformBridge.ValueCallback videoCallback = null;
    public PlatformBridge.ValueCallback interCallback = null;

    public void showInterRewarded(PlatformBridge.ValueCallback callback){
        // Keeps GameController.resume from showing an app-open ad after the pause this ad causes;
        // it is set even when no ad turns out to be ready.
        GameController.instance.adShown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interRewarded != null) {
                    Log.d("ZenAds", "interReward show");
                    interCallback = callback;

                    interRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if(interCallback!=null) {
                                // Only a granted reward restarts the interstitial gap, so a
                                // rewarded interstitial also delays the next plain interstitial.
                                lastFullscreenShown = System.currentTimeMillis();
                                interCallback.onValue(true);
                                interCallback = null;
                                gameCallbacks.logEvent("interReward_show");
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "interReward not ready");
                    // With no ad ready, a load starts and the caller gets false at once rather
                    // than waiting for it.
                    loadInterRewarded();
                    if(callback!=null){
                        callback.onValue(false);
                    }
                    interCallback = null;
                }
            }
        });
    }

    /**
     * Answers from the ads present now: a load started here cannot change this call's result, so a
     * caller sees true only on a later call.
     */
    public boolean isVideoReady(){
        if(highRewarded!=null){
            return true;
        }
        long now = System.currentTimeMillis();
        if(!videoLoading){
            if(now-lastVideoCheck>60*1000){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadLowRewarded();
                    }
                });
            }
        }
        return lowRewarded!=null;
    }

    /**
     * Prefers highRewarded, then lowRewarded; with neither, it starts a load if none is running
     * and answers false at once.
     */
    public void showRewardedVideo(PlatformBridge.ValueCallback callback){
        GameController.instance.adShown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (highRewarded != null) {
                    Log.d("ZenAds", "video high show");
                    videoCallback = callback;

                    highRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if(videoCallback!=null) {
                                videoCallback.onValue(true);
                                gameCallbacks.logEvent("videoReward_show");
                                videoCallback = null;
                            }
                        }
                    });
                } else if(lowRewarded!=null){
                    Log.d("ZenAds", "video low show");
                    // Stored before show so the reward listener and the dismissal handler set in
                    // loadLowRewarded can answer it.
                    videoCallback = callback;

                    lowRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if(videoCallback!=null) {
                                videoCallback.onValue(true);
                                gameCallbacks.logEvent("videoReward_show");
                                videoCallback = null;
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "video not ready");

                    if(!videoLoading){
                        loadLowRewarded();
                    }

                    if(callback!=null){
                        callback.onValue(false);
                    }
                    videoCallback = null;
                }
            }
        });

    }

    /**
     * Two paths can start the SDK: the check at the end uses the consent already stored on the
     * device, and the form-dismissed listener checks again after a fresh update and any form.
     */
    public void requestConsent() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {


                        // The form appears only when the updated consent state requires one;
                        // either way the dismissed listener runs and makes the check.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if (formError != null) {
                                            Log.w("ZenAds", String.format("%s: %s",
                                                    formError.getErrorCode(),
                                                    formError.getMessage()));
                                        }
                                        if (consentInformation.canRequestAds()) {
                                            initMobileAds();
                                        }
                                    }
                                });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // After a failed update no ads start from this path; only the check below
                        // can start them.
                        Log.w("ZenAds", String.format("%s: %s",
                                formError.getErrorCode(),
                                formError.getMessage()));
                    }
                });

        // Initialize the Mobile Ads SDK right away if ads can already be requested.
        if (consentInformation.canRequestAds()) {
            initMobileAds();
        }
    }

}
