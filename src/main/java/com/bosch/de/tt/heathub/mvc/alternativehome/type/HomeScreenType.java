package com.bosch.de.tt.heathub.mvc.alternativehome.type;

import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.home.HomeController;

public enum HomeScreenType {
    /** The enum for the normal home template screen. */
    HOME_SCREEN_NORMAL,
    /** The enum for the alternative home template screen. */
    HOME_SCREEN_ALTERNATIVE;

    /**
     * Any value other than HOME_SCREEN_ALTERNATIVE, null included, maps to HomeController, so the
     * normal home screen is the fallback.
     */
    public static Class getIntentClass(HomeScreenType homeScreenType) {
        if (homeScreenType == HomeScreenType.HOME_SCREEN_ALTERNATIVE) {
            return AlternativeHomeController.class;
        } else {
            return HomeController.class;
        }
    }

}
