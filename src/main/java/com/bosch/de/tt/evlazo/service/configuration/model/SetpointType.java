package com.bosch.de.tt.evlazo.service.configuration.model;

import r4.b_2;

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
    @b_2("TYPE_0")
    TYPE_0,
    @b_2("TYPE_1")
    TYPE_1,
    @b_2("TYPE_2")
    TYPE_2,
    @b_2("TYPE_3")
    TYPE_3,
    @b_2("FREE")
    FREE;
}
