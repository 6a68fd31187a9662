// Stand-in for androidx's OnBackPressedCallback: an enabled flag, its cancellables and the
// dispatcher's enabled-state update.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    /**
     * Setting this field notifies nothing, unlike androidx's setEnabled.
     */
    public boolean enabled;
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public Runnable enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
