/*
 * Groups the extra hot-water blocks (activation status, status, stop temperature and time) as
 * plain fields filled in by setters. isActivated reads only the activation block.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Holds extra DHW related settings
 * 
 */
public class ExtraDHW extends RefEnum {
	
	

	public static final float CANCEL_VALUE = 0.0f;
	/**
	 * Extra DHW is ON
	 */
	public static final String ON = "ON";
	/**
	 *  Extra DHW is OFF
	 */
	public static final String OFF = "OFF";

	public StringValue activationStatus;

	public StringValue status;

	public FloatValue stopTemp;
	public FloatValue time;
	
	public ExtraDHW(RefEnumTemplate template) throws SemanticException {
		super(template);
	}

	public StringValue getActivationStatus() {
		return activationStatus;
	}

	public StringValue getStatus() {
		return status;
	}

	public FloatValue getStopTemp() {
		return stopTemp;
	}

	public FloatValue getTime() {
		return time;
	}
	
	/**
	 * The check is case-insensitive, so "on" and "ON" both count. It returns false when the
	 * activation block has not been set, and "OFF" or any other text means inactive.
	 */
	public boolean isActivated(){
		return activationStatus != null && activationStatus.getValue().equalsIgnoreCase(ON);
	}

	public void setActivationStatus(StringValue activationStatus) {
		this.activationStatus = activationStatus;
	}

	public void setStatus(StringValue status) {
		this.status = status;
	}

	public void setStopTemp(FloatValue stopTemp) {
		this.stopTemp = stopTemp;
	}

	public void setTime(FloatValue time) {
		this.time = time;
	}

}
