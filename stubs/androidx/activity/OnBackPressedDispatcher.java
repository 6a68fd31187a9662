// Stand-in for androidx's OnBackPressedDispatcher: the last enabled callback takes a back press;
// with none the fallback runs.
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Unlike androidx, there is no addCallback; callbacks go straight into the deque, and
 * hasEnabledCallbacks changes only when updateEnabledCallbacks runs.
 */
public final class OnBackPressedDispatcher {
    public final ArrayDeque onBackPressedCallbacks = new ArrayDeque();
    public final Runnable fallback;
    /** Run by a callback whose enabled state changes, so that hasEnabledCallbacks stays current. */
    public final Runnable enabledChangedCallback = this::updateEnabledCallbacks;
    /** Whether a callback would take the next back press. */
    public boolean hasEnabledCallbacks;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void updateEnabledCallbacks() {
        boolean enabled = false;
        for (Object callback : onBackPressedCallbacks) {
            enabled |= ((OnBackPressedCallback) callback).enabled;
        }
        hasEnabledCallbacks = enabled;
    }

    public final void onBackPressed() {
        Iterator callbacks = onBackPressedCallbacks.descendingIterator();
        while (callbacks.hasNext()) {
            OnBackPressedCallback callback = (OnBackPressedCallback) callbacks.next();
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
