/*
 * Kinds of switch program by what their switch points carry; MIXED and UNKNOWN are separate
 * constants.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * What the switch points of a program carry: a temperature level, a switch point level, a free
 * setpoint, or a mix of them.
 */
public enum SwitchProgramType {
    TEMP_LEVEL, SWITCHPOINT_LEVEL, SETPOINT, MIXED, UNKNOWN
}
