/*
 * Switch program for CAN systems that inherits all EMS switch point editing unchanged and adds
 * only its own type.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * A switch program of a system on the CAN bus. Its switch points are edited like those of an EMS
 * program; the screens draw its days differently.
 */
public class CanSwitchProgram extends EMSSwitchProgram {

    public CanSwitchProgram(String switchProgramID) {
        super(switchProgramID);
    }
}
