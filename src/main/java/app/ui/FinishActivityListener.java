/*
 * Closes the given MainActivity when a dialog button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

import base.Common;
import com.jalsanex.jalsanexClientApp.MainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // A null activity fails this check instead of reaching finish; dialog and which are
        // ignored.
        Common.checkParameter(activity, "this$0");
        activity.finish();
    }
}
