/*
 * Declares lookups by circuit that return operation mode and level configurations directly, with
 * no callbacks, next to chart correction factors for day, week and month and the settings chosen
 * by loadConfiguration from system type, bus type and lite flag.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import java.util.List;

/**
 * The operation modes, levels and chart factors that the configuration file gives each system.
 */
public interface ConfigurationService {

    void clearConfiguration();

    /**
     * Auto, manual and dummy modes each have their own getter, next to the name-based lookup in
     * getOperationMode.
     */
    OperationModeConfig getAutoOperationModeForCircuit(Circuit circuit);

    float getDayCorrectionFactor();

    OperationModeConfig getDummyOperationModeForCircuit(Circuit circuit);

    OperationModeConfig getManualOperationModeForCircuit(Circuit circuit);

    float getMonthCorrectionFactor();

    OperationModeConfig getOperationMode(Circuit circuit, String name);

    List<OperationModeConfig> getOperationModes(Circuit circuit);

    List<TypedLevelConfig> getSupportedLevels(Circuit circuit);

    List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig operationModeConfig);

    List<OperationModeConfig> getSupportedOperationModes(Circuit circuit);

    int getTimePrecision();

    float getWeekCorrectionFactor();

    boolean isCumulative();

    void loadConfiguration(SystemType systemType, BusType busType, boolean isLite);
}
