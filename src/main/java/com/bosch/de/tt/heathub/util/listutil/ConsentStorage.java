/*
 * Persists privacy-consent strings as key/value pairs in one private SharedPreferences file,
 * meeting the Storage contract with get, save and remove. Every call reopens the file by its fixed
 * name, so all instances share the same data.
 */
package com.bosch.de.tt.heathub.util.listutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.tt.privacypolicy.storage.Storage;

/**
 * This class implements the {@link Storage} interface with Shared Preferences.
 */
public class ConsentStorage implements Storage {
    public static final String SHARED_PREF_NAME = "tt_privacy_shared_pref_name";
    public final Context context;

    /**
 * Creates a new instance of {@link ConsentStorage}.
 */
    public ConsentStorage(Context context) {
        // Keeps the application context rather than the caller's, so holding this storage does not
        // tie it to an activity's lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public String get(String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns null when the key was never saved or has been removed.
        return preferences.getString(key, null);
    }

    @Override
    public void save(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is stored before save returns.
        editor.commit();
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
