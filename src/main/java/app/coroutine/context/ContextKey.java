package app.coroutine.context;

/**
 * Identifies one kind of element in an execution context. Keys are compared by reference.
 */
public interface ContextKey {
}
