/*
 * Keeps cache items in a ConcurrentHashMap, so several threads can read and write it, and holds
 * them until they are overwritten or the cache is dropped.
 */
package com.bosch.de.tt.heathub.cache.memory;

import com.bosch.de.tt.heathub.cache.Cache;
import com.bosch.de.tt.heathub.cache.CacheItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache held in memory for the life of its owner.
 */
public class MemoryCache implements Cache {
    private final Map<String, CacheItem> items = new ConcurrentHashMap<>();

    @Override
    public CacheItem getValue(String key) {
        return items.get(key);
    }

    @Override
    public void setValue(CacheItem item, String key) {
        // A second item under the same key replaces the first; ConcurrentHashMap throws on a null
        // key or item.
        items.put(key, item);
    }
}
