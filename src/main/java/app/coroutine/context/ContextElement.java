/*
 * Declares a context entry that exposes the key naming its kind.
 */
package app.coroutine.context;

/**
 * One entry of an execution context, which is also a context that holds only itself.
 */
public interface ContextElement extends ExecutionContext {

    ContextKey getKey();
}
