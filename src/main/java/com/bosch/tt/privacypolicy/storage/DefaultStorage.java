/*
 * Keeps strings in one private SharedPreferences file, shared by every instance, so a value
 * written through one instance is read through another.
 */
package com.bosch.tt.privacypolicy.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The storage a provider builder uses unless another is given: the library's own shared
 * preferences.
 */
public class DefaultStorage implements Storage {
    private static final String SHARED_PREF_NAME = "tt_privacy_policy";
    private final SharedPreferences preferences;

    public DefaultStorage(Context context) {
        // The application context is used, so the storage keeps no activity alive.
        this.preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void save(String key, String value) {
        // commit writes synchronously before returning, so a read right after sees the value, but
        // it blocks the calling thread.
        preferences.edit().putString(key, value).commit();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
