package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This enum represents the supported observed value types, which can be one of the following:
 * {@link ObservedValueConfigType#UNDEFINED UNDEFINED}, {@link ObservedValueConfigType#TEMPORAR TEMPORAR} or
 * {@link ObservedValueConfigType#PERMANENT PERMANENT}.
 *
 */
public enum ObservedValueConfigType {
    /**
     * These annotated strings are the values read from the configuration JSON.
     */
    @SerializedName("UNDEFINED")
    UNDEFINED,
    @SerializedName("TEMPORAR")
    TEMPORAR,
    @SerializedName("PERMANENT")
    PERMANENT;
}
