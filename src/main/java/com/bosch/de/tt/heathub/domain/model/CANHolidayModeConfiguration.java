/*
 * Holiday mode settings of a CAN system, tied at construction to one circuit that cannot change,
 * with an on/off state that starts UNDEFINED.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * A holiday mode of a CAN system, which belongs to one circuit and is switched on or off.
 */
public class CANHolidayModeConfiguration extends HolidayModeConfiguration {

    /**
     * Looked up by the upper-case name of the gateway's value.
     */
    public enum CANHolidayModeActivated {
        ON, OFF, UNDEFINED
    }

    private final Circuit circuit;

    /**
     * Stays UNDEFINED until setActivated is called, so a fresh configuration reports neither ON
     * nor OFF.
     */
    private CANHolidayModeActivated activated = CANHolidayModeActivated.UNDEFINED;

    public CANHolidayModeConfiguration(HolidayMode holidayMode, Circuit circuit) {
        super(holidayMode);
        this.circuit = circuit;
    }

    public Circuit getCircuit() {
        return circuit;
    }

    public CANHolidayModeActivated getActivated() {
        return activated;
    }

    public void setActivated(CANHolidayModeActivated activated) {
        this.activated = activated;
    }
}
