/*
 * Converts a list of temperature levels into Realm models and hands them, with a Realm copy of
 * their circuit, to a DispatchRunnable2 run through a ClosingExecutor. Only heating and DHW
 * circuits are handled; for any other circuit kind the method does nothing. The two branches
 * differ only in the Realm circuit type and the integer tag (14 for heating, 13 for DHW).
 */
package com.bosch.de.tt.heathub.service.data.realm.repositories;

import com.bosch.de.tt.heathub.service.data.realm.utils.ClosingExecutor;
import app.controller.DispatchRunnable2;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.data.TemperatureLevelRepository;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmTemperatureLevel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public class RealmTemperatureLevelRepository implements TemperatureLevelRepository {
    @Override
    public void addTemperatureLevels(List<TemperatureLevel> temperatureLevelList, Circuit circuit) {

        // Each branch builds its own RealmList in input order; an empty input list still submits a
        // task, with an empty list.
        if (circuit instanceof HeatingCircuit) {
            final RealmHeatingCircuit realmCircuit = new RealmHeatingCircuit((HeatingCircuit) circuit);
            final RealmList<RealmTemperatureLevel> realmTemperatureLevels = new RealmList<>();
            for (TemperatureLevel temperature : temperatureLevelList) {
                realmTemperatureLevels.add(new RealmTemperatureLevel(temperature));
            }

            try (ClosingExecutor executor = new ClosingExecutor()) {
                // The repository itself is passed to the runnable along with the levels and the
                // circuit, and the executor is closed when the block exits.
                executor.submit(new DispatchRunnable2(this, realmTemperatureLevels, realmCircuit, 14));
            }
        }
        else if (circuit instanceof DHWCircuit) {
            final RealmDHWCircuit realmCircuit = new RealmDHWCircuit((DHWCircuit) circuit);
            final RealmList<RealmTemperatureLevel> realmTemperatureLevels = new RealmList<>();
            for (TemperatureLevel temperature : temperatureLevelList) {
                realmTemperatureLevels.add(new RealmTemperatureLevel(temperature));
            }

            try (ClosingExecutor executor = new ClosingExecutor()) {
                executor.submit(new DispatchRunnable2(this, realmTemperatureLevels, realmCircuit, 13));
            }
        }

    }

    public void getHeatingCircuitsForTemperatureValue() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.where(RealmTemperatureLevel.class)
                    .findAll();
        }
    }
}
