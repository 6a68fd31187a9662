// Stand-in for androidx's LruCache: the framework's LruCache does the work.
package collection;

import android.util.LruCache;

public final class SizedCache extends LruCache {

    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
