/*
 * Solar yield history that reuses History's averaging but replaces any average at or below the
 * yield threshold with the invalid default.
 */
package com.bosch.de.tt.heathub.domain.model.history;

import com.bosch.de.tt.heathub.mvp.history.ChartType;

/**
 * The recorded yield of the solar circuit.
 */
public class SolarHistory extends History {

    public SolarHistory(String identifier) {
        super(identifier);
    }

    /**
     * Any average at or below -1 is no yield and is reported as 0.
     */
    @Override
    public float getAverage(HistoryRecord historyRecord, ChartType type) {
        float average = super.getAverage(historyRecord, type);
        // An average of -3 becomes DEFAULT_INVALID_VALUE, while 5.2 is returned unchanged.
        return average > MIN_TEMPERATURE_SOLAR_YIELD ? average : DEFAULT_INVALID_VALUE;
    }
}
