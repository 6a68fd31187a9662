/*
 * Carries up to three objects whose meaning depends on kind. Kind 2 runs a Callable, then posts a
 * new kind-1 DispatchRunnable to a Handler so the Consumer receives the result on that Handler's
 * thread. Kind 0 delivers a Typeface to a CallbackHolder's callback.
 */
package app.dispatch;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import base.Common;
import compat.CallbackHolder;
import concurrent.Consumer;
import widgets.ViewTarget;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object target;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object second = this.arg2;
        Object first = this.arg1;
        // kind selects the task: deliver a typeface, hand a value to a consumer,
        // run a callable and post its result back, or touch a view target.
        switch (kind) {
            case 0:
                CallbackHolder holder = (CallbackHolder) first;
                Typeface typeface = (Typeface) second;
                Common callback = (Common) holder.callback;
                if (callback != null) {
                    callback.onTypefaceReady(typeface);
                    return;
                }
                return;
            case 1:
                ((Consumer) first).accept(second);
                return;
            case 2:
                // Any exception from call is swallowed and the consumer then receives null. The
                // posted runnable carries the consumer as arg1 and the result as arg2, matching
                // what case 1 reads.
                Object result = null;
                try {
                    result = ((Callable) first).call();
                } catch (Exception ignored) {
                }
                ((Handler) target).post(new DispatchRunnable(this, (Consumer) second, result, 1));
                return;
            default:
                // With a null view nothing happens. Otherwise target only gets a getClass call,
                // which throws if target is null.
                if (((View) second) != null) {
                    ((ViewTarget) target).getClass();
                    return;
                }
                return;
        }
    }
}
