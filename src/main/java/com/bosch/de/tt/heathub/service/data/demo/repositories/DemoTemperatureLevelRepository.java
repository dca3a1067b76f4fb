/*
 * Demo level repository that stores nothing and only sets the given list on the circuit.
 */
package com.bosch.de.tt.heathub.service.data.demo.repositories;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.service.data.TemperatureLevelRepository;

import java.util.List;

/**
 * The demo system is not stored: levels live on the circuits of the session only.
 */
public class DemoTemperatureLevelRepository implements TemperatureLevelRepository {

    @Override
    public void addTemperatureLevels(List<TemperatureLevel> temperatureLevelList, Circuit circuit) {
        // The list replaces whatever levels the circuit had before; nothing is merged.
        circuit.setTemperatureLevels(temperatureLevelList);
    }
}
