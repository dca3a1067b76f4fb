package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Solar circuit data on top of a refEnum. The four attribute fields are not stored in the template
 * and stay null until set.
 */
public class SolarCircuits extends RefEnum {

    public FloatValue collectorTemperature;

    public FloatValue pumpModulation;

    public FloatValue solarYield;

    public StringValue status;

    public SolarCircuits(RefEnumTemplate template) throws SemanticException {
        // Only the references come from the template. The attribute fields are filled in later.
        super(template);

    }

    /**
     * Returns collectorTemperature.
     * 
     * @return {@link FloatValue}
     */
    public FloatValue getCollectorTemperature() {
        return collectorTemperature;
    }

    /**
     * Returns pumpModulation.
     * 
     * @return {@link FloatValue}
     */
    public FloatValue getPumpModulation() {
        return pumpModulation;
    }

    /**
     * Returns solarYield.
     * 
     * @return {@link FloatValue}
     */
    public FloatValue getSolarYield() {
        return solarYield;
    }

    /**
     * Returns status.
     * 
     * @return {@link StringValue}
     */
    public StringValue getStatus() {
        return status;
    }

    /**
     * Sets collectorTemperature.
     * 
     * @param collectorTemperature of type {@link FloatValue}
     */
    public void setCollectorTemperature(FloatValue collectorTemperature) {
        this.collectorTemperature = collectorTemperature;
    }

    /**
     * Sets pumpModulation.
     * 
     * @param pumpModulation of type {@link FloatValue}
     */
    public void setPumpModulation(FloatValue pumpModulation) {
        this.pumpModulation = pumpModulation;
    }

    /**
     * Sets solarYield.
     * 
     * @param solarYield of type {@link FloatValue}
     */
    public void setSolarYield(FloatValue solarYield) {
        this.solarYield = solarYield;
    }

    /**
     * Sets status.
     * 
     * @param status of type {@link StringValue}
     */
    public void setStatus(StringValue status) {
        this.status = status;
    }

}
