package com.bosch.tt.icomdata.system;

/**
 * Each index must match its case in getBusTypeFromIndex, and each name its label in toBusType; a
 * new constant needs both.
 */
public enum BusType {
    CAN(0),
    EMS1_0(1),
    EMS2_0(2),
    UNSUPPORTED(-1);

    public final int index;

    BusType(int type) {
        this.index = type;
    }

    /**
     * This gets corresponding bus type based on index.
     *
     * @param index refers to the bus type index from this enum
     * @return corresponding bus type or UNSUPPORTED is returned in case a case was not defined.
     */
    public static BusType getBusTypeFromIndex(int index) {
        // Any index without a case, including -1, maps to UNSUPPORTED.
        switch (index) {
            case 0:
                return CAN;
            case 1:
                return EMS1_0;
            case 2:
                return EMS2_0;
            default:
                return UNSUPPORTED;
        }
    }

    /**
     * @param type refers to the content of the busType expected from the API in human readable form
     * @return the corresponding element from BusType in internal enumerator
     */
    public static BusType toBusType(String type) {
        // Matching is case-sensitive, so "can" gives UNSUPPORTED; a null type throws
        // NullPointerException.
        switch (type) {
            case "CAN":
                return CAN;
            case "EMS1_0":
                return EMS1_0;
            case "EMS2_0":
                return EMS2_0;
            default:
                return UNSUPPORTED;
        }
    }

    public int getType() {
        return index;
    }

}
