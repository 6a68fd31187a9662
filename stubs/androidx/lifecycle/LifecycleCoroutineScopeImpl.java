// Stand-in for androidx's lifecycle coroutine scope: it cancels its job when the lifecycle is
// destroyed.
package androidx.lifecycle;

import app.coroutine.context.ExecutionContext;

import coroutines.RootJob;

public final class LifecycleCoroutineScopeImpl implements n.Observer {
    public final n lifecycle;
    public final ExecutionContext coroutineContext;

    public LifecycleCoroutineScopeImpl(n lifecycle, ExecutionContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void onStateChanged(int state) {
        if (state <= n.DESTROYED) {
            lifecycle.observers.remove(this);
            ((RootJob) coroutineContext.get(RootJob.KEY)).cancel();
        }
    }
}
