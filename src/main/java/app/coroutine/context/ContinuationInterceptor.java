/*
 * Interceptor element type; DEFAULT_FLAG is always computed as 0.
 */
package app.coroutine.context;

public interface ContinuationInterceptor extends ContextElement {
    int DEFAULT_FLAG = computeDefaultFlag();

    static int computeDefaultFlag() {
        return 0;
    }
}
