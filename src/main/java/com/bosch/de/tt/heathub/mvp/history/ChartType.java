/*
 * Used by the history use case to pick its date query pattern.
 */
package com.bosch.de.tt.heathub.mvp.history;

/**
 * The span a history chart shows: one day by hour, one week by six hours, one month by day.
 */
public enum ChartType {
    CHART_DAY, CHART_WEEK, CHART_MONTH
}
