/*
 * Shows a single external page whose address comes from the launching intent. The web view gets a
 * page-load client that checks connectivity after each page, and the same settings as the main
 * screen. The toolbar field is public because that connectivity listener sets its title once a
 * page loads. The close icon is wired to an action listener, and the address is shown as the
 * toolbar subtitle.
 */
package com.jalsanex.jalsanexClientApp;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.ui.PageLoadClient;
import app.ui.ViewActionListener;

import base.BaseActivity;

public final class OutSideWebViewActivity extends BaseActivity {
    public final String userAgentSuffix;

    public Toolbar toolbar;
    public WebView webView;
    public String url;

    public OutSideWebViewActivity() {
        this.userAgentSuffix = "sample-mobile-embed";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_side_web_view);
        Intent intent = getIntent();
        BaseBundle extras;
        String pageUrl;
        // The address is read from a nested bundle stored under "URL", using its "mURL" string. A
        // missing intent, bundle or string leaves url null.
        if (intent != null && (extras = intent.getBundleExtra("URL")) != null) {
            pageUrl = extras.getString("mURL");
        } else {
            pageUrl = null;
        }
        this.url = pageUrl;
        this.toolbar = findViewById(R.id.tb_web);
        WebView outsideWebView = findViewById(R.id.wv_web);
        this.webView = outsideWebView;
        if (outsideWebView != null) {
            WebView.setWebContentsDebuggingEnabled(false);
            outsideWebView.setWebViewClient(new PageLoadClient(this));
            outsideWebView.setWebChromeClient(new WebChromeClient());
            outsideWebView.clearCache(true);
            WebSettings settings = outsideWebView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(false);
            settings.setUserAgentString(settings.getUserAgentString() + this.userAgentSuffix);
        }

        String targetUrl = this.url;
        // When url is null, nothing is loaded and the web view stays blank.
        if (targetUrl != null) {
            WebView targetWebView = this.webView;
            if (targetWebView != null) {
                targetWebView.loadUrl(targetUrl);
            }
        }

        Toolbar webToolbar = this.toolbar;
        if (webToolbar != null) {
            webToolbar.setNavigationIcon(R.drawable.select_close);
            webToolbar.setNavigationOnClickListener(new ViewActionListener(0, this));
            // The subtitle shows the raw address, or null when none was passed.
            webToolbar.setSubtitle(this.url);
        }
    }

}
