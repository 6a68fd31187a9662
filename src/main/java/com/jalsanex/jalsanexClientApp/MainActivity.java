/*
 * Main screen of the app. It hosts one web view on a fixed home URL, a toolbar with menu and
 * navigation, a logo, five tab labels and three count labels. onCreate finds the views, configures
 * the web view, starts the first page load and wires click listeners. Then it obtains the
 * lifecycle's coroutine scope, launches a startup coroutine in it and registers the back-press
 * callback. Badge counts come from JavaScript in the loaded page through refreshBadgeCounts, which
 * reads the web view field set in onCreate and does nothing before it.
 */
package com.jalsanex.jalsanexClientApp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedCancellable;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleScopeRegistration;

import app.coroutine.context.ExecutionContext;
import app.ui.BadgeCountCallback;
import app.ui.MainBackPressedCallback;
import app.ui.MainWebViewClient;
import app.ui.NavigationClickListener;
import app.ui.StartupCoroutine;

import base.BaseActivity;

import compat.VersionGate;

import coroutines.RootJob;

import dispatchers.HandlerDispatcher;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import menu.MenuItemClickHandler;

import ranges.LongSpan;
import ranges.LongStepRange;

import support.ContextUtils;

import time.TimeUnitKind;

public final class MainActivity extends BaseActivity {
    /**
     * Holds 500 ms in the packed duration form built in the constructor, not a plain millisecond
     * count.
     */
    public final long debounceDelay;
    public final MainBackPressedCallback backCallback;
    public final String browseScript;
    public final String collectScript;
    public final String homeUrl;
    public final String reserveScript;
    public final String userAgentSuffix;

    public Toolbar toolbar;
    public ImageView logoView;
    public WebView webView;
    public TextView homeLabel;
    public TextView searchLabel;
    public TextView calendarLabel;
    public TextView favoriteLabel;
    public TextView historyLabel;
    public Group tabGroup;
    public TextView calendarCountLabel;
    public TextView favoriteCountLabel;
    public TextView historyCountLabel;

    public MainActivity() {
        this.homeUrl = "https://www.realestate.example/";
        this.userAgentSuffix = "sample-mobile-embed";
        // Encodes 500 ms as a duration value
        TimeUnitKind unit = TimeUnitKind.MILLISECONDS;
        ContextUtils.checkNotNullParameter(unit, "unit");
        int compareTo = unit.compareTo(TimeUnitKind.SECONDS);
        long value = 500;
        long encoded;
        // Units at or below seconds are converted to nanoseconds and shifted left one bit, leaving
        // the low bit 0. 500 ms is 500,000,000 ns, which would be stored as 1,000,000,000.
        if (compareTo <= 0) {
            encoded = ContextUtils.convertDuration(value, unit, TimeUnitKind.NANOSECONDS) << 1;
        } else {
            TimeUnitKind nanos = TimeUnitKind.NANOSECONDS;
            // Larger units take the nanosecond form only when the value lies within the fixed
            // nanosecond limit converted into that unit.
            long maxInUnit = ContextUtils.convertDuration(4611686018426999999L, nanos, unit);
            long minInUnit = -maxInUnit;
            LongStepRange range = new LongSpan(minInUnit, maxInUnit);
            if (minInUnit <= value && value <= range.last) {
                encoded = ContextUtils.convertDuration(value, unit, nanos) << 1;
            } else {
                // Values outside that range stay in their own unit, clamped to
                // ±4611686018427387903, and are stored shifted with the low bit set to 1.
                TimeUnit timeUnit = unit.timeUnit;
                long converted = timeUnit.convert(value, timeUnit);
                long bound = -4611686018427387903L;
                if (converted >= -4611686018427387903L) {
                    bound = 4611686018427387903L;
                    if (converted > 4611686018427387903L) {
                        converted = bound;
                    }
                } else {
                    converted = bound;
                }
                encoded = (converted << 1) + 1L;
            }
        }
        this.debounceDelay = encoded;
        // Each script calls activeNums on the page's houseActionStore with a category name. If the
        // store or method is absent, it calls a function that returns 0, so the page yields a
        // count instead of throwing.
        this.reserveScript = "(window.houseActionStore && window.houseActionStore.activeNums || (()=>0)).call(window.houseActionStore, 'reserve')";
        this.collectScript = "(window.houseActionStore && window.houseActionStore.activeNums || (()=>0)).call(window.houseActionStore, 'collect')";
        this.browseScript = "(window.houseActionStore && window.houseActionStore.activeNums || (()=>0)).call(window.houseActionStore, 'browse')";
        this.backCallback = new MainBackPressedCallback(this);
    }

