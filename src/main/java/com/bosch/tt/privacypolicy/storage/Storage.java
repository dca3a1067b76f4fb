/*
 * The key-value text store behind the providers; DefaultStorage keeps it in shared preferences.
 */
package com.bosch.tt.privacypolicy.storage;

/**
 * Keeps the documents, fetch times and acceptances of the providers as text under string keys.
 */
public interface Storage {

    String get(String key);

    void save(String key, String value);

    void remove(String key);
}
