package com.bosch.de.tt.heathub.mvc.info;

/**
 * This follows the same scheme as InfoScreenTypeSwitchMap but covers only five types, numbered
 * 1–5. ROOT, SYSTEM_INFO, INFO_COUNTRY and INFO_PRIVACY_POLICY stay 0. APPLIANCE_INFO is 1 here
 * but 2 in the full map, so the two arrays cannot be swapped.
 */
public abstract class ReducedScreenTypeSwitchMap {

    /**
     * Switch map for a subset of InfoScreenType.
     */
    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType =
            new int[InfoScreenType.values().length];

    static {
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType[InfoScreenType.APPLIANCE_INFO.ordinal()] =
                    1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType[InfoScreenType.SERVICE_MESSAGES.ordinal()]
                    = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType[InfoScreenType.IMPRINT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType[InfoScreenType.LEGAL_INFO.ordinal()] =
                    4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$bosch$de$tt$evlazo$mvc$info$InfoScreenType
                    [InfoScreenType.GENERAL_TERMS_CONDITIONS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
