/*
 * Setpoint that is one of a program's configured levels: comparable to other levels, carries a
 * TypedLevelConfig, and takes its value as an untyped Object.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

/**
 * A setpoint that is one of the configured levels of a program.
 */
public interface SetpointLevel extends Setpoint, Comparable<SetpointLevel> {

    TypedLevelConfig getTypedLevelConfig();

    void setSetpointLevelValue(Object setpointLevelValue);
}
