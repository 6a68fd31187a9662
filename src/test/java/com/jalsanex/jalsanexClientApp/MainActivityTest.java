/*
 * Drives the main screen under Robolectric through its visible behaviour. It covers the start page
 * and WebView settings, tab and toolbar clicks, the refresh menu, badge counts, hiding the tab bar
 * on listing pages, the offline dialog and back handling. It also checks the repeating badge
 * refresh, which must stop once the screen is destroyed. Small helpers launch the screen, fake a
 * finished page load, find the toolbar's navigation button and click dialog buttons; the link
 * routing tests reuse launch.
 */
package com.jalsanex.jalsanexClientApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import app.ui.BadgeCountCallback;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String HOME = "https://www.realestate.example/";

    static ActivityController<MainActivity> launch() {
        // The launcher intent plus setup takes the activity through create, start and resume, as a
        // first app start would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    static void finishPage(MainActivity activity, String url) {
        // Calls the client's callback directly, because the test WebView never really loads pages.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, url);
    }

    /**
     * Treats the toolbar's first ImageButton child as the navigation icon, and returns null if
     * there is none.
     */
    static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work the click posts has run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithHomePageAndSettings() {
        MainActivity activity = launch().get();
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertTrue(settings.getUserAgentString().endsWith("sample-mobile-embed"));
        assertEquals("首頁", activity.homeLabel.getText().toString());
        assertEquals(View.GONE, activity.calendarCountLabel.getVisibility());
    }

    @Test
    public void tabsLogoAndNavigationIconLoadTheirPages() {
        MainActivity activity = launch().get();
        ShadowWebView web = shadowOf(activity.webView);
        View navigationIcon = navigationButton(activity.toolbar);
        View[] views = {activity.searchLabel, activity.homeLabel, activity.calendarLabel, activity.logoView,
                activity.favoriteLabel, activity.historyLabel, navigationIcon};
        String[] pages = {"searchModal", HOME, "reserveModal", HOME, "collectModal", "cookieModal", "navModal"};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            // Home and the logo load the home page; every other view loads a javascript call
            // asking the page to open the named modal.
            String expected = pages[i].startsWith("http") ? pages[i] : "javascript:window.openModalForNativeApp('" + pages[i] + "')";
            assertEquals(expected, web.getLastLoadedUrl());
        }
    }

    @Test
    public void refreshMenuItemReloadsThePage() {
        MainActivity activity = launch().get();
        assertEquals("重新整理", activity.toolbar.getMenu().findItem(R.id.menu_refresh).getTitle().toString());
        // The result is what the click handler returns: true, with exactly one reload, for the
        // refresh item.
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        activity.toolbar.getMenu().add(0, 42, 0, "other");
        // An unknown item is declined and adds no reload.
        assertFalse(activity.toolbar.getMenu().performIdentifierAction(42, 0));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void badgesShowCountsCappedAndHideZeroOrNonNumbers() {
        MainActivity activity = launch().get();
        MainActivity.refreshBadgeCounts(activity);
        ShadowWebView web = shadowOf(activity.webView);
        // A refresh evaluates browseScript, and the callback it passes feeds the history badge.
        assertEquals(activity.browseScript, web.getLastEvaluatedJavascript());
        ValueCallback<String> history = web.getLastEvaluatedJavascriptCallback();
        history.onReceiveValue("3");
        assertEquals(View.VISIBLE, activity.historyCountLabel.getVisibility());
        assertEquals("3", activity.historyCountLabel.getText().toString());
        // Counts above 99 are capped at 99.
        history.onReceiveValue("120");
        assertEquals("99", activity.historyCountLabel.getText().toString());
        // Zero, JavaScript null, a missing value and a quoted string all hide the badge; each case
        // first shows 5 so that the hide is observable.
        for (String hidden : new String[] {"0", "null", null, "\"abc\""}) {
            history.onReceiveValue("5");
            history.onReceiveValue(hidden);
            assertEquals(View.GONE, activity.historyCountLabel.getVisibility());
        }
        // Index 0 feeds the calendar badge and index 1 feeds the favorite badge, and 99 is shown
        // as is.
        new BadgeCountCallback(0, activity).onReceiveValue("7");
        assertEquals("7", activity.calendarCountLabel.getText().toString());
        new BadgeCountCallback(1, activity).onReceiveValue("99");
        assertEquals("99", activity.favoriteCountLabel.getText().toString());
        assertEquals(View.VISIBLE, activity.favoriteCountLabel.getVisibility());
    }

    @Test
    public void tabBarHidesOnBuyAndRentPages() {
        MainActivity activity = launch().get();
        // Pages under houses/buy and houses/rent hide the tab group, and any other page shows it
        // again.
        finishPage(activity, HOME + "houses/buy/123");
        assertEquals(View.GONE, activity.tabGroup.getVisibility());
        assertFalse(activity.homeLabel.isShown());
        finishPage(activity, HOME + "news");
        assertTrue(activity.homeLabel.isShown());
        finishPage(activity, HOME + "houses/rent/");
        assertEquals(View.GONE, activity.tabGroup.getVisibility());
    }

    @Test
    public void offlinePageOpensDialogWhoseRetryReloads() {
        MainActivity activity = launch().get();
        ShadowWebView web = shadowOf(activity.webView);
        String page = HOME + "houses/detail/1";
        finishPage(activity, page);
        // Every finished page asks the page whether it is online.
        assertEquals("navigator.onLine", web.getLastEvaluatedJavascript());
        // A false answer opens the no-internet dialog.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("無網路連線", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.alert_contain_no_internet), shadowOf(dialog).getMessage().toString());
        // Loads another page first, so that reloading the offline page shows up as the last loaded
        // address.
        activity.webView.loadUrl(HOME);
        // The negative button loads the offline page again and closes the dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(page, web.getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button closes the dialog and the last loaded address stays on the page.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(page, web.getLastLoadedUrl());

        // Clearing the recorded dialogs lets the null check below prove that a true answer opens
        // none.
        ShadowAlertDialog.reset();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backGoesBackInWebViewElseAsksAndFinishes() {
        MainActivity activity = launch().get();
        ShadowWebView web = shadowOf(activity.webView);
        web.setCanGoBack(true);
        // With history available, back steps back in the WebView and leaves the screen open.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確定要離開嗎？", shadowOf(dialog).getMessage().toString());
        // Cancel keeps the screen; OK on a fresh dialog then finishes it.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badgesRefreshEveryDelayUntilDestroyed() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ShadowWebView web = shadowOf(activity.webView);
        // The refresh loop starts on launch, so browseScript has already run.
        assertEquals(activity.browseScript, web.getLastEvaluatedJavascript());
        for (int i = 0; i < 3; i++) {
            // Each round overwrites the last script with the online check, so seeing browseScript
            // again after 500 ms proves another refresh ran.
            finishPage(activity, HOME);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(activity.browseScript, web.getLastEvaluatedJavascript());
        }
        // After destroy, only the online check follows and the looper has nothing left scheduled,
        // so the refresh loop has stopped.
        controller.pause().stop().destroy();
        finishPage(activity, HOME);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("navigator.onLine", web.getLastEvaluatedJavascript());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
