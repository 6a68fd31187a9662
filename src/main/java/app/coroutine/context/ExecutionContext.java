/*
 * Defines the operations every context offers, so single elements, chains and the empty context
 * can be combined and queried alike.
 */
package app.coroutine.context;

import functions.Function2;

/**
 * An indexed set of context elements: each element is found by its key, and the set can be
 * extended, reduced by a key and folded.
 */
public interface ExecutionContext {

    ExecutionContext minusKey(ContextKey key);

    ExecutionContext plus(ExecutionContext context);

    ContextElement get(ContextKey key);

    Object fold(Object initial, Function2 operation);
}
