package sysalio.techonly.sdk.matcher;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * Class that caches java {@link Pattern} keyed by Regular expression.
 *
 */
public class PatternCache {

    /**
     * Memory cache holding the Regex and the Pattern mapping.
     */
    private LruCache<String, Pattern> cache;

    /**
     * Constructor for the Pattern cache.
     *
     * @param capacity Maximum entries in the memory cache.
     */
    public PatternCache(int capacity) {
        this.cache = new LruCache<>(capacity);
    }

    /**
     * Returns pattern for the {@code regex} instance.
     *
     * @param regex The regex to create pattern for.
     * @return A compiled pattern for the passed regex.
     */
    public Pattern getPattern(String regex) {
        // Check and insert are separate locked calls, so two threads can both miss and compile the
        // same regex; the later put replaces an equivalent pattern.
        Pattern pattern = cache.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            cache.put(regex, pattern);
        }
        return pattern;
    }

    /**
     * LRU Cache implementation.
     *
     * @param <K> Type of the key.
     * @param <V> Type of the Value.
     */
    private static class LruCache<K, V> {
        private int maxSize;
        private LinkedHashMap<K, V> map;

        /**
         * Constructor for LRU Cache for a specific size.
         *
         * @param maxSize Memory cache max size.
         */
        public LruCache(int maxSize) {
            this.maxSize = maxSize;
            // Sized so maxSize entries fit under the 0.75 load factor without rehashing: 100 gives
            // 134, and 134 × 0.75 = 100.5. Access order true makes get() move an entry to the end.
            this.map = new LinkedHashMap<K, V>(maxSize * 4 / 3 + 1, 0.75f, true) {
                protected boolean removeEldestEntry(java.util.Map.Entry<K, V> eldest) {
                    // This runs after each put. The eldest entry is the least recently accessed,
                    // so the map never holds more than maxSize.
                    return size() > LruCache.this.maxSize;
                }
            };
        }

        /**
         * Retrieves the Cached data for the {@code key} instance.
         *
         * @param key The key to retrieve against.
         * @return A data corresponding to the key.
         */
        public synchronized V get(K key) {
            return map.get(key);
        }

        /**
         * Add an entry to the Memory cache.
         *
         * @param key The key of the entry to be added.
         * @param val The value of the entry to be added.
         */
        public synchronized void put(K key, V val) {
            map.put(key, val);
        }
    }
}
