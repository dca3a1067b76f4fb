package com.bosch.de.tt.evlazo.service.configuration.model;

import r4.b_2;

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
    @b_2("UNDEFINED")
    UNDEFINED,
    @b_2("TEMPORAR")
    TEMPORAR,
    @b_2("PERMANENT")
    PERMANENT;
}
