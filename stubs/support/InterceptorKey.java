// Stand-in for Kotlin's ContinuationInterceptor.Key, the key of a context's dispatcher.
package support;

import app.coroutine.context.ContextKey;

public final class InterceptorKey implements ContextKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
