// Stand-in for kotlinx.coroutines' waiter for a Mutex, which carries its owner in e.
package kotlinx.coroutines.sync;

public final class c_2 {
    public final Object e;

    public c_2(Object owner) {
        this.e = owner;
    }
}
