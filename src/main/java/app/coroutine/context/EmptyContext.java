/*
 * Acts as the neutral context, holding no elements. Adding a context returns that context,
 * removing a key returns this same instance, and lookup returns null. ContextFolder compares by
 * identity against INSTANCE, so this singleton must be used.
 */
package app.coroutine.context;

import functions.Function2;

import java.io.Serializable;

import support.ContextUtils;

public final class EmptyContext implements ExecutionContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        ContextUtils.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        ContextUtils.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // With no elements, the operation is never called and the initial value comes back
        // unchanged.
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        ContextUtils.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
