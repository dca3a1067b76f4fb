package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("DUMMY")
    DUMMY,
    @SerializedName("AUTO")
    AUTO,
    @SerializedName("MANUAL")
    MANUAL,
    @SerializedName("DEFAULT")
    DEFAULT;
}
