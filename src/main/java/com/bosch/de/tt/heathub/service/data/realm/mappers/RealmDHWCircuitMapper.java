/*
 * Turns a stored RealmDHWCircuit into a domain DHWCircuit that carries its path, name and
 * description. The gateway is passed as null, and the caller sets it. Temperature levels are
 * mapped only when the stored circuit marks them as requested. Each level is converted through
 * temperatureLevelMapper and linked back to the new circuit.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmTemperatureLevel;

import io.realm.RealmList;

import java.util.LinkedList;
import java.util.List;

public class RealmDHWCircuitMapper implements Mapper<DHWCircuit, RealmDHWCircuit> {

    /**
     * Must be assigned before fromTo is called on a circuit whose levels are requested;
     * RealmGatewayMapper assigns it right after creating this mapper.
     */
    public RealmTemperatureLevelMapper temperatureLevelMapper;

    @Override
    public DHWCircuit fromTo(RealmDHWCircuit realmDHWCircuit) {
        DHWCircuit dhwCircuit = new DHWCircuit(null, realmDHWCircuit.getPath(),
                realmDHWCircuit.getCircuitName(), realmDHWCircuit.getCircuitDescription());
        List<TemperatureLevel> levelsList = new LinkedList<>();
        // When levels are not requested, setTemperatureLevels is never called. A requested but
        // empty stored list sets an empty list instead.
        if (realmDHWCircuit.isTemperatureLevelsRequested()) {
            RealmList<RealmTemperatureLevel> realmTemperatureLevels = realmDHWCircuit.getTemperatureLevels();
            for (RealmTemperatureLevel temperatureLevel : realmTemperatureLevels) {
                TemperatureLevel newLevel = temperatureLevelMapper.fromTo(temperatureLevel);
                // Back reference from each converted level to the circuit that owns it.
                newLevel.addDhwCircuit(dhwCircuit);
                levelsList.add(newLevel);
            }
            dhwCircuit.setTemperatureLevels(levelsList);
        }
        return dhwCircuit;
    }
}
