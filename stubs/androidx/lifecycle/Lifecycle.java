// Stand-in for androidx's Lifecycle: its state, its observers and the holder of its coroutine scope.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class Lifecycle {
    public static final int DESTROYED = 0;
    public static final int INITIALIZED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public final AtomicReference internalScopeRef = new AtomicReference();
    public final List observers = new CopyOnWriteArrayList();
    public int state = INITIALIZED;

    /**
     * Unlike androidx, a new observer is not brought up to the current state; it hears only of
     * later setState calls.
     */
    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void setState(int state) {
        this.state = state;
        for (Object observer : observers) {
            ((Observer) observer).onStateChanged(state);
        }
    }

    public interface Observer {

        void onStateChanged(int state);
    }
}
