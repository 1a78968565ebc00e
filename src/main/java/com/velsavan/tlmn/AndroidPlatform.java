/*
 * Implements PlatformBridge on Android by passing each game call to the matching Android service.
 * setGameView must run first: it builds the view hierarchy with the banner container and starts
 * AdManager with it. onPause and onResume switch AdManager.active, and onDestroy detaches the app
 * open manager. Calls that touch views are posted with runOnUiThread, because they arrive from the
 * game's thread. Ad calls go straight to AdManager, which owns the ads and answers the callbacks.
 * Settings come from a private SharedPreferences file, and events go to Firebase Analytics with no
 * parameters.
 */
package com.velsavan.tlmn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.manager.AdManager;
import ads.manager.ReviewPrompt;
import app.platform.PlatformBridge;

/**
 * The game's services on Android: ads through AdManager, the Play review through ReviewPrompt,
 * analytics, links and settings. The game calls in from its render thread; ad results come back
 * the way AdManager hands them over.
 */
public class AndroidPlatform implements PlatformBridge {

    public AndroidLauncher activity;
    /**
     * The field initialiser runs before the constructor body, so the manager already exists when
     * setGameView calls init.
     */
    public AdManager adManager = new AdManager();
    public ReviewPrompt reviewPrompt;
    public FirebaseAnalytics analytics;
    // the tuning values, by name (GameConfig and the other getInt/getString callers)
    public SharedPreferences config;
    /**
     * This is null until setGameView runs, so showBanner and hideBanner must not be called before
     * it.
     */
    public FrameLayout bannerContainer;

    // the focus cursor, in screen pixels, as SceneNavigator last placed it
    public boolean cursorVisible;
    public float cursorX, cursorY;

    public AndroidPlatform(AndroidLauncher activity){
        this.activity = activity;
        analytics = FirebaseAnalytics.getInstance(activity);
        // The file is private and named config. getInt and getString read it, and return the
        // caller's default for a missing key.
        config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        reviewPrompt = new ReviewPrompt(activity);
    }

    /**
     * Lays the banner container over the game view and starts the ads, which need the container.
     */
    public void setGameView(View gameView){
        FrameLayout layout = new FrameLayout(activity);
        // The game view is added first. The banner container is added after it, so it is drawn
        // over the game at the bottom centre, full width and as tall as its content.
        layout.addView(gameView);
        bannerContainer = new FrameLayout(activity);
        layout.addView(bannerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        activity.setContentView(layout);
        adManager.init(activity, this, bannerContainer);
    }

    public void onPause(){
        adManager.active = false;
    }

    public void onResume(){
        adManager.active = true;
    }

    /**
     * The app open manager follows every activity of the app, so it lets go of them with this one.
     */
    public void onDestroy(){
        activity.getApplication().unregisterActivityLifecycleCallbacks(adManager.appOpenManager);
    }

    /**
     * Nothing started here waits for an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    @Override
    public int getInt(String key, int defaultValue){
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return config.getInt(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue){
        return config.getString(key, defaultValue);
    }

    @Override
    public void hideBanner(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE is used rather than INVISIBLE, so the empty container takes no layout
                // space.
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean isConnected(){
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as not connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public boolean isVideoReady(){
        return adManager.isVideoReady();
    }

    @Override
    public void logEvent(String event){
        analytics.logEvent(event, null);
    }

    @Override
    public void openUrl(String url){
        // If no installed app handles the link, startActivity throws ActivityNotFoundException
        // here, on the caller's thread.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * No sign-in service is joined to the game, so the answer is always no.
     */
    @Override
    public void queryLoggedIn(ValueCallback<Boolean> callback){
        // The callback runs before this method returns, on the caller's thread.
        callback.onValue(false);
    }

    /**
     * Nothing in the game sets one, so no back-key handler is kept.
     */
    @Override
    public void setBackListener(BooleanCallback callback){
    }

    @Override
    public void setFullscreen(final Boolean enabled){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // enabled is unboxed here, so it must not be null.
                if (enabled) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    /**
     * Shares the game's store page.
     */
    @Override
    public void share(){
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(send, null));
    }

    /**
     * The container sits at the top or the bottom of the screen, across its width.
     */
    @Override
    public void showBanner(final Boolean top, float windowWidth, float windowHeight){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This reuses the params set in setGameView and changes only the gravity, so the
                // width stays full and the height still follows the banner.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                params.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
                bannerContainer.setLayoutParams(params);
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showInterstitial(){
        adManager.showInterstitial();
    }

    @Override
    public void showRewardedVideo(ValueCallback<Boolean> onResult){
        adManager.showRewardedVideo(onResult);
    }

    @Override
    public void showInterRewarded(ValueCallback<Boolean> onResult){
        adManager.showInterRewarded(onResult);
    }

    @Override
    public void showAppOpen(BooleanCallback onDone){
        adManager.showAppOpen(onDone);
    }

    /**
     * Launches the Play review flow once the review request made by ReviewPrompt has its answer.
     */
    @Override
    public void rateApp(){
        // If the request has already finished, the Task calls the listener at once. A failed
        // request shows nothing.
        reviewPrompt.reviewTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewPrompt.reviewManager.launchReviewFlow(activity, task.getResult());
            }
        });
    }

    @Override
    public void setCursor(Boolean visible, float x, float y){
        // The Boolean is unboxed here, so a null visible throws.
        cursorVisible = visible;
        cursorX = x;
        cursorY = y;
    }
}
