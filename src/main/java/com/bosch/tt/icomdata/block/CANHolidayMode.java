/*
 * Holiday mode variant whose on/off state lives in a separately set StringValue.
 * getActivatedStringFromState turns a boolean into the text to write, and isActive reads it back.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public class CANHolidayMode extends HolidayMode {
	
	public CANHolidayMode(RefEnumTemplate template) throws SemanticException {
		super(template);
	}
	
	public static final String ACTIVATED_ON ="ON";
	public static final String ACTIVATED_OFF ="OFF";
	
	public StringValue activatedStatus;

	public StringValue getActivatedStatus() {
		return activatedStatus;
	}
	public void setActivatedStatus(StringValue activatedStatus) {
		this.activatedStatus = activatedStatus;
	}
	
	@Override
	public String getInfo() {
		return "";
	}
	
	public static String getActivatedStringFromState(boolean activatedState){
		String activatedMode = ACTIVATED_OFF;
		if(activatedState){
			activatedMode = ACTIVATED_ON;
		}
		return activatedMode;
	}
	
	/**
	 * Returns false when no status block has been set. The check is case-sensitive, so "on" counts
	 * as inactive.
	 */
	public boolean isActive(){
		return activatedStatus!=null && activatedStatus.getValue().equals(ACTIVATED_ON); 
	}

}
