// Stand-in for androidx's OnBackPressedCallback: an enabled flag a, its cancellables b and the
// dispatcher's enabled-state update c.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class m_2 {
    public boolean a;
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public Runnable c;

    public m_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void handleOnBackPressed();
}
