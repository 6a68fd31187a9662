// Stand-in for kotlinx.coroutines' Mutex: held by one owner at a time.
package kotlinx.coroutines.sync;

public final class Mutex {
    public boolean locked;
    public Object owner;

    public synchronized boolean tryLock(Object owner) {
        // A second lock by the same owner returns false here; kotlinx.coroutines throws
        // IllegalStateException for it.
        if (locked) {
            return false;
        }
        locked = true;
        this.owner = owner;
        return true;
    }

    /** Unlocks the mutex; a non-null owner must be the one that holds it. */
    public synchronized void unlock(Object owner) {
        if (!locked) {
            throw new IllegalStateException("This mutex is not locked");
        }
        if (owner != null && this.owner != owner) {
            throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + owner + " is expected");
        }
        locked = false;
        this.owner = null;
    }
}
