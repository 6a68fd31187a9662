/*
 * Runs a connectivity check after each page load in the external page activity.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;

public final class PageLoadClient extends WebViewClient {
    public final OutSideWebViewActivity activity;

    public PageLoadClient(OutSideWebViewActivity outSideActivity) {
        this.activity = outSideActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // For each finished page, the browser's navigator.onLine value is read from that page. The
        // JavaScript result goes to a callback in mode 3 that wraps a listener for this view and
        // URL.
        if (view != null) {
            ConnectivityCheckListener listener = new ConnectivityCheckListener(this.activity, view, url);
            view.evaluateJavascript("navigator.onLine", new BadgeCountCallback(3, listener));
        }
    }
}
