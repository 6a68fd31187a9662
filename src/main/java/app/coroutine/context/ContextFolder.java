/*
 * Implements the fold operations used over contexts as one two-argument function whose behaviour
 * is picked by the mode number fixed in each shared constant. Mode 0 builds a comma-separated
 * text. Modes 1 and 2 add an element into an accumulated context through merge. Modes 3 to 6
 * ignore the element and pass the accumulator through. Merge compares results with the
 * EmptyContext singleton by identity, so empty results must be that instance.
 */
package app.coroutine.context;

import functions.Function2;

import kotlinx.coroutines.internal.ThreadState;

import lambdas.Lambda;

import support.ContextUtils;
import support.InterceptorKey;
import support.NullCheck;

public final class ContextFolder extends Lambda implements Function2 {
    public static final ContextFolder JOIN_TO_STRING = new ContextFolder(0);
    public static final ContextFolder COMBINE = new ContextFolder(1);
    public static final ContextFolder ACCUMULATE = new ContextFolder(2);
    public static final ContextFolder KEEP_FLAG = new ContextFolder(3);
    public static final ContextFolder KEEP_VALUE = new ContextFolder(4);
    public static final ContextFolder CLEAR_STATE = new ContextFolder(5);
    public static final ContextFolder KEEP_STATE = new ContextFolder(6);
    public final int mode;

    public ContextFolder(int mode) {
        super(2);
        this.mode = mode;
    }

    /**
     * Mode 1 rebuilds the context by hand. Mode 2 falls to the default branch and uses acc.plus
     * instead.
     */
    public final ExecutionContext merge(ContextElement element, ExecutionContext acc) {
        ExecutionContext result = element;
        switch (this.mode) {
            case 1: {
                ContextUtils.checkNotNullParameter(acc, "acc");
                ContextUtils.checkNotNullParameter(element, "element");
                // Dropping the element's key first means a new element replaces any old entry with
                // the same key instead of sitting next to it. If nothing is left, the result is
                // the element alone.
                ExecutionContext remaining = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                if (remaining != empty) {
                    // Keeps the interceptor at the end of the combined context
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        result = new ContextChain(element, remaining);
                    } else {
                        ExecutionContext rest = remaining.minusKey(interceptorKey);
                        result = rest == empty ? new ContextChain(interceptor, element) : new ContextChain(interceptor, new ContextChain(element, rest));
                    }
                }
                return result;
            }
            default:
                return acc.plus(element);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                ContextElement element = (ContextElement) obj2;
                ContextUtils.checkNotNullParameter(str, "acc");
                ContextUtils.checkNotNullParameter(element, "element");
                // The first element is taken without a separator: "" plus A gives "A", then "A"
                // plus B gives "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 1: {
                ExecutionContext acc = (ExecutionContext) obj;
                return merge((ContextElement) obj2, acc);
            }
            case 2: {
                ExecutionContext acc = (ExecutionContext) obj;
                return merge((ContextElement) obj2, acc);
            }
            case 3: {
                boolean flag = (Boolean) obj;
                return flag;
            }
            case 4:
                return obj;
            case 5:
                // This mode only accepts a null accumulator and always yields null.
                NullCheck.requireNull(obj);
                return null;
            default: {
                ThreadState state = (ThreadState) obj;
                return state;
            }
        }
    }
}
