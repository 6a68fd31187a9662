/*
 * Handles finished pages and decides where each navigation in MainActivity's WebView goes. After
 * each page it refreshes the badges, shows or hides the tab bar by URL, and asks the page for
 * navigator.onLine. The answer goes through BadgeCountCallback mode 3 to ConnectivityCheckHandler
 * mode 0, which offers a retry of the same URL. Navigation returns true when the app handles the
 * link itself and false when the WebView should load it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import base.Common;
import base.Outcome;
import base.Unit;
import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;
import strings.StringSearch;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MainWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        // A null url throws here before any UI is touched.
        Common.checkParameter(url, "url");
        MainActivity activity = this.activity;
        MainActivity.refreshBadgeCounts(activity);
        // The tab bar is hidden on the buy and rent listing pages.
        if (!StringSearch.contains(url, "/houses/buy/") && !StringSearch.contains(url, "/houses/rent/")) {
            Group group = activity.tabGroup;
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
        } else {
            Group group = activity.tabGroup;
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        }
        if (view != null) {
            ConnectivityCheckHandler onlineHandler = new ConnectivityCheckHandler(activity, 0, url);
            // evaluateJavascript delivers the result asynchronously as JSON text, here "true" or
            // "false". The default branch of BadgeCountCallback tests that text for "true".
            view.evaluateJavascript("navigator.onLine", new BadgeCountCallback(3, onlineHandler));
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request, URL or string falls through to return true, so the WebView loads
        // nothing.
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String uri = url.toString();
                if (uri != null) {
                    boolean isPhone = uri.startsWith("tel:");
                    Context activityContext = this.activity;
                    if (isPhone) {
                        try {
                            // A phone link opens the dialer with the number filled in. If no app
                            // can take it, a long toast is shown and the WebView still loads
                            // nothing.
                            activityContext.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(uri)));
                        } catch (Exception ignored) {
                            Toast.makeText(activityContext, "您的裝置無電話功能", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        boolean isIntentScheme = uri.startsWith("intent://");
                        Context viewContext = null;
                        Object value = null;
                        if (isIntentScheme) {
                            try {
                                if (view != null) {
                                    viewContext = view.getContext();
                                    value = viewContext;
                                }
                                // Without a WebView context the link is dropped.
                                if (value == null) {
                                    return true;
                                }
                                // A parse failure or any other throwable in this block is
                                // swallowed and the method returns true.
                                Intent parsedIntent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                                if (parsedIntent != null) {
                                    // The intent is limited to browsable activities, and its
                                    // explicit component and selector are cleared, so the page
                                    // cannot aim it at a particular component.
                                    parsedIntent.addCategory("android.intent.category.BROWSABLE");
                                    parsedIntent.setComponent(null);
                                    parsedIntent.setSelector(null);
                                    // Loading stops before the other app is launched.
                                    view.stopLoading();
                                    Object outcome;
                                    try {
                                        viewContext.startActivity(parsedIntent);
                                        outcome = Unit.INSTANCE;
                                    } catch (Throwable th) {
                                        outcome = Common.failureOf(th);
                                    }
                                    // When no app takes the intent, its fallback URL is loaded instead, if it is a web page.
                                    if (Outcome.exceptionOrNull(outcome) != null) {
                                        String stringExtra = parsedIntent.getStringExtra("browser_fallback_url");
                                        // A missing extra is parsed as an empty string, which has
                                        // a null scheme, so no fallback is loaded.
                                        String scheme = Uri.parse(stringExtra == null ? "" : stringExtra).getScheme();
                                        if ("http".equals(scheme) || "https".equals(scheme)) {
                                            view.loadUrl(stringExtra);
                                        }
                                    }
                                    return true;
                                }
                            } catch (Throwable ignored) {
                            }
                        } else {
                            Uri requestUrl = request.getUrl();
                            if (requestUrl != null) {
                                // value is reused here to hold the openExternalBrowser query
                                // parameter.
                                value = requestUrl.getQueryParameter("openExternalBrowser");
                            }
                            Intent intent;
                            if (value != null) {
                                // When the parameter is present, only "1" sends the link to an
                                // outside app. Any other value, such as "0", lets the WebView load
                                // it.
                                if (!Common.areEqual(value, "1")) {
                                    return false;
                                }
                                intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                            } else if (StringSearch.contains(uri, "https://www.listings.example/efinger/index.html")) {
                                // This listed page always opens in an app chosen by the system
                                // through ACTION_VIEW.
                                intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                            } else if (!StringSearch.contains(uri, "https://store.listings-group.example") && !StringSearch.contains(uri, "http://global.listings-group.example") && !StringSearch.contains(uri, "https://www.facebook.com/share")) {
                                // Main-site pages stay in this WebView; other sites and a few listed pages open separately.
                                if (!StringSearch.contains(uri, "https://www.listings.example/realvalue/list.php") && !StringSearch.contains(uri, "https://www.listings.example/map_search.php") && !StringSearch.contains(uri, "https://www.listings.example/efinger/index.html") && !StringSearch.contains(uri, "https://www.listings.example/print.php") && !StringSearch.contains(uri, "https://www.listings.example/handbook") && !StringSearch.contains(uri, "https://www.listings.example/actions/") && "www.listings.example".equals(url.getHost())) {
                                    // For example, a main-host page with no openExternalBrowser
                                    // parameter and none of the six listed paths returns false
                                    // here and loads in place.
                                    return false;
                                }
                                // Everything else, including every other host, opens in
                                // OutSideWebViewActivity. That activity receives the URL under
                                // "mURL" inside a Bundle stored as the "URL" extra.
                                intent = new Intent();
                                intent.setClass(activityContext, OutSideWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mURL", uri);
                                intent.putExtra("URL", bundle);
                            } else {
                                // The three listed external addresses open through ACTION_VIEW
                                // with the request's own Uri.
                                intent = new Intent("android.intent.action.VIEW", request.getUrl());
                            }
                            activityContext.startActivity(intent);
                        }
                    }
                }
            }
        }
        return true;
    }
}
