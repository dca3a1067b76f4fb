/*
 * Gives a heuristic root check: a build tagged with test-keys, or any file found at a fixed list
 * of su and superuser paths, counts as rooted.
 */
package com.bosch.de.tt.heathub.util;

import android.os.Build;

import java.io.File;

/**
 * Checks on the device the app runs on.
 */
public final class DeviceUtil {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    private DeviceUtil() {
    }

    /**
     * True when the system was built with test keys or an su binary or superuser app is present.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, hence the check before contains.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Stops at the first path that exists; if none exists, the result is false.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
