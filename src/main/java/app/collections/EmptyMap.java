/*
 * Provides one shared map that holds no entries: its entry set is always the empty set, so every
 * lookup, size or iteration finds nothing.
 */
package app.collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The read-only map with no entries, shared by every caller that asks for an empty map.
 */
public final class EmptyMap extends AbstractMap implements Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public final Set entrySet() {
        return Collections.emptySet();
    }
}
