// Stand-in for androidx's registration coroutine of a lifecycle scope: the scope observes its
// lifecycle, or is cancelled at once when the lifecycle is already destroyed.
package androidx.lifecycle;

import app.coroutine.context.Continuation;

import coroutines.RootJob;

import functions.Function2;

import support.UnitValue;

public final class LifecycleScopeRegistration implements Function2 {
    public final LifecycleCoroutineScopeImpl scope;
    public final Continuation completion;

    public LifecycleScopeRegistration(LifecycleCoroutineScopeImpl scope, Continuation completion) {
        this.scope = scope;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        LifecycleCoroutineScopeImpl scope = this.scope;
        if (scope.lifecycle.state >= Lifecycle.INITIALIZED) {
            scope.lifecycle.addObserver(scope);
        } else {
            ((RootJob) scope.coroutineContext.get(RootJob.KEY)).cancel();
        }
        ((Continuation) completion).resumeWith(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
