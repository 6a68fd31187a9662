// Stand-in for kotlinx.coroutines' waiter for a Mutex, which carries its owner.
package kotlinx.coroutines.sync;

public final class MutexWaiter {
    public final Object owner;

    public MutexWaiter(Object owner) {
        this.owner = owner;
    }
}
