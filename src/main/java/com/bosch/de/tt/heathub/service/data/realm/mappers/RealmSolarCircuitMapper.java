/*
 * Rebuilds a domain SolarCircuit from a Realm row, carrying over only path, name and description.
 */
package com.bosch.de.tt.heathub.service.data.realm.mappers;

import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.service.data.Mapper;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmSolarCircuit;

/**
 * The gateway is left null here and the caller links it afterwards.
 */
public class RealmSolarCircuitMapper implements Mapper<SolarCircuit, RealmSolarCircuit> {

    @Override
    public SolarCircuit fromTo(RealmSolarCircuit realmCircuit) {
        // Nothing else from the row reaches the returned circuit.
        return new SolarCircuit(null, realmCircuit.getPath(), realmCircuit.getCircuitName(),
                realmCircuit.getCircuitDescription());
    }
}
