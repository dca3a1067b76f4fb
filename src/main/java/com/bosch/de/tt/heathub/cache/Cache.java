/*
 * A key-value store of CacheItem objects; setValue takes the item before the key.
 */
package com.bosch.de.tt.heathub.cache;

/**
 * Values kept under string keys.
 */
public interface Cache {

    /** Returns the item stored under the key, or null. */
    CacheItem getValue(String key);

    void setValue(CacheItem item, String key);
}
