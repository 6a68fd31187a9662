/*
 * Supplies the shared behaviour of a context element that stands alone as a one-entry context. Its
 * key is fixed at construction and returned by getKey. Key removal, lookup and combining are all
 * passed to ContextUtils with this element as the receiver.
 */
package app.coroutine.context;

import functions.Function2;

import support.ContextUtils;

public abstract class AbstractElement implements ContextElement {
    public final ContextKey key;

    public AbstractElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public ExecutionContext minusKey(ContextKey otherKey) {
        return ContextUtils.minusKeyOf(this, otherKey);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        ContextUtils.checkNotNullParameter(context, "context");
        return ContextUtils.plusContext(this, context);
    }

    @Override
    public ContextElement get(ContextKey otherKey) {
        return ContextUtils.getElement(this, otherKey);
    }

    /**
     * A lone element folds in one step, so the operation runs exactly once with the initial value
     * and this element, for example JOIN_TO_STRING on "" gives this element's text.
     */
    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }
}
