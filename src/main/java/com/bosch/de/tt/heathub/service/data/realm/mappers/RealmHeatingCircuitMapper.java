/*
 * Turns a stored RealmHeatingCircuit into a domain HeatingCircuit that carries its path, name and
 * description. The gateway is passed as null, and the caller sets it. When the stored circuit
 * marks its temperature levels as requested, each level is converted through
 * temperatureLevelMapper and linked back to the circuit before the list is attached.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmTemperatureLevel;

import io.realm.RealmList;

import java.util.LinkedList;
import java.util.List;

public class RealmHeatingCircuitMapper implements Mapper<HeatingCircuit, RealmHeatingCircuit> {

    /**
     * Must be set before fromTo is called on a circuit with requested levels; RealmGatewayMapper
     * assigns a new one right after creating this mapper.
     */
    public RealmTemperatureLevelMapper temperatureLevelMapper;

    @Override
    public HeatingCircuit fromTo(RealmHeatingCircuit realmCircuit) {
        HeatingCircuit circuit = new HeatingCircuit(null, realmCircuit.getPath(),
                realmCircuit.getCircuitName(), realmCircuit.getCircuitDescription());
        List<TemperatureLevel> levelsList = new LinkedList<>();
        // Unrequested levels leave the circuit's list untouched. A requested but empty list still
        // sets an empty list.
        if (realmCircuit.isTemperatureLevelsRequested()) {
            RealmList<RealmTemperatureLevel> realmTemperatureLevels = realmCircuit.getTemperatureLevels();
            for (RealmTemperatureLevel temperatureLevel : realmTemperatureLevels) {
                TemperatureLevel newLevel = temperatureLevelMapper.fromTo(temperatureLevel);
                // Back reference from each converted level to this heating circuit.
                newLevel.addHeatingCircuit(circuit);
                levelsList.add(newLevel);
            }
            circuit.setTemperatureLevels(levelsList);
        }
        return circuit;
    }
}
