// Stand-in support, no SDK counterpart: the load answer and show steps shared by the full-screen ad stand-ins (nothing fetched or drawn).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public abstract class FullScreenAd {
    /** Simple class name of each ad shown, in order ("InterstitialAd", "RewardedAd", ...). */
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** Set only by a test: the viewer closes each ad before its end, so no reward is earned. */
    public static boolean closedEarly;

    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo("stand-in"));
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean used;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** Posts the show's events to the main Looper in the SDK's order; like the SDK's ads, each shows once. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        if (used) {
            tell(c -> c.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown.")));
            return;
        }
        used = true;
        shown.add(getClass().getSimpleName());
        Log.d("Ads", "show " + getClass().getSimpleName() + " " + adUnitId);
        tell(FullScreenContentCallback::onAdShowedFullScreenContent);
        tell(FullScreenContentCallback::onAdImpression);
        post(() -> {
            // The paid event always reports 0 micros in USD; the SDK's reports what the impression
            // earned, in the ad's currency.
            if (paidListener != null) paidListener.onPaidEvent(new AdValue("USD", 0));
        });
        if (rewardListener != null && !closedEarly) post(() -> rewardListener.onUserEarnedReward(new RewardItem() {
        }));
        // Dismissal follows at once with no user action, and onAdClicked never fires; in the SDK
        // the ad stays up until the user closes it.
        tell(FullScreenContentCallback::onAdDismissedFullScreenContent);
    }

    private void tell(Consumer<FullScreenContentCallback> event) {
        post(() -> {
            if (callback != null) event.accept(callback);
        });
    }

    /** Answers a load on the main Looper: the ad, or no fill when a test has asked for none. */
    protected static <T> void answer(AdLoadCallback<T> callback, boolean noFill, T ad) {
        post(() -> {
            if (noFill) callback.onAdFailedToLoad(new LoadAdError("No fill."));
            else callback.onAdLoaded(ad);
        });
    }

    protected static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
