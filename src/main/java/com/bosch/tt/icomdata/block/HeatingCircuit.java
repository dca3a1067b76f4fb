/*
 * Holds one heating circuit's readings and settings as separate value blocks, one field each. The
 * constructor only hands the template to Circuit. Every attribute field starts null and is filled
 * by its setter, so a getter returns null until the matching setter has run. The class also fixes
 * the room temperature limits and step size, and reports whether a temporary room setpoint is in
 * effect.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.logging.Logger;

public class HeatingCircuit extends Circuit {

    public static final Logger logger = Logger.getLogger(HeatingCircuit.class.getName());

    /**
     * Room setpoints range from 5.0 to 30.0. With the 0.5 step from getTemperatureIncrement, that
     * span is (30.0 - 5.0) / 0.5 = 50 steps. Every instance shares this one object.
     */
    public static final ValueRange TEMPERATURE_RANGE = new ValueRange(5.0f, 30.0f);

    public HCMode currentOpModeInfo;

    public StringValue controlType;

    public RefEnum heatingCurveSetting;

    /* Heating circuit attributes */
    public FloatValue actualSupplyTemperature;

    public FloatValue temperatureRoomSetpoint;

    public FloatValue roomTemperature;

    public FloatValue pumpModulation;

    public FloatValue suWiThreshold;

    public FloatValue designTemp;

    public FloatValue heatCurveMin;

    public FloatValue heatCurveMax;

    public FloatValue roomTempOffset;

    public FloatValue solarInfluence;

    public FloatValue roomInfluence;

    public FloatValue fastHeatupFactor;

    public FloatValue supplyTemperatureSetpoint;

    public StringValue setpointOptimization;

    public CANHolidayMode holidayMode;

    /**
     * No attribute is set here, so each one must be set through its setter after construction.
     */
    public HeatingCircuit(RefEnumTemplate template) throws SemanticException {
        super(template);
    }

    /**
     * Returns actualSupplyTemperature.
     * 
     * @return {@link FloatValue}
     */
    public FloatValue getActualSupplyTemperature() {
        return actualSupplyTemperature;
    }

    /**
     * Returns controlType.
     * 
     * @return {@link StringValue}
     */
    public StringValue getControlType() {
        return controlType;
    }

    /**
     * Returns currentOpModeInfo.
     * 
     * @return {@link HCMode}
     */
    public HCMode getCurrentOpModeInfo() {
        return currentOpModeInfo;
    }

    public FloatValue getDesignTemp() {
        return designTemp;
    }

    public FloatValue getFastHeatupFactor() {
        return fastHeatupFactor;
    }

    public FloatValue getHeatCurveMax() {
        return heatCurveMax;
    }

    public FloatValue getHeatCurveMin() {
        return heatCurveMin;
    }

    /**
     * Returns heatingCurveSetting.
     * 
     * @return {@link RefEnum}
     */
    public RefEnum getHeatingCurveSetting() {
        return heatingCurveSetting;
    }

    public CANHolidayMode getHolidayMode() {
        return holidayMode;
    }

    public FloatValue getPumpModulation() {
        return pumpModulation;
    }

    public FloatValue getRoomInfluence() {
        return roomInfluence;
    }

    public FloatValue getRoomTempOffset() {
        return roomTempOffset;
    }

    /**
     * This accessor pair is spelled getRoomtemperature and setRoomtemperature with a lowercase t,
     * unlike the field, and callers must use that exact spelling.
     */
    public FloatValue getRoomtemperature() {
        return roomTemperature;
    }

    public StringValue getSetpointOptimization() {
        return setpointOptimization;
    }

    public FloatValue getSolarInfluence() {
        return solarInfluence;
    }

    public FloatValue getSuWiThreshold() {
        return suWiThreshold;
    }

    public FloatValue getSupplyTemperatureSetpoint() {
        return supplyTemperatureSetpoint;
    }

    /**
     * Returns the same shared 5.0 to 30.0 range object on every call.
     */
    @Override
    public ValueRange getTemperatureRange() {
        return TEMPERATURE_RANGE;
    }

    public FloatValue getTemperatureRoomSetpoint() {
        return temperatureRoomSetpoint;
    }

    /**
     * Setpoints move in steps of 0.5, e.g. from 21.0 to 21.5.
     */
    @Override
    public float getTemperatureIncrement() {
        return 0.5f;
    }

    /**
     * temporaryRoomSetpoint is inherited. Null is tested first, so getValue is never called on a
     * missing block, and a value of -1 counts as no temporary setpoint. For example, null gives
     * false, -1 gives false and 22.5 gives true.
     */
    @Override
    public boolean hasTemporaryRoomSetpoint() {
        // The log line evaluates the same test as the return, so a change to the condition has to
        // be made in both places to keep the log accurate.
        logger.info(" hasTemporaryRoomSetpoint: " + (temporaryRoomSetpoint != null && temporaryRoomSetpoint.getValue() != -1));
        return temporaryRoomSetpoint != null && temporaryRoomSetpoint.getValue() != -1;
    }

    /**************************** SETTERS ****************************/

    /**
     * Sets actualSupplyTemperature.
     * 
     * @param actualSupplyTemperature of type {@link FloatValue}
     */
    public void setActualSupplyTemperature(FloatValue actualSupplyTemperature) {
        // Each setter stores the given reference, not a copy, so later changes to that block are
        // seen through this circuit.
        this.actualSupplyTemperature = actualSupplyTemperature;
    }

    /**
     * Sets controlType.
     * 
     * @param controlType of type {@link StringValue}
     */
    public void setControlType(StringValue controlType) {
        this.controlType = controlType;
    }

    /**
     * Sets currentOpModeInfo.
     * 
     * @param currentOpModeInfo of type {@link HCMode}
     */
    public void setCurrentOpModeInfo(HCMode currentOpModeInfo) {
        // Replaces the whole HCMode block. The list of modes inside it is changed through
        // HCMode.setValues instead.
        this.currentOpModeInfo = currentOpModeInfo;
    }

    public void setDesignTemp(FloatValue designTemp) {
        this.designTemp = designTemp;
    }

    public void setFastHeatupFactor(FloatValue fastHeatupFactor) {
        this.fastHeatupFactor = fastHeatupFactor;
    }

    public void setHeatCurveMax(FloatValue heatCurveMax) {
        this.heatCurveMax = heatCurveMax;
    }

    public void setHeatCurveMin(FloatValue heatCurveMin) {
        this.heatCurveMin = heatCurveMin;
    }

    /**
     * Sets heatingCurveSetting.
     * 
     * @param heatingCurveSetting of type {@link RefEnum}
     */
    public void setHeatingCurveSetting(RefEnum heatingCurveSetting) {
        this.heatingCurveSetting = heatingCurveSetting;
    }

    /**
     * Sets holidayMode.
     * 
     * @param holidayMode - The holiday mode to set.
     */
    public void setHolidayMode(CANHolidayMode holidayMode) {
        this.holidayMode = holidayMode;
    }

    public void setPumpModulation(FloatValue pumpModulation) {
        this.pumpModulation = pumpModulation;
    }

    public void setRoomInfluence(FloatValue roomInfluence) {
        this.roomInfluence = roomInfluence;
    }

    public void setRoomTempOffset(FloatValue roomTempOffset) {
        this.roomTempOffset = roomTempOffset;
    }

    public void setRoomtemperature(FloatValue roomTemperature) {
        this.roomTemperature = roomTemperature;
    }

    public void setSetpointOptimization(StringValue setpointOptimization) {
        this.setpointOptimization = setpointOptimization;
    }

    public void setSolarInfluence(FloatValue solarInfluence) {
        this.solarInfluence = solarInfluence;
    }

    public void setSuWiThreshold(FloatValue suWiThreshold) {
        this.suWiThreshold = suWiThreshold;
    }

    /**
     * Sets supplyTemperatureSetpoint.
     * 
     * @param supplyTemperatureSetpoint supplyTemperatureSetpoint
     */
    public void setSupplyTemperatureSetpoint(FloatValue supplyTemperatureSetpoint) {
        this.supplyTemperatureSetpoint = supplyTemperatureSetpoint;
    }

    public void setTemperatureRoomSetpoint(FloatValue temperatureRoomSetpoint) {
        this.temperatureRoomSetpoint = temperatureRoomSetpoint;
    }

}
