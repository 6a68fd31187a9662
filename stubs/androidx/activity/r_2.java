// Stand-in for androidx's OnBackPressedDispatcher: the last enabled callback in b takes a back
// press; with none the fallback runs.
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class r_2 {
    public final ArrayDeque b = new ArrayDeque();
    public final Runnable fallback;
    /** Run by a callback whose enabled state changes, so that d stays current. */
    public final Runnable c = this::c;
    /** Whether a callback would take the next back press. */
    public boolean d;

    public r_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void c() {
        boolean enabled = false;
        for (Object callback : b) {
            enabled |= ((m_2) callback).a;
        }
        d = enabled;
    }

    public final void onBackPressed() {
        Iterator callbacks = b.descendingIterator();
        while (callbacks.hasNext()) {
            m_2 callback = (m_2) callbacks.next();
            if (callback.a) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
