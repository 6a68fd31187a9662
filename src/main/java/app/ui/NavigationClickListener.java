/*
 * Handles MainActivity's navigation buttons by loading something into the activity's WebView
 * according to mode. Mode 0 and any mode above 5 load homeUrl. Modes 1 to 5 each run a script that
 * asks the page to open one modal: search, reserve, collect, cookie or nav. The script modes rely
 * on the current page defining window.openModalForNativeApp.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

import base.Common;
import com.jalsanex.jalsanexClientApp.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        MainActivity activity = this.activity;
        // Every branch first checks that the activity is not null, then does nothing if the
        // WebView is not yet set.
        switch (mode) {
            case 0: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl(activity.homeUrl);
                    break;
                }
                break;
            }
            case 1: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    // Loading a javascript: URL runs the script in the current page instead of
                    // navigating away, so the page and its state stay in place.
                    webView.loadUrl("javascript:window.openModalForNativeApp('searchModal')");
                    break;
                }
                break;
            }
            case 2: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl("javascript:window.openModalForNativeApp('reserveModal')");
                    break;
                }
                break;
            }
            case 3: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl("javascript:window.openModalForNativeApp('collectModal')");
                    break;
                }
                break;
            }
            case 4: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl("javascript:window.openModalForNativeApp('cookieModal')");
                    break;
                }
                break;
            }
            case 5: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl("javascript:window.openModalForNativeApp('navModal')");
                    break;
                }
                break;
            }
            default: {
                Common.checkParameter(activity, "this$0");
                WebView webView = activity.webView;
                if (webView != null) {
                    // Matches mode 0, so any unexpected mode falls back to the home page.
                    webView.loadUrl(activity.homeUrl);
                    break;
                }
                break;
            }
        }
    }
}
