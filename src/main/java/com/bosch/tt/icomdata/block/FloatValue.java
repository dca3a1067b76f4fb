/*
 * Wraps a float template block, exposing its value, limits, unit and named states, and serializes
 * only the value for writes. Getters and setters go straight to the shared template, so whatever
 * is set here is what toJSON later sends.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * {@link FloatValue} blocks represent the lowest level entities available: one
 * value and the unit of measure, maximum and minimum values
 * 
 */
public class FloatValue extends AdvancedBlock implements PutBlock {

	/** Local logger */
	public static final Logger logger = Logger.getLogger(FloatValue.class
			.getName());

	/**
	 * An template instantiated from super class {@link AdvancedBlock#advancedTemplate}
	 */
	public final FloatValueTemplate floatValueTemplate;

	/**
	 * Default constructor for the FloatValue Block
	 * 
	 * @param template
	 *            the template instantiated from super class
	 *            {@link AdvancedBlock#advancedTemplate}
	 * @throws SemanticException
	 */
	public FloatValue(FloatValueTemplate template) throws SemanticException {
		super(template);
		this.floatValueTemplate = template;
	}

	public float getMaxValue() {
		return floatValueTemplate.getMaxValue();
	}

	public float getMinValue() {
		return floatValueTemplate.getMinValue();
	}

	
	public List<Map<String, Float>> getStates() {
		return floatValueTemplate.getStates();
	}


	/**
	 * Only an exact "C" or "F" gets the º prefix, giving "ºC"; every other unit passes through
	 * unchanged. The prefix is added on each read and never stored. A null unit throws
	 * NullPointerException.
	 */
	public String getUnitOfMeasure() {
		String units = floatValueTemplate.getUnitOfMeasure();
		if(units.equals("C")||units.equals("F"))
			units="\u00ba".concat(units);
		return units;
	}

	public float getValue() {
		return floatValueTemplate.getValue();
	}

	/**
	 * Scans the state maps in list order and returns the name of the first entry whose number
	 * matches the current value, or null if none match. For example, value 0.0 with states [{"A":
	 * 0.0}] returns "A".
	 */
	public String isParticularState() {
		List<Map<String, Float>> states = getStates();
		for (Map<String, Float> state : states) {
			for (Map.Entry<String, Float> entry : state.entrySet()) {
				Float value = entry.getValue();
				// For values of magnitude around one or larger, this tolerance is finer than float
				// spacing, so it acts as an exact-equality test.
				if (Math.abs(getValue() - value.floatValue()) < 0.00000001f)
					return entry.getKey();
			}
		}
		return null;
	}

	public void setMaxValue(float maxValue) {
		floatValueTemplate.setMaxValue(maxValue);
	}

	public void setMinValue(float minValue) {
		floatValueTemplate.setMinValue(minValue);
	}
	
	public void setUnitOfMeasure(String unit) {
		floatValueTemplate.setUnitOfMeasure(unit);
	}

	public void setValue(float value) {
		floatValueTemplate.setValue(value);
	}

	@Override
	public String toJSON() {

		final String VALUE_KEY = "value";

		JsonObject jsonObject = new JsonObject();
		try {

			Float value = floatValueTemplate.getValue();
			// Gives {"value":21.5} for 21.5, or {"value":null} when the template holds no value.
			jsonObject.add(VALUE_KEY, value==null?JsonNull.INSTANCE:new JsonPrimitive(value));

		} catch (Exception e) {
			String fail = "Oops! " + e.getMessage();
			logger.severe(fail);
		}

		// If building the object threw, the exception is only logged, and the result is "{}".
		String json = jsonObject.toString();
		return json;
	}

}
