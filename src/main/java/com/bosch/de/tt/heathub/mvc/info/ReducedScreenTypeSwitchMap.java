/*
 * Maps five InfoScreenType constants (APPLIANCE_INFO, SERVICE_MESSAGES, IMPRINT, LEGAL_INFO,
 * GENERAL_TERMS_CONDITIONS) to case numbers 1 to 5 by ordinal. Every other constant keeps the
 * default 0.
 */
package com.bosch.de.tt.heathub.mvc.info;

public abstract class ReducedScreenTypeSwitchMap {

    /**
     * Switch map for a subset of InfoScreenType.
     */
    public static final int[] INFO_SCREEN_TYPE_CASES =
            new int[InfoScreenType.values().length];

    static {
        // The field initializer runs before this static block, so the array exists here. A
        // constant missing at run time skips only its own entry.
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.APPLIANCE_INFO.ordinal()] =
                    1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.SERVICE_MESSAGES.ordinal()]
                    = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.IMPRINT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.LEGAL_INFO.ordinal()] =
                    4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES
                    [InfoScreenType.GENERAL_TERMS_CONDITIONS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
