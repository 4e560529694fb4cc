package jp.co.prirevia.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that drops its eldest entry once it holds more than a maximum number of entries.
 */
public class Cache<K, V> extends LinkedHashMap<K, V> {

    public final int mMaxSize;

    /**
     * Creates a cache of size limited by the given number.
     *
     * @param maxSize The maximum number of elements in the cache
     */
    public Cache(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // LinkedHashMap calls this after every put. Returning true drops the oldest inserted
        // entry. With maxSize 2, a third put evicts the first key.
        return size() > mMaxSize;
    }

}
