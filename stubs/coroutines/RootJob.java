// Stand-in for kotlinx.coroutines' Job: a job that can be cancelled with its children, and the
// completion of the coroutine that runs under it.
package coroutines;

import app.coroutine.context.AbstractElement;
import app.coroutine.context.ContextKey;
import app.coroutine.context.Continuation;
import app.coroutine.context.ExecutionContext;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class RootJob extends AbstractElement implements Continuation {
    public static final ContextKey KEY = new ContextKey() {
    };

    public final RootJob parent;
    public final List children = new ArrayList();
    public final List handlers = new ArrayList();
    public boolean cancelled;
    public ExecutionContext context;

    public RootJob(RootJob parent) {
        super(KEY);
        this.parent = parent;
        if (parent != null) {
            this.cancelled = parent.cancelled;
            parent.children.add(this);
        }
    }

    /** Cancels this job and its children, and runs each cancellation handler once. */
    public final void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        for (Object child : children.toArray()) {
            ((RootJob) child).cancel();
        }
        CancellationException cause = new CancellationException("Job was cancelled");
        for (Object handler : handlers.toArray()) {
            ((Function1) handler).invoke(cause);
        }
        handlers.clear();
    }

    public final void invokeOnCancellation(Function1 handler) {
        if (cancelled) {
            handler.invoke(new CancellationException("Job was cancelled"));
        } else {
            handlers.add(handler);
        }
    }

    @Override
    public final ExecutionContext getContext() {
        return context;
    }

    /** The coroutine under this job has finished: it leaves its parent. */
    @Override
    public final void resumeWith(Object result) {
        // Finishing only detaches the job from its parent and does not mark it complete, so a
        // later cancel still runs its handlers, unlike kotlinx.coroutines, where a completed job
        // ignores cancel.
        if (parent != null) {
            parent.children.remove(this);
        }
    }
}
