/*
 * Storage contract that attaches a list of temperature levels to one circuit.
 */
package com.bosch.de.tt.heathub.service.data;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import java.util.List;

public interface TemperatureLevelRepository {

    void addTemperatureLevels(List<TemperatureLevel> temperatureLevelList, Circuit circuit);
}
