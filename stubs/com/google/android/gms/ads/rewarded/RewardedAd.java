// Stand-in for Google Mobile Ads' RewardedAd: every load is filled on the main Looper (unless a test sets noFill); nothing is fetched.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    /** Set only by a test: no rewarded ad is available, so every load fails. */
    public static boolean noFill;

    RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        answer(loadCallback, noFill, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The activity goes unused; the SDK shows the ad over it.
        present(rewardListener);
    }
}
