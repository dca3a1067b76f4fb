/*
 * Maps a numeric system type reported as an int to an enum constant, and each constant has a
 * string form that toString returns.
 */
package com.bosch.de.tt.heathub.domain.model;

public enum SystemType {

    SYSTEM_TYPE_UNSUPPORTED("unsupported", -1),
    SYSTEM_TYPE_BOILER("boiler", 1),
    SYSTEM_TYPE_HEAT_PUMP("heatpump", 2);

    public final int value;
    public final String stringRepresentation;

    SystemType(String stringRepresentation, int value) {
        this.value = value;
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * Only 1 and 2 map to boiler and heat pump. Every other value, including -1 and 0, gives
     * SYSTEM_TYPE_UNSUPPORTED, so unknown input never throws.
     */
    public static SystemType getSystemTypeByValue(int systemTypeValue) {
        SystemType returnType;
        switch(systemTypeValue) {
            case 1:
                returnType = SYSTEM_TYPE_BOILER;
                break;
            case 2:
                returnType = SYSTEM_TYPE_HEAT_PUMP;
                break;
            default:
                returnType = SYSTEM_TYPE_UNSUPPORTED;
                break;
        }
        return returnType;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the lower-case string form, such as heatpump, instead of the constant name.
     */
    @Override
    public String toString() {
        return getStringRepresentation();
    }
}
