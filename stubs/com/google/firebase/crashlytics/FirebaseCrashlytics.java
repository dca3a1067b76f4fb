/*
 * Stand-in for Firebase Crashlytics, which the app cannot reach here: it keeps the collection flag
 * and sends nothing.
 */
package com.google.firebase.crashlytics;

/** Crash reporting, on or off. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
