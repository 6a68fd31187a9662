/*
 * Loads a stored URL into an activity's WebView and then cancels the dialog. The constructor sets
 * the mode from the activity type: mode 0 always pairs with MainActivity and mode 1 with
 * OutSideWebViewActivity. This pairing keeps the casts in onClick valid.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.WebView;

import base.Common;
import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;
import compat.CompatActivity;

public final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CompatActivity activity;
    public final String url;

    public OpenUrlDialogListener(MainActivity activity, String url) {
        this.mode = 0;
        this.activity = activity;
        this.url = url;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.activity;
                String url = this.url;
                Common.checkParameter(activity, "this$0");
                // In mode 0 a null url throws here, before the dialog is cancelled.
                Common.checkParameter(url, "$url");
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.loadUrl(url);
                }
                // The dialog closes even when the WebView is missing.
                dialog.cancel();
                return;
            }
            default: {
                OutSideWebViewActivity activity = (OutSideWebViewActivity) this.activity;
                String url = this.url;
                Common.checkParameter(activity, "this$0");
                // Mode 1 instead skips loading when url is null, but still cancels the dialog.
                if (url != null) {
                    WebView webView = activity.webView;
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                dialog.cancel();
                return;
            }
        }
    }

    public OpenUrlDialogListener(OutSideWebViewActivity activity, String url) {
        this.mode = 1;
        this.url = url;
        this.activity = activity;
    }
}
