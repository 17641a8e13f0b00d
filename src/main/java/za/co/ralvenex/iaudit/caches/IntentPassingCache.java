/*
 * Wraps a HashMap keyed by String with values of type T, created empty when the cache is
 * constructed.
 */
package za.co.ralvenex.iaudit.caches;

import java.util.HashMap;
import java.util.Map;

public class IntentPassingCache<T> {
    private Map<String, T> cacheItem;

    public IntentPassingCache() {
        cacheItem = new HashMap<>();
    }

}
