/*
 * Runs one deferred callback chosen by kind. Kind 0 reports a failure code to a CallbackHolder's
 * callback, kind 1 notifies a list of InitCallback objects, and any other kind asks a
 * BottomSheetBehavior to settle a view to state. The four-argument constructor fills every field
 * directly. The list-based constructors always end with kind 1 and copy the list, so later changes
 * to the caller's list never reach the callbacks.
 */
package app.dispatch;

import android.view.View;

import androidx.emoji2.text.InitCallback;

import base.Common;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import compat.CallbackHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class BottomSheetStateRunnable implements Runnable {
    public int kind;
    public final Object target;
    public final Object payload;
    public final int state;

    public BottomSheetStateRunnable(int state, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = 0;
        int kind = this.kind;
        int state = this.state;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                CallbackHolder holder = (CallbackHolder) payload;
                // A missing callback makes this kind a no-op.
                Common callback = (Common) holder.callback;
                if (callback != null) {
                    callback.onTypefaceFailed(state);
                    return;
                }
                return;
            case 1:
                List callbacks = (List) payload;
                int size = callbacks.size();
                // State 1 notifies every callback of success; otherwise nothing is reported.
                if (state == 1) {
                    while (index < size) {
                        ((InitCallback) callbacks.get(index)).onInitialized();
                        index++;
                    }
                    return;
                }
                // Any other state only calls getClass on each entry, so a null entry throws but
                // nothing is reported.
                while (index < size) {
                    ((InitCallback) callbacks.get(index)).getClass();
                    index++;
                }
                return;
            // target must be the behaviour and payload the view, and false is passed as the last
            // startSettling argument.
            default:
                ((BottomSheetBehavior) this.target).startSettling((View) payload, state, false);
                return;
        }
    }

    public BottomSheetStateRunnable(int state, ArrayList arrayList) {
        // Delegates to the list constructor, which copies the list and stores null as target.
        this(arrayList, state, null);
        this.kind = 1;
    }

    public BottomSheetStateRunnable(InitCallback callback, int state) {
        // Wraps the single callback in a one-element list; a null callback throws with the given
        // message before any field is set.
        this(Arrays.asList(Objects.requireNonNull(callback, "initCallback cannot be null")), state, null);
        this.kind = 1;
    }

    public BottomSheetStateRunnable(List list, int state, Throwable throwable) {
        // A null list throws NullPointerException. target holds the Throwable argument, which run
        // does not read for kind 1.
        this.kind = 1;
        if (list != null) {
            this.payload = new ArrayList(list);
            this.state = state;
            this.target = throwable;
        } else {
            throw new NullPointerException("initCallbacks cannot be null");
        }
    }
}
