// Stand-in for Kotlin's and kotlinx.coroutines' helpers for contexts, durations and launch.
package support;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.coroutine.context.ContextElement;
import app.coroutine.context.ContextFolder;
import app.coroutine.context.ContextKey;
import app.coroutine.context.EmptyContext;
import app.coroutine.context.ExecutionContext;

import base.Common;

import coroutines.RootJob;

import dispatchers.HandlerDispatcher;

import functions.Function2;

import time.TimeUnitKind;

public final class ContextUtils {

    public static void checkNotNullParameter(Object value, String name) {
        Common.checkParameter(value, name);
    }

    public static ExecutionContext minusKeyOf(ContextElement element, ContextKey key) {
        return element.get(key) != null ? EmptyContext.INSTANCE : element;
    }

    public static ExecutionContext plusContext(ExecutionContext context, ExecutionContext added) {
        return added == EmptyContext.INSTANCE ? context : (ExecutionContext) added.fold(context, ContextFolder.COMBINE);
    }

    public static ContextElement getElement(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    public static long convertDuration(long value, TimeUnitKind sourceUnit, TimeUnitKind targetUnit) {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    public static ExecutionContext combine(ExecutionContext context, ExecutionContext added) {
        return context.plus(added);
    }

    /**
     * Starts block as a new child job of the scope's job, dispatched by the context's dispatcher.
     * Bit 1 of mask leaves context at its default (empty); bit 2 takes the default start.
     */
    public static RootJob launch(LifecycleCoroutineScopeImpl scope, ExecutionContext context, Function2 block, int mask) {
        // Bit 2 is never read: there is no start mode, so unlike kotlinx.coroutines the block is
        // always dispatched.
        if ((mask & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        ExecutionContext scopeContext = scope.coroutineContext;
        RootJob job = new RootJob((RootJob) scopeContext.get(RootJob.KEY));
        // Unlike kotlinx.coroutines, no default dispatcher is added when the context has none.
        job.context = scopeContext.plus(context).plus(job);
        ((HandlerDispatcher) job.context.get(InterceptorKey.INSTANCE)).dispatch(() -> block.invoke(scope, job));
        return job;
    }
}
