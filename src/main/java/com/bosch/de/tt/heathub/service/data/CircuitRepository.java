/*
 * Storage contract for a gateway's circuits: one call per circuit kind attaches a list of that
 * kind to a gateway, and saveCircuit writes back a single circuit.
 */
package com.bosch.de.tt.heathub.service.data;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import java.util.List;

public interface CircuitRepository {

    void addDHWCircuitsToGateway(List<DHWCircuit> dhwCircuits, Gateway gateway);

    void addHeatingCircuitsToGateway(List<HeatingCircuit> heatingCircuits, Gateway gateway);

    void addSolarCircuitsToGateway(List<SolarCircuit> solarCircuits, Gateway gateway);

    void saveCircuit(Circuit circuit);
}
