/*
 * Holds the values of one bus/system section of the configuration JSON, filled by Gson through the
 * snake_case keys named in the annotations. A key missing from the JSON leaves its field at the
 * Java default: 0 for the factors and time precision, false for is_cumulative and null for the
 * mode arrays. The service reads these values through the getters, and the setters allow a
 * configuration to be built without JSON.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the device specific configuration values which can be retrieved by using the methods of the
 * {@link com.bosch.de.tt.heathub.service.ConfigurationService} interface.
 *
 */
public class Configuration {
    /**
     * A key absent from the section leaves this at 0.0.
     */
    @SerializedName("day_correction_factor")
    private float dayCorrectionFactor;
    /**
     * Modes offered for DHW circuits; null when the "dhw" key is absent, which the service treats
     * as no modes.
     */
    @SerializedName("dhw")
    private OperationModeConfig[] dhwOperationModes;
    /**
     * Modes offered for heating circuits; null when the "hc" key is absent, handled like the DHW
     * array.
     */
    @SerializedName("hc")
    private OperationModeConfig[] hcOperationModes;
    @SerializedName("month_correction_factor")
    private float monthCorrectionFactor;
    @SerializedName("is_cumulative")
    private boolean cumulative;
    @SerializedName("time_precision")
    private int timePrecision;
    @SerializedName("week_correction_factor")
    private float weekCorrectionFactor;
    
    public float getDayCorrectionFactor() {
        return dayCorrectionFactor;
    }
    
    /**
     * Returns the array itself rather than a copy, so the service's list views write through to
     * it.
     */
    public OperationModeConfig[] getDhwOperationModes() {
        return dhwOperationModes;
    }
    
    public OperationModeConfig[] getHcOperationModes() {
        return hcOperationModes;
    }
    
    public float getMonthCorrectionFactor() {
        return monthCorrectionFactor;
    }
    
    public int getTimePrecision() {
        return timePrecision;
    }
    
    public float getWeekCorrectionFactor() {
        return weekCorrectionFactor;
    }

    public boolean isCumulative() {
        return cumulative;
    }

    public void setCumulative(boolean cumulative) {
        this.cumulative = cumulative;
    }

    public void setDayCorrectionFactor(float dayCorrectionFactor) {
        this.dayCorrectionFactor = dayCorrectionFactor;
    }
    
    public void setDhwOperationModes(OperationModeConfig[] dhwOperationModes) {
        this.dhwOperationModes = dhwOperationModes;
    }
    
    public void setHcOperationModes(OperationModeConfig[] hcOperationModes) {
        this.hcOperationModes = hcOperationModes;
    }
    
    public void setMonthCorrectionFactor(float monthCorrectionFactor) {
        this.monthCorrectionFactor = monthCorrectionFactor;
    }
    
    public void setTimePrecision(int timePrecision) {
        this.timePrecision = timePrecision;
    }
    
    public void setWeekCorrectionFactor(float weekCorrectionFactor) {
        this.weekCorrectionFactor = weekCorrectionFactor;
    }
}
