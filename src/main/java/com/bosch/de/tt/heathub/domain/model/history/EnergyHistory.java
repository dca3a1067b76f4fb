/*
 * Scales the base history average by ChartUtil's correction factor for the chart type, and
 * replaces results that are too low with the invalid value.
 */
package com.bosch.de.tt.heathub.domain.model.history;

import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.ChartUtil;

public class EnergyHistory extends History {

    public EnergyHistory(String identifier) {
        super(identifier);
    }

    @Override
    public float getAverage(HistoryRecord historyRecord, ChartType type) {
        float average = super.getAverage(historyRecord, type);
        average = average * ChartUtil.getCorrectionFactor(type);

        // With the minimum at -1 and the invalid value at 0, a scaled average of -2.5 becomes 0,
        // while -0.5 is returned unchanged.
        if (average > MIN_TEMPERATURE_SOLAR_YIELD) {
            return average;
        } else {
            return DEFAULT_INVALID_VALUE;
        }
    }
}
