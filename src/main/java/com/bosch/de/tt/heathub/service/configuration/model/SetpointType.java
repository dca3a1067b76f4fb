package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This enum represents the setpoint types, which can be one of the following:
 * {@link SetpointType#TYPE_0 TYPE_0}, {@link SetpointType#TYPE_1 TYPE_1}, {@link SetpointType#TYPE_2 TYPE_2},
 * {@link SetpointType#TYPE_3 TYPE_3} or {@link SetpointType#FREE FREE}.
 *
 */
public enum SetpointType {
    /**
     * Part of TypedLevelConfig equality, so levels that differ only in this type stay distinct.
     */
    @SerializedName("TYPE_0")
    TYPE_0,
    @SerializedName("TYPE_1")
    TYPE_1,
    @SerializedName("TYPE_2")
    TYPE_2,
    @SerializedName("TYPE_3")
    TYPE_3,
    @SerializedName("FREE")
    FREE;
}
