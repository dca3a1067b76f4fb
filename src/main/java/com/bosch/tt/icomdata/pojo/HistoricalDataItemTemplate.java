/*
 * Holds one day's consumption record: a day, gas and water consumption and a duration, all
 * integers mapped to JSON keys of the same names. Every field is a boxed Integer and so can be
 * null, which lets semanticCheck detect a value that was never set and turn it into a
 * SemanticException.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Contains historical gas and water consumption data of a day.
 *
 */
public class HistoricalDataItemTemplate implements Template {

    @SerializedName("day")
    protected Integer day;

    @SerializedName("gasConsumption")
    protected Integer gasConsumption;

    @SerializedName("waterConsumption")
    protected Integer waterConsumption;

    @SerializedName("duration")
    protected Integer duration;

    /**
     * Arguments are stored as given, including null; validation happens only when semanticCheck is
     * called.
     */
    public HistoricalDataItemTemplate(
        final Integer day,
        final Integer gasConsumption,
        final Integer waterConsumption,
        final Integer duration) {
        this.day = day;
        this.gasConsumption = gasConsumption;
        this.waterConsumption = waterConsumption;
        this.duration = duration;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getGasConsumption() {
        return gasConsumption;
    }

    public Integer getWaterConsumption() {
        return waterConsumption;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Zero and negative numbers pass; only null is rejected, so a record with day 0 and
        // duration -5 is accepted.
        if (day == null
            || gasConsumption == null
            || waterConsumption == null
            || duration == null) {
            throw new SemanticException();
        }
    }

    public void setDay(final Integer day) {
        this.day = day;
    }

    public void setDuration(final Integer duration) {
        this.duration = duration;
    }

    public void setGasConsumption(final Integer gasConsumption) {
        this.gasConsumption = gasConsumption;
    }

    public void setWaterConsumption(final Integer waterConsumption) {
        this.waterConsumption = waterConsumption;
    }
}
