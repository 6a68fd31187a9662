// Stand-in for kotlinx.coroutines' main dispatcher holder: a dispatcher on the main Looper.
package kotlinx.coroutines.internal;

import android.os.Handler;
import android.os.Looper;

import app.coroutine.context.ContinuationInterceptor;

import dispatchers.HandlerDispatcher;

public final class MainDispatcherLoader {
    /**
     * A plain Handler, not the asynchronous one kotlinx.coroutines uses.
     */
    public static final ContinuationInterceptor dispatcher = new HandlerDispatcher(new Handler(Looper.getMainLooper()), false);
}
