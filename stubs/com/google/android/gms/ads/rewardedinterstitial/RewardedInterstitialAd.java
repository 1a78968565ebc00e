// Stand-in for Google Mobile Ads' RewardedInterstitialAd: every load is filled on the main Looper (unless a test sets noFill); nothing is fetched.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd extends FullScreenAd {
    /** Set only by a test: no ad is available, so every load fails. */
    public static boolean noFill;

    RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        answer(loadCallback, noFill, new RewardedInterstitialAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The activity goes unused; the SDK shows the ad over it.
        present(rewardListener);
    }
}
