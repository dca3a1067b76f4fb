/*
 * Holds the circuit the user is currently working on for the running session, on top of the
 * general Cache contract.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.cache.Cache;
import com.bosch.de.tt.heathub.domain.model.Circuit;

/**
 * Values kept for the running session only.
 */
public interface SessionCacheService extends Cache {

    Circuit getCurrentCircuit();

    void setCurrentCircuit(Circuit circuit);
}
