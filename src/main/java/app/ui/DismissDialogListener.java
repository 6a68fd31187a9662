/*
 * Cancels the dialog whenever a button is clicked.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // All branches cancel, so neither mode nor which changes the outcome.
        switch (this.mode) {
            case 0: {
                dialog.cancel();
                return;
            }
            case 1:
                dialog.cancel();
                return;
            default: {
                dialog.cancel();
                return;
            }
        }
    }
}
