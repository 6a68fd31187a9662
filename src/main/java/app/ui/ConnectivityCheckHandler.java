/*
 * Behaves by mode. Mode 0 takes a Boolean connectivity answer and, when it is false, shows a
 * non-cancellable dialog whose retry button reloads the stored URL. Modes 1 and up take a
 * Throwable and release something held by owner through handleFailure, which switches on mode
 * again. All modes return Unit.
 */
package app.ui;

import android.app.AlertDialog;

import base.Unit;
import com.jalsanex.jalsanexClientApp.MainActivity;
import com.jalsanex.jalsanexClientApp.R;
import dispatchers.HandlerDispatcher;
import functions.Function1;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexWaiter;
import lambdas.Lambda;

public final class ConnectivityCheckHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;
    public final Object value;

    public ConnectivityCheckHandler(Object owner, int mode, Object value) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    // Mode 0 offers a retry dialog when the page reports being offline; the other modes release resources.
    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Object value = this.value;
        Object owner = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // A null argument throws on unboxing; a true answer does nothing.
                if (!((Boolean) obj).booleanValue()) {
                    MainActivity activity = (MainActivity) owner;
                    String url = (String) value;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.alert_title_no_internet);
                    builder.setMessage(R.string.alert_contain_no_internet);
                    builder.setCancelable(false);
                    // The positive button only closes the dialog. The negative one reloads url in
                    // the activity's WebView and then closes it.
                    builder.setPositiveButton(R.string.alert_ok, new DismissDialogListener(0));
                    AlertDialog.Builder retryBuilder = builder.setNegativeButton(R.string.alert_retry_no_internet, new OpenUrlDialogListener(activity, url));
                    if (retryBuilder != null) {
                        retryBuilder.show();
                    }
                }
                return unit;
            case 1:
                // Every mode from 1 up goes to handleFailure; an argument that is not a Throwable
                // fails the cast first.
                handleFailure((Throwable) obj);
                return unit;
            case 2:
                handleFailure((Throwable) obj);
                return unit;
            default:
                handleFailure((Throwable) obj);
                return unit;
        }
    }

    /**
     * cause is not read; only mode, owner and value decide what is released.
     */
    public final void handleFailure(Throwable cause) {
        int mode = this.mode;
        Object value = this.value;
        Object owner = this.owner;
        switch (mode) {
            // value must be the Runnable to remove from this dispatcher's handler.
            case 1:
                ((HandlerDispatcher) owner).handler.removeCallbacks((Runnable) value);
                return;
            // Unlocks with the owner recorded in the waiter, not the waiter itself.
            case 2:
                ((Mutex) owner).unlock(((MutexWaiter) value).owner);
                return;
            // Mode 3 and above unlock with value itself as the owner token.
            default:
                ((Mutex) owner).unlock(value);
                return;
        }
    }
}
