/*
 * Value behind a switch point. clone is redeclared to return Setpoint, so callers get a copy
 * without casting.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;

import java.io.Serializable;

/**
 * The value a switch point sets: a free temperature or a level.
 */
public interface Setpoint extends Serializable, Cloneable {

    Measurement getMeasurement();

    SetpointType getType();

    Setpoint clone();
}
