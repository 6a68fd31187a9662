/*
 * Checks how the main WebView client routes navigations. It calls the client's
 * shouldOverrideUrlLoading with a fake main-frame GET and then reads which activity, if any, was
 * started. Phone links dial. Intent links start their target or fall back to loading a web
 * address. Some links open in an external browser, some in the outside-page screen, and the rest
 * stay in the WebView.
 */
package com.jalsanex.jalsanexClientApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;



import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
    MainActivity activity;

    @Before
    public void launch() {
        // Each test gets a freshly launched main screen from MainActivityTest's helper.
        activity = MainActivityTest.launch().get();
    }

    /**
     * Returns true when the client takes over the navigation, and false when the WebView should
     * load it itself.
     */
    boolean route(String url) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    Intent started() {
        // Pops the next started activity, so each call consumes one; null means nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    void cannotStartImplicitActivities() {
        // Makes Robolectric throw when an implicit intent matches no activity, so the fallback
        // paths run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void phoneLinksDialOrToastWithoutDialer() {
        assertTrue(route("tel:0212345678"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        // Without a dialer the link is still consumed, and a toast explains why nothing opened.
        cannotStartImplicitActivities();
        assertTrue(route("tel:0212345678"));
        assertEquals("您的裝置無電話功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intentLinksStartTheirAppOrLoadTheFallback() {
        String link = "intent://open/1#Intent;scheme=estate;package=com.example.estate;"
                + "S.browser_fallback_url=https%3A%2F%2Fwww.listings.example%2Fapp;end";
        assertTrue(route(link));
        Intent app = started();
        assertEquals("estate://open/1", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The parsed intent carries the browsable category but no explicit component or selector.
        assertNull(app.getComponent());
        assertNull(app.getSelector());
        cannotStartImplicitActivities();
        assertTrue(route(link));
        // When the target app cannot start, the decoded fallback address loads in the WebView.
        assertEquals("https://www.listings.example/app", shadowOf(activity.webView).getLastLoadedUrl());
        // A javascript fallback is consumed but not loaded, so the last loaded address stays the
        // earlier one.
        assertTrue(route(link.replace("https%3A%2F%2Fwww.listings.example%2Fapp", "javascript%3Adocument.title")));
        assertEquals("https://www.listings.example/app", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void linksOpenExternallyInOutsideScreenOrStay() {
        // An openExternalBrowser flag of 1, certain paths and certain hosts each send the link to
        // ACTION_VIEW with the address unchanged.
        String[] external = {"https://www.listings.example/x?openExternalBrowser=1", "https://www.listings.example/efinger/index.html",
                "https://store.listings-group.example/a", "http://global.listings-group.example/", "https://www.facebook.com/share?u=1"};
        for (String url : external) {
            assertTrue(route(url));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // These paths and other hosts, even with the main host in the query, open
        // OutSideWebViewActivity with the address in the URL bundle under mURL.
        String[] outside = {"https://www.listings.example/realvalue/list.php?id=2", "https://www.listings.example/map_search.php",
                "https://www.listings.example/print.php", "https://www.listings.example/handbook/1", "https://www.listings.example/actions/9",
                "https://news.example.org/", "https://news.example.org/?from=www.listings.example"};
        for (String url : outside) {
            assertTrue(route(url));
            Intent screen = started();
            assertEquals(OutSideWebViewActivity.class.getName(), screen.getComponent().getClassName());
            assertEquals(url, screen.getBundleExtra("URL").getString("mURL"));
        }
        // A flag of 0 does not force external opening, so the page stays in the WebView and
        // nothing starts.
        assertFalse(route("https://www.listings.example/houses/1?openExternalBrowser=0"));
        assertFalse(route("https://www.listings.example/houses/1"));
        assertNull(started());
    }
}
