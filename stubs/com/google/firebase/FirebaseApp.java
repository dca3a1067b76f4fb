/*
 * Stand-in for Firebase, which the app cannot reach here: the members the app calls. The app's
 * components (analytics, crashlytics) are created on first use.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** The app's Firebase instance. */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The component of the given type, or null when this stand-in has none. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return type == FirebaseCrashlytics.class ? (T) FirebaseCrashlytics.getInstance() : null;
    }
}
