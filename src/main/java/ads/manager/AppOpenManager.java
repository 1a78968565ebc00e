/*
 * Loads and shows one app-open ad at a time, and tracks which activity is in front so the ad
 * appears there. The constructor registers this object for activity lifecycle callbacks; started
 * and resumed activities become currentActivity, and a destroyed current one is dropped. loadAd
 * requests an ad only when none is held or loading, and showAdIfAvailable shows the held ad,
 * clears it once it closes or fails, answers the caller and loads the next. Paid events on a
 * loaded ad are reported to Firebase Analytics as ad revenue.
 */
package ads.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.platform.PlatformBridge;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /**
     * Landscape orientation is passed to every load.
     */
    public int adOrientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;
    public AppOpenAd appOpenAd;
    public boolean loading = false;
    /**
     * Set when the ad reports it is on screen and cleared on dismissal or failure; a show call
     * while it is set returns without answering its callback.
     */
    public boolean showing = false;
    public boolean adAvailable = false;
    public PlatformBridge.BooleanCallback fullScreenCallback = null;

    public AppOpenManager(Activity activity){
        this.activity = activity;
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    public void loadAd(){
        // Skips when a load is running or an ad is held, so repeated calls from SDK start, show
        // attempts and dismissals cannot stack requests.
        if(!loading && appOpenAd == null){
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(activity, "APP_OPEN_AD_UNIT_ID", adRequest,adOrientation, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    Log.d("AppOpenManager", "InitAppOpen Loaded");
                    appOpenAd = ad;
                    loading = false;
                    adAvailable = true;
                    appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {

                            AdapterResponseInfo loadedAdapterResponseInfo = appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo();
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AdMob");
                            params.putString(FirebaseAnalytics.Param.AD_SOURCE, loadedAdapterResponseInfo.getAdSourceName());
                            params.putString(FirebaseAnalytics.Param.AD_FORMAT, "App open");
                            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, appOpenAd.getAdUnitId());
                            // The value arrives in micros: 2500 micros becomes 2500 / 1000000.0 =
                            // 0.0025 in the reported currency.
                            params.putDouble(FirebaseAnalytics.Param.VALUE, adValue.getValueMicros() / 1000000.0);
                            params.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
                            analytics.logEvent("custom_ad_revenue", params);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("AppOpenManager", "InitAppOpen Failed " + loadAdError.getMessage());
                    // No retry is scheduled here; the next request comes from a later
                    // showAdIfAvailable call.
                    loading = false;
                    adAvailable = false;
                }
            });
        }
    }

    public void showAdIfAvailable(PlatformBridge.BooleanCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showing) {
                    Log.d("AppOpenManager", "The app open ad is already showing.");
                    return;
                }
                // With no ad held, a load starts and the caller gets false at once.
                if (appOpenAd == null) {
                    Log.d("AppOpenManager", "The app open ad is not ready yet.");
                    loadAd();
                    if(callback!=null){
                        callback.onResult(false);
                    }
                    fullScreenCallback = null;
                    return;
                }
                // Kept in a field so the content callback set below can answer it later.
                fullScreenCallback = callback;
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.d("AppOpenManager", "onAdOpenClicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("AppOpenManager", "onAdOpenDismissedFullScreenContent");
                        // Cleared before the reload so loadAd's null check lets the next request
                        // through.
                        appOpenAd = null;
                        showing = false;
                        if(fullScreenCallback!=null){
                            fullScreenCallback.onResult(true);
                            fullScreenCallback = null;
                        }
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("AppOpenManager", "onAdOpenFailedToShowFullScreenContent");
                        appOpenAd = null;
                        showing = false;

                        if(fullScreenCallback!=null){
                            // The caller gets true on dismissal and on failure to show alike, so
                            // true means the ad flow ended, not that the ad was seen.
                            fullScreenCallback.onResult(true);
                            fullScreenCallback = null;
                        }
                        loadAd();
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d("AppOpenManager", "onAdOpenImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        showing = true;
                        Log.d("AppOpenManager", "onAdOpenShowedFullScreenContent");
                    }
                });
                // Shown on the activity last started or resumed, which can differ from the
                // activity given to the constructor.
                appOpenAd.show(currentActivity);
                GameController.callbacks.logEvent("showAppOpen");
            }
        });
    }

    public FirebaseAnalytics analytics;
    public Activity currentActivity;

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is the one destroyed: a finished activity may be
        // destroyed after the next one has resumed.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
