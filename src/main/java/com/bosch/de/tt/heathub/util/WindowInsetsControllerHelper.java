/*
 * Turns off the light appearance of the status and navigation bars on the given controller.
 */
package com.bosch.de.tt.heathub.util;

import android.view.WindowInsetsController;

/**
 * The system bar appearance of the app's screens from API 35 on: the screens are dark, so the
 * status and navigation bar icons are drawn light.
 */
public final class WindowInsetsControllerHelper {

    private WindowInsetsControllerHelper() {
    }

    public static void configure(WindowInsetsController controller) {
        // A value of 0 with both flags as the mask clears just those two flags and leaves other
        // appearance flags untouched.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
