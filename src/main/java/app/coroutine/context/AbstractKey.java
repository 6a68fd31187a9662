/*
 * Holds a cast function and a root key. A key built on another AbstractKey takes over that key's
 * root, so chained keys all share the first base.
 */
package app.coroutine.context;

import functions.Function1;

import support.ContextUtils;

public abstract class AbstractKey implements ContextKey {
    public final Function1 elementCast;
    public final ContextKey rootKey;

    public AbstractKey(ContextKey baseKey, Function1 cast) {
        ContextUtils.checkNotNullParameter(baseKey, "baseKey");
        this.elementCast = cast;
        this.rootKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).rootKey : baseKey;
    }
}
