// Stand-in for androidx's lifecycle coroutine scope: it cancels its job when the lifecycle is
// destroyed.
package androidx.lifecycle;

import app.coroutine.context.ExecutionContext;

import coroutines.RootJob;

public final class LifecycleCoroutineScopeImpl implements Lifecycle.Observer {
    public final Lifecycle lifecycle;
    public final ExecutionContext coroutineContext;

    public LifecycleCoroutineScopeImpl(Lifecycle lifecycle, ExecutionContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void onStateChanged(int state) {
        if (state <= Lifecycle.DESTROYED) {
            lifecycle.observers.remove(this);
            ((RootJob) coroutineContext.get(RootJob.KEY)).cancel();
        }
    }
}
