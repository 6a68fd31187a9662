/*
 * Stores a context of several elements as a chain of nodes, each holding its newest element and
 * the older context to its left. Lookups try the newest element first, folds visit the oldest
 * first, and removal rebuilds only the nodes above the removed element.
 */
package app.coroutine.context;

import functions.Function2;

import java.io.Serializable;

import support.ContextUtils;

/**
 * A context of two or more elements: the newest element and the context to its left.
 */
public final class ContextChain implements ExecutionContext, Serializable {
    public final ContextElement element;
    public final ExecutionContext left;

    public ContextChain(ContextElement element, ExecutionContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        ContextElement found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folds from the left, so the newest element is visited last.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        // A match in the head element means the rest of the chain is exactly the result.
        if (this.element.get(key) != null) {
            return this.left;
        }
        ExecutionContext newLeft = this.left.minusKey(key);
        // Returning the same instance when the key was absent lets callers detect "nothing
        // removed" by reference.
        if (newLeft == this.left) {
            return this;
        }
        // A left side reduced to empty collapses to the lone element, which is itself a context,
        // instead of a one-node chain.
        return newLeft == EmptyContext.INSTANCE ? this.element : new ContextChain(this.element, newLeft);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextUtils.plusContext(this, context);
    }

    @Override
    public final String toString() {
        return "[" + fold("", ContextFolder.JOIN_TO_STRING) + "]";
    }
}
