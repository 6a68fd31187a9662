/*
 * Runs the main screen's periodic badge refresh as a hand-built coroutine. invoke starts a fresh
 * copy bound to the given completion. Each resumeWith first checks the root job in the inherited
 * context, does one refresh, and then asks that context's dispatcher to resume this same object
 * after the delay. The loop therefore ends only through cancellation.
 */
package app.ui;

import app.coroutine.context.Continuation;
import app.coroutine.context.ExecutionContext;

import com.jalsanex.jalsanexClientApp.MainActivity;

import coroutines.RootJob;

import dispatchers.HandlerDispatcher;

import functions.Function2;

import lambdas.Lambda;

import support.InterceptorKey;
import support.UnitValue;

/**
 * The main screen's coroutine: while its job lives it refreshes the badge counts, then waits the
 * screen's debounceDelay and does it again.
 */
public final class StartupCoroutine extends Lambda implements Function2, Continuation {
    public final MainActivity activity;
    public final Continuation completion;

    public StartupCoroutine(MainActivity activity, Continuation completion) {
        // Passes 2, the number of arguments invoke takes.
        super(2);
        this.activity = activity;
        this.completion = completion;
    }

    /**
     * Starts a copy of this coroutine that runs under the given completion.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        new StartupCoroutine(this.activity, (Continuation) completion).resumeWith(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final ExecutionContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // The context must hold a RootJob and a HandlerDispatcher under the interceptor key, or
        // the lookups below throw.
        ExecutionContext context = getContext();
        // Returning without rescheduling ends the loop for good once the job is cancelled.
        if (((RootJob) context.get(RootJob.KEY)).cancelled) {
            return;
        }
        MainActivity.refreshBadgeCounts(this.activity);
        // The delay is a duration value: shifted left once, with a low bit of 0 for nanoseconds
        // and 1 for milliseconds.
        long delay = this.activity.debounceDelay;
        // For example, 1000 ms is stored as 2001, and 2001 >> 1 gives 1000. Two seconds in
        // nanoseconds is stored as 4000000000, and halving it then dividing by 1000000 gives 2000
        // ms.
        long millis = (delay & 1) == 0 ? (delay >> 1) / 1000000 : delay >> 1;
        ((HandlerDispatcher) context.get(InterceptorKey.INSTANCE)).scheduleResumeAfterDelay(millis, this);
    }
}
