/*
 * Declares the calls the game makes to the host platform, covering stored values, banners,
 * interstitial, rewarded and app-open displays, connectivity, login, event logging, URLs, sharing,
 * rating, fullscreen and cursor. Calls whose answer may arrive later take one of the two nested
 * callback interfaces instead of returning a value.
 */
package app.platform;

public interface PlatformBridge{

    public interface BooleanCallback{
        void onResult(boolean result);
    }

    public interface ValueCallback<T>{
        void onValue(T value);
    }

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);

    void hideBanner();

    boolean isConnected();

    boolean isVideoReady();

    void logEvent(String event);

    void openUrl(String url);

    void queryLoggedIn(ValueCallback<Boolean> callback);

    void setBackListener(BooleanCallback callback);

    void setFullscreen(Boolean enabled);

    void share();

    void showBanner(Boolean top, float windowWidth, float windowHeight);

    void showInterstitial();

    void showRewardedVideo(ValueCallback<Boolean> onResult);

    void showInterRewarded(ValueCallback<Boolean> onResult);

    void showAppOpen(BooleanCallback onDone);

    void rateApp();

    void setCursor(Boolean visible, float x, float y);

}
