/*
 * Maps the numeric heating-circuit holiday mode codes 0 to 3 to named constants, each carrying a
 * text form that toString returns, and sends any other code to the undefined constant.
 */
package com.bosch.de.tt.heathub.domain.model;

public enum EMSHolidayModeHCMode {

    EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED("UNDEFINED", -1), EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT("AUTO_SAT", 0), EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP("FIX_TEMP", 1), EMS_HOLIDAY_MODE_HC_MODE_OFF("OFF", 2), EMS_HOLIDAY_MODE_HC_MODE_ECO("ECO", 3);

    public final int value;
    public final String stringRepresentation;

    EMSHolidayModeHCMode(String stringRepresentation, int value) {
        this.value = value;
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * Uses an explicit switch rather than ordinals, so reordering the constants changes nothing.
     * For example 2 gives OFF, while 7 or -1 falls through to UNDEFINED.
     */
    public static EMSHolidayModeHCMode getHCModeByValue(int value) {
        switch (value) {
            case 0:
                return EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT;
            case 1:
                return EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP;
            case 2:
                return EMS_HOLIDAY_MODE_HC_MODE_OFF;
            case 3:
                return EMS_HOLIDAY_MODE_HC_MODE_ECO;
        }
        return EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getStringRepresentation();
    }
}
