/*
 * Copies a range between arrays with bounds that can fall back to defaults, and turns a list of
 * Pair entries into a Map whose type depends on the list size. listToMap hands lists of two or
 * more to putPairs, which fills a LinkedHashMap in list order.
 */
package app.collections;

import base.Common;
import base.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CollectionUtilsKt extends Common {
    // Bits 2, 4 and 8 of the mask replace the offset, start and end with their defaults.
    public static void copyArrayRange$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            // Reading source.length here means a null source with bit 8 set fails before the null
            // check below.
            endIndex = source.length;
        }
        Common.checkParameter(source, "<this>");
        // Copies endIndex minus startIndex elements. For example, a 5-element source with start 2
        // and mask 8 copies 3 elements into destination at destinationOffset.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Size 0 gives the shared EmptyMap and size 1 an immutable singleton map. Larger lists give a
     * LinkedHashMap in list order, where a later pair with a duplicate key overwrites the earlier
     * value.
     */
    public static final Map listToMap(ArrayList arrayList) {
        Map map;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(Common.mapCapacity(arrayList.size()));
                putPairs(arrayList, linkedHashMap);
                return linkedHashMap;
            }
            Pair pair = (Pair) arrayList.get(0);
            Common.checkParameter(pair, "pair");
            map = Collections.singletonMap(pair.first, pair.second);
            Common.checkValue(map, "singletonMap(pair.first, pair.second)");
        } else {
            map = EmptyMap.INSTANCE;
        }
        return map;
    }

    public static final void putPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            linkedHashMap.put(pair.first, pair.second);
        }
    }

    protected CollectionUtilsKt() {
        super(0);
    }
}
