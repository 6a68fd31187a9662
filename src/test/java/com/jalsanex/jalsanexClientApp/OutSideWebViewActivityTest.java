/*
 * Drives OutSideWebViewActivity under Robolectric: each test starts it with a URL carried in the
 * intent and checks what it loads and shows on its toolbar. finishPage fakes the end of a page
 * load. It also answers the navigator.onLine script that the activity must have evaluated, so each
 * test can choose online or offline. An online answer sets the toolbar title, and an offline one
 * raises a dialog whose buttons are checked after the main Looper runs its posted work.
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
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OutSideWebViewActivityTest {
    static final String PAGE = "https://news.example.org/story";

    /**
     * The URL travels as mURL inside a Bundle under the intent's URL extra; a null url sends no
     * extra at all, so the activity starts with nothing to load.
     */
    static OutSideWebViewActivity open(String url) {
        Intent intent = new Intent();
        if (url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("mURL", url);
            intent.putExtra("URL", bundle);
        }
        return Robolectric.buildActivity(OutSideWebViewActivity.class, intent).setup().get();
    }

    static void finishPage(OutSideWebViewActivity activity, String title, String online) {
        ShadowWebView web = shadowOf(activity.webView);
        activity.webView.loadUrl(title); // ShadowWebView gives the last loaded URL as the page title
        // The URL passed here is PAGE, not the title, so the title can come only from the load
        // above.
        web.getWebViewClient().onPageFinished(activity.webView, PAGE);
        assertEquals("navigator.onLine", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(online);
    }

    @Test
    public void loadsTheUrlShowsItAndCloses() {
        OutSideWebViewActivity activity = open(PAGE);
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(PAGE, activity.toolbar.getSubtitle().toString());
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith("sample-mobile-embed"));
        MainActivityTest.navigationButton(activity.toolbar).performClick();
        assertTrue(activity.isFinishing());

        OutSideWebViewActivity blank = open(null);
        assertNull(shadowOf(blank.webView).getLastLoadedUrl());
        assertNull(blank.toolbar.getSubtitle());
    }

    @Test
    public void onlinePageTitleBecomesToolbarTitleWithFallbackForBlank() {
        OutSideWebViewActivity activity = open(PAGE);
        finishPage(activity, "Story", "true");
        assertEquals("Story", activity.toolbar.getTitle().toString());
        // Each blank case first sets Story, so the fixed fallback title must replace an earlier
        // title rather than linger from the previous round; null and non-breaking spaces count as
        // blank.
        for (String blank : new String[] {null, "", "   ", "\u00a0\u00a0"}) {
            finishPage(activity, "Story", "true");
            finishPage(activity, blank, "true");
            assertEquals("範例不動產", activity.toolbar.getTitle().toString());
        }
        // Not blank, so it is kept as is, with its spaces untrimmed.
        finishPage(activity, " a ", "true");
        assertEquals(" a ", activity.toolbar.getTitle().toString());
    }

    @Test
    public void offlinePageOpensDialogWhoseRetryReloads() {
        OutSideWebViewActivity activity = open(PAGE);
        finishPage(activity, "Story", "false");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("無網路連線", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Loading another URL first means the next assertion passes only if the negative button
        // loads PAGE again.
        activity.webView.loadUrl("https://news.example.org/other");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        finishPage(activity, "Story", "false");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
