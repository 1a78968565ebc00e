// Stand-in for Google Mobile Ads' InterstitialAd: every load is filled on the main Looper (unless a test sets noFill); nothing is fetched.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    /** Set only by a test: no ad is available, so every load fails. */
    public static boolean noFill;

    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        answer(loadCallback, noFill, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        // The activity goes unused; the SDK shows the ad over it.
        present(null);
    }
}
