/*
 * Wraps a single value that is fixed at construction and can't be replaced.
 */
package com.bosch.de.tt.heathub.cache;

/**
 * One cached value.
 */
public class CacheItem<T> {
    private final T value;

    public CacheItem(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
