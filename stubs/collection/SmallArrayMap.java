// Stand-in for androidx's SimpleArrayMap.
package collection;

import java.util.HashMap;

public final class SmallArrayMap extends HashMap {
}
