// Stand-in for kotlinx.coroutines' Android HandlerContext: runs coroutines on a Handler's Looper.
package dispatchers;

import android.os.Handler;
import android.os.Looper;

import app.coroutine.context.AbstractElement;
import app.coroutine.context.Continuation;
import app.coroutine.context.ContinuationInterceptor;
import app.ui.ConnectivityCheckHandler;

import coroutines.RootJob;

import functions.Function1;

import support.InterceptorKey;
import support.UnitValue;

public final class HandlerDispatcher extends AbstractElement implements ContinuationInterceptor {
    public final Handler handler;
    public final boolean invokeImmediately;
    /** The form that runs a block at once when already on the handler's Looper. */
    public final HandlerDispatcher immediate;

    public HandlerDispatcher(Handler handler, boolean invokeImmediately) {
        super(InterceptorKey.INSTANCE);
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new HandlerDispatcher(handler, true);
    }

    /**
     * Runs the block inline when immediate and already on the Looper; kotlinx.coroutines makes
     * that choice in isDispatchNeeded, and its dispatch always posts.
     */
    public void dispatch(Runnable block) {
        if (invokeImmediately && Looper.myLooper() == handler.getLooper()) {
            block.run();
        } else {
            handler.post(block);
        }
    }

    /** Resumes continuation after millis; cancelling its job removes the pending resumption. */
    public void scheduleResumeAfterDelay(long millis, Continuation continuation) {
        RootJob job = (RootJob) continuation.getContext().get(RootJob.KEY);
        Function1[] onCancel = new Function1[1];
        Runnable resume = () -> {
            job.handlers.remove(onCancel[0]);
            continuation.resumeWith(UnitValue.INSTANCE);
        };
        onCancel[0] = new ConnectivityCheckHandler(this, 1, resume);
        handler.postDelayed(resume, millis);
        job.invokeOnCancellation(onCancel[0]);
    }
}
