/*
 * Decides at runtime whether the code runs on Android by probing for a framework class.
 */
package com.bosch.tt.comlibprovider;

/**
 * Tells which platform's build of the gateway library to load.
 */
public final class ProviderUtil {

    private ProviderUtil() {
    }

    /**
     * Whether the Android framework is present.
     */
    public static boolean isAndroid() {
        try {
            // Loading by name needs no compile-time dependency; if the class is absent, the lookup
            // throws and the result is false.
            Class.forName("android.os.Build");
            return true;
        } catch (final ClassNotFoundException e) {
            return false;
        }
    }
}
