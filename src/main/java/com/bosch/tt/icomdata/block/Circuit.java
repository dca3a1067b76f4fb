package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * {@linkplain Circuit} is the base of the circuit objects.
 * It contains direct access to all related block objects:
 * {@linkplain RefEnum} and {@linkplain FloatValue} in order to
 * allow the user make modification on the server
 * 
 */
public abstract class Circuit extends RefEnum {

	/**
	 * The value that should be used in case the temporary room setpoint is not yet set.
	 */
	public static final float TEMPORARY_ROOM_SETPOINT_NOT_SET = -1f;


	/**
	 * Stores the active switch program status
	 */
	protected StringValue activeSwitchProgram;

	/**
	 * Regular room setpoint
	 */
	protected FloatValue currentSetpoint;

	/**
	 * Stores the name of the default switch program
	 */
	protected String defaultSwitchProgramName;

	/**
	 * Stores the operation mode status
	 */
	protected StringValue operationMode;

	/**
	 * Stores the Circuit status
	 */
	protected StringValue status;

	/**
	 * Stores the switch program object
	 */
	protected SwitchProgram switchProgram;

	/**
	 * All available switch programs
	 */
	protected RefEnum switchPrograms;

	/**
	 * Temperature levels
	 */
	protected RefEnum temperatureLevels;

	/**
	 * Temporarily setpoint room
	 */
	protected FloatValue temporaryRoomSetpoint;

	/**
	 * Default constructor
	 * 
	 * @param template
	 * @throws SemanticException
	 */
	public Circuit(RefEnumTemplate template) throws SemanticException {
		// All related blocks start null and are attached later through the setters.
		super(template);
	}

	/**
	 * Resets the stored switch program data
	 */
	public void clearStoredData() {
		// Only switch program data is cleared. Setpoints, modes and status remain, and
		// currentSwitchProgramName then falls back to the default name.
		this.activeSwitchProgram = null;
		this.switchPrograms = null;
		this.switchProgram = null;
	}

	/**
	 * Returns the currently active switch program or the name of the default sp
	 * 
	 * @return the switch program name
	 */
	public String currentSwitchProgramName() {

		// The active program wins over the stored default. When both are unset the result is null.
		if (activeSwitchProgram != null) {
			return activeSwitchProgram.getValue();
		}

		return defaultSwitchProgramName;
	}

	public StringValue getActiveSwitchProgram() {
		return activeSwitchProgram;
	}

	public FloatValue getCurrentSetpoint() {
		return currentSetpoint;
	}

	public String getDefaultSwitchProgramName() {
		return defaultSwitchProgramName;
	}

	public StringValue getOperationMode() {
		return this.operationMode;
	}

	public StringValue getStatus() {
		return this.status;
	}

	public SwitchProgram getSwitchProgram() {
		return switchProgram;
	}

	public RefEnum getSwitchPrograms() {
		return switchPrograms;
	}

	public RefEnum getTemperatureLevels() {
		return this.temperatureLevels;
	}

	public FloatValue getTemporaryRoomSetpoint() {
		return temporaryRoomSetpoint;
	}

	/**
	 * Whether this circuit has a temporary room setpoint.
	 * 
	 * @return if the circuit has a temporary room setpoint
	 */
	public abstract boolean hasTemporaryRoomSetpoint();

	/**
	 * Setting this to null makes currentSwitchProgramName report the default name.
	 */
	public void setActiveSwitchProgram(StringValue activeSwitchProgram) {
		this.activeSwitchProgram = activeSwitchProgram;
	}

	public void setCurrentSetpoint(FloatValue currentSetpoint) {
		this.currentSetpoint = currentSetpoint;
	}

	public void setDefaultSwitchProgramName(String defaultSwitchProgram) {
		this.defaultSwitchProgramName = defaultSwitchProgram;
	}

	public void setOperationMode(StringValue operationMode) {
		this.operationMode = operationMode;
	}

	public void setStatus(StringValue status) {
		this.status = status;
	}

	public void setSwitchProgram(SwitchProgram switchProgram) {
		this.switchProgram = switchProgram;
	}

	public void setSwitchPrograms(RefEnum switchPrograms) {
		this.switchPrograms = switchPrograms;
	}

	public void setTemperatureLevels(RefEnum temperatureLevels) {
		this.temperatureLevels = temperatureLevels;
	}

	public void setTemporaryRoomSetpoint(FloatValue temporarySetpointRoom) {
		this.temporaryRoomSetpoint = temporarySetpointRoom;
	}

	/**
	 * Step used for setpoint changes; DHWCircuit returns 1.0.
	 */
	public abstract float getTemperatureIncrement();

	/**
	 * Allowed setpoint range; DHWCircuit returns 0 to 60.
	 */
	public abstract ValueRange getTemperatureRange();

}
