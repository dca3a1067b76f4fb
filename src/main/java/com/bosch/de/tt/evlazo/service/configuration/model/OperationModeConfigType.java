package com.bosch.de.tt.evlazo.service.configuration.model;

import r4.b_2;

/**
 * This enum represents the possible operation mode types, which can be one of the following:
 * {@link OperationModeConfigType#UNDEFINED UNDEFINED}, {@link OperationModeConfigType#DUMMY DUMMY},
 * {@link OperationModeConfigType#AUTO AUTO}, {@link OperationModeConfigType#MANUAL MANUAL} or
 * {@link OperationModeConfigType#DEFAULT DEFAULT}.
 */
public enum OperationModeConfigType {
    /**
     * Also reported by OperationModeConfig.getType for a missing type. Such modes are excluded
     * from the supported modes.
     */
    @b_2("UNDEFINED")
    UNDEFINED,
    @b_2("DUMMY")
    DUMMY,
    @b_2("AUTO")
    AUTO,
    @b_2("MANUAL")
    MANUAL,
    @b_2("DEFAULT")
    DEFAULT;
}
