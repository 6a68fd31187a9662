// Stand-in for kotlinx.coroutines' thread context state, which a context fold hands on unchanged.
package kotlinx.coroutines.internal;

public final class ThreadState {
}
