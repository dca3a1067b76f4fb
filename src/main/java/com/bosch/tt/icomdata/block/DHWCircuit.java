package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * {@linkplain DHWCircuit} object represents a Hot Water Circuit
 * It contains direct access to all related block objects:
 * {@linkplain RefEnum} and {@linkplain FloatValue} in order to
 * allow the user make modification on the server
 * 
 */
public class DHWCircuit extends Circuit {

	/**
	 * Min temperature allowed: 0*C, Max: 60*C
	 */
	public static final ValueRange temperatureRange = new ValueRange(0f, 60f);

	/**
	 * These related blocks start null until set.
	 */
	public FloatValue actualTemp;
	public ExtraDHW extraDHW;
	public FloatValue waterFlow;
	public FloatValue workingTime;

	public DHWCircuit(RefEnumTemplate template) throws SemanticException {
		super(template);
	}

	@Override
	public boolean hasTemporaryRoomSetpoint() {
		// Always false for hot water circuits.
		return false;
	}

	public FloatValue getActualTemp() {
		return actualTemp;
	}

	public ExtraDHW getExtraDHW() {
		return extraDHW;
	}

	@Override
	public ValueRange getTemperatureRange() {
		// The same static range instance is returned for every DHW circuit.
		return temperatureRange;
	}

	public FloatValue getWaterFlow() {
		return waterFlow;
	}

	public FloatValue getWorkingTime() {
		return workingTime;
	}

	public void setActualTemp(FloatValue actualTemp) {
		this.actualTemp = actualTemp;
	}

	public void setExtraDHW(ExtraDHW extraDHW) {
		this.extraDHW = extraDHW;
	}

	public void setWaterFlow(FloatValue waterFlow) {
		this.waterFlow = waterFlow;
	}

	public void setWorkingTime(FloatValue workingTime) {
		this.workingTime = workingTime;
	}

	@Override
	public float getTemperatureIncrement() {
		// Setpoints move in whole degrees, e.g. 50 to 51.
		return 1.0f;
	}

}