    /**
     * Starts three asynchronous evaluations in the current page. Each result goes to a callback
     * with its own mode number, 0 to 2, and this activity. A null web view skips all three.
     */
    public static final void refreshBadgeCounts(MainActivity self) {
        WebView activeWebView = self.webView;
        if (activeWebView != null) {
            BadgeCountCallback reserveCallback = new BadgeCountCallback(0, self);
            activeWebView.evaluateJavascript(self.reserveScript, reserveCallback);
            BadgeCountCallback collectCallback = new BadgeCountCallback(1, self);
            activeWebView.evaluateJavascript(self.collectScript, collectCallback);
            BadgeCountCallback browseCallback = new BadgeCountCallback(2, self);
            activeWebView.evaluateJavascript(self.browseScript, browseCallback);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.toolbar = findViewById(R.id.tb_main);
        this.logoView = findViewById(R.id.iv_logo);
        this.webView = findViewById(R.id.wv_main);
        this.homeLabel = findViewById(R.id.tv_home);
        this.searchLabel = findViewById(R.id.tv_search);
        this.calendarLabel = findViewById(R.id.tv_calendar);
        this.favoriteLabel = findViewById(R.id.tv_favorite);
        this.historyLabel = findViewById(R.id.tv_history);
        this.tabGroup = findViewById(R.id.group_tab);
        this.calendarCountLabel = findViewById(R.id.tv_calendar_count);
        this.favoriteCountLabel = findViewById(R.id.tv_favorite_count);
        this.historyCountLabel = findViewById(R.id.tv_history_count);
        WebView mainWebView = this.webView;
        if (mainWebView != null) {
            WebView.setWebContentsDebuggingEnabled(false);
            mainWebView.setWebViewClient(new MainWebViewClient(this));
            mainWebView.setWebChromeClient(new WebChromeClient());
            // The cache is emptied before the cache mode is set. LOAD_CACHE_ELSE_NETWORK then
            // serves later loads from the cache when it can.
            mainWebView.clearCache(true);
            WebSettings settings = mainWebView.getSettings();
            // HTTP subresources on HTTPS pages are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(false);
            // The suffix is appended directly to the default user agent, with no separator added.
            settings.setUserAgentString(settings.getUserAgentString() + this.userAgentSuffix);
        }

        WebView homeWebView = this.webView;
        if (homeWebView != null) {
            // Loading only after the settings are applied means the first page already uses them.
            homeWebView.loadUrl(this.homeUrl);
        }

        Toolbar mainToolbar = this.toolbar;
        if (mainToolbar != null) {
            mainToolbar.setNavigationIcon(R.drawable.select_navigation);
            // Each clickable view gets the same listener type with its own mode number from 0 to
            // 6.
            mainToolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
            mainToolbar.inflateMenu(R.menu.menu);
            mainToolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this));
        }

        View logo = this.logoView;
        if (logo != null) {
            logo.setOnClickListener(new NavigationClickListener(this, 6));
        }

        View home = this.homeLabel;
        if (home != null) {
            home.setOnClickListener(new NavigationClickListener(this, 0));
        }

        View search = this.searchLabel;
        if (search != null) {
            search.setOnClickListener(new NavigationClickListener(this, 1));
        }

        View calendar = this.calendarLabel;
        if (calendar != null) {
            calendar.setOnClickListener(new NavigationClickListener(this, 2));
        }

        View favorite = this.favoriteLabel;
        if (favorite != null) {
            favorite.setOnClickListener(new NavigationClickListener(this, 3));
        }

        View history = this.historyLabel;
        if (history != null) {
            history.setOnClickListener(new NavigationClickListener(this, 4));
        }

        Lifecycle lifecycle = this.lifecycle;
        ContextUtils.checkNotNullParameter(lifecycle, "<this>");
        // Reuses the lifecycle's coroutine scope or creates and stores a new one
        LifecycleCoroutineScopeImpl scope;
        // The scope stored in the lifecycle's atomic reference is reused when present. Otherwise a
        // new one is built and published, and the loop runs again whenever another thread stored a
        // scope first.
        while (true) {
            AtomicReference scopeRef = lifecycle.internalScopeRef;
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
                break;
            }
            RootJob job = new RootJob(null);
            // The new scope's context joins a fresh root job with the main dispatcher's immediate
            // variant.
            ExecutionContext newContext = ContextUtils.combine(job, ((HandlerDispatcher) MainDispatcherLoader.dispatcher).immediate);
            scope = new LifecycleCoroutineScopeImpl(lifecycle, newContext);
            int stored;
            // compareAndSet may fail while the reference is still null, so it is retried. It stops
            // only on success or once some scope is visible.
            while (true) {
                if (scopeRef.compareAndSet(null, scope)) {
                    stored = 1;
                    break;
                }
                if (scopeRef.get() != null) {
                    stored = 0;
                    break;
                }
            }
            if (stored != 0) {
                // Only the thread that published the scope launches the registration coroutine for
                // it, so it runs once per scope.
                ContextUtils.launch(scope, ((HandlerDispatcher) MainDispatcherLoader.dispatcher).immediate, new LifecycleScopeRegistration(scope, null), 2);
                break;
            }
        }

        // The startup coroutine runs in the lifecycle scope on the main dispatcher.
        ContextUtils.launch(scope, MainDispatcherLoader.dispatcher, new StartupCoroutine(this, null), 2);
        OnBackPressedDispatcher backDispatcher = this.onBackPressedDispatcher;
        ArrayDeque callbacks = backDispatcher.onBackPressedCallbacks;
        OnBackPressedCallback callback = this.backCallback;
        // Adding the callback to the dispatcher's deque and attaching a cancellable that refers
        // back to the dispatcher lets the callback be removed later through that cancellable.
        callbacks.add(callback);
        OnBackPressedCancellable cancellable = new OnBackPressedCancellable(backDispatcher, callback);
        callback.cancellables.add(cancellable);
        // Only when the gate passes are the enabled callbacks recomputed and the dispatcher's
        // change hook linked to the callback.
        if (VersionGate.isSupported()) {
            backDispatcher.updateEnabledCallbacks();
            callback.enabledChangedCallback = backDispatcher.enabledChangedCallback;
        }
    }

}
