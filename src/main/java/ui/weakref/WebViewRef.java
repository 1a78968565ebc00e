/*
 * Holds a WebView weakly, so it does not keep it alive.
 */
package ui.weakref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
