/*
 * Maps each bus kind between the integer that is stored and the string the gateway uses. Lookup by
 * integer scans every constant and falls back to BUS_TYPE_UNSUPPORTED, and toString yields the
 * string form.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * The bus the gateway's heating system runs on. The string representation is the one the gateway
 * answers on /gateway/... and the key of the configuration file; the value is what is stored.
 */
public enum BusType {

    BUS_TYPE_UNSUPPORTED("unsupported", -1),
    BUS_TYPE_CAN("CAN", 0),
    BUS_TYPE_EMS1("EMS1_0", 1),
    BUS_TYPE_EMS2("EMS2_0", 2);

    public final int value;
    public final String stringRepresentation;

    BusType(String stringRepresentation, int value) {
        this.value = value;
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * Every value without a constant yields BUS_TYPE_UNSUPPORTED.
     */
    public static BusType getBusTypeByValue(int busTypeValue) {
        // Linear scan over the four constants: 2 gives BUS_TYPE_EMS2, -1 matches
        // BUS_TYPE_UNSUPPORTED directly, and 3 matches nothing and reaches the fallback.
        for (BusType busType : values()) {
            if (busType.value == busTypeValue) {
                return busType;
            }
        }
        return BUS_TYPE_UNSUPPORTED;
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
