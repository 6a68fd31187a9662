package app.ui;

import android.content.DialogInterface;

import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.OutSideWebViewActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                int initialValue = MainActivity.INITIAL_VALUE;
                dialog.cancel();
                return;
            }
            case 1:
                dialog.cancel();
                return;
            default: {
                int initialValue = OutSideWebViewActivity.INITIAL_VALUE;
                dialog.cancel();
                return;
            }
        }
    }
}
