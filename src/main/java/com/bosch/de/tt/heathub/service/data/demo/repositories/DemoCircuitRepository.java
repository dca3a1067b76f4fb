/*
 * In-memory circuit repository for the demo system: every add call hands the given list straight
 * to the gateway object, and saveCircuit does nothing.
 */
package com.bosch.de.tt.heathub.service.data.demo.repositories;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.service.data.CircuitRepository;

import java.util.List;

/**
 * The demo system is not stored: circuits live on the demo gateway of the session only.
 */
public class DemoCircuitRepository implements CircuitRepository {

    /**
     * Replaces the gateway's DHW list with the given list object rather than appending, so a
     * second call drops the circuits of the first.
     */
    @Override
    public void addDHWCircuitsToGateway(List<DHWCircuit> dhwCircuits, Gateway gateway) {
        gateway.setDhwCircuits(dhwCircuits);
    }

    /**
     * Same replace-not-append rule as the DHW call.
     */
    @Override
    public void addHeatingCircuitsToGateway(List<HeatingCircuit> heatingCircuits, Gateway gateway) {
        gateway.setHeatingCircuits(heatingCircuits);
    }

    /**
     * Same replace-not-append rule as the DHW call.
     */
    @Override
    public void addSolarCircuitsToGateway(List<SolarCircuit> solarCircuits, Gateway gateway) {
        gateway.setSolarCircuits(solarCircuits);
    }

    /**
     * The circuit itself already holds its new name; there is no store to write it to.
     */
    @Override
    public void saveCircuit(Circuit circuit) {
    }
}
