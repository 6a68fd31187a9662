/*
 * Carries a context and accepts a result to resume with.
 */
package app.coroutine.context;

public interface Continuation {

    ExecutionContext getContext();

    void resumeWith(Object result);
}
