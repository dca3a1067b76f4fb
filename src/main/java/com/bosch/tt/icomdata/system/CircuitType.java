/*
 * Maps the lowercase circuit codes "dhw" and "hc" to enum constants and back through each
 * constant's value. Any other code maps to UNSUPPORTED.
 */
package com.bosch.tt.icomdata.system;

public enum CircuitType {
    DHW("dhw"), HC("hc"), UNSUPPORTED("unsupported");

    public final String value;

    CircuitType(final String text) {
        this.value = text;
    }

    /**
     * Matching is exact and case-sensitive, so "DHW" yields UNSUPPORTED. A null argument makes the
     * string switch throw NullPointerException.
     */
    public static CircuitType toCircuitType(String circuitType) {
        switch (circuitType) {
            case "dhw":
                return DHW;
            case "hc":
                return HC;
            default:
                return UNSUPPORTED;
        }
    }

    public String getValue() {
        return value;
    }
}
