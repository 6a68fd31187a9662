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
        MainActivity this$0 = this.activity;
        Common.checkParameter(this$0, "this$0");
        this$0.finish();
    }
}
