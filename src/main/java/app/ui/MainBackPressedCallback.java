/*
 * Handles system back on the main screen. It first steps back through the WebView's history, and
 * only when no history remains does it ask before leaving. The dialog's positive button gets a
 * listener holding the activity, and its negative button gets a dismiss listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.R;

/**
 * The main screen's back callback: back goes back in the main WebView when it can, otherwise a
 * dialog asks whether to leave the screen.
 */
public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public MainBackPressedCallback(MainActivity activity) {
        // Starts enabled, so it receives back presses as soon as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = this.activity;
        WebView webView = activity.webView;
        // A WebView that is still null falls through to the dialog instead of failing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.alert_leave)
                .setPositiveButton(R.string.alert_ok, new FinishActivityListener(activity))
                .setNegativeButton(R.string.alert_cancel, new DismissDialogListener(1))
                .show();
    }
}
