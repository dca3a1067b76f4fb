/*
 * Builds a lookup table that turns each InfoScreenType into a fixed case number from 1 to 9,
 * indexed by the constant's ordinal, so code can switch on a stable int instead of the ordinal
 * itself.
 */
package com.bosch.de.tt.heathub.mvc.info;

public abstract class InfoScreenTypeSwitchMap {

    /**
     * Switch map for InfoScreenType.
     */
    public static final int[] INFO_SCREEN_TYPE_CASES;

    static {
        // The array has one slot per constant. A slot not assigned below keeps Java's default 0.
        INFO_SCREEN_TYPE_CASES =
                new int[InfoScreenType.values().length];
        // Each assignment sits in its own try block. If a constant is missing from the
        // InfoScreenType loaded at run time, NoSuchFieldError skips only that entry and the rest
        // are still set.
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.ROOT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.APPLIANCE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.SYSTEM_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.SERVICE_MESSAGES.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.IMPRINT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.LEGAL_INFO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.GENERAL_TERMS_CONDITIONS.ordinal()] =
                    7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.INFO_COUNTRY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INFO_SCREEN_TYPE_CASES[InfoScreenType.INFO_PRIVACY_POLICY.ordinal()] =
                    9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
