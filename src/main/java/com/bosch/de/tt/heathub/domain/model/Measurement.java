/*
 * Holds a reading's value, limits, unit, writability and an optional list of maps from state names
 * to values. getOffStateValue returns the value stored under "off". getParticularState returns the
 * name of the first state whose value equals the current one within Utils.floatsAreEqual, and
 * isParticularState checks that such a name exists. clone builds a new Measurement that shares the
 * same states list.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.util.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Measurement implements Serializable, Cloneable {
    public float minValue;
    public float maxValue;
    public float value;
    public String unit;
    public final boolean writable;
    public final List<Map<String, Float>> states;

    public Measurement(float value, float minValue, float maxValue, String unit,
                       boolean writable, List<Map<String, Float>> states) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
        this.writable = writable;
        this.states = states;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    /**
     * Searches the maps in list order and returns null when states is null or no map has an "off"
     * key.
     */
    public Float getOffStateValue() {
        if (getStates() != null) {
            for (Map<String, Float> states : getStates()) {
                for (Map.Entry<String, Float> entry : states.entrySet()) {
                    if (entry.getKey().equals("off")) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * With states [{"off": 0}], a value of 0 yields "off", while 21 yields null.
     */
    public String getParticularState() {
        if (getStates() != null) {
            for (Map<String, Float> states : getStates()) {
                for (Map.Entry<String, Float> entry : states.entrySet()) {
                    Float stateValue = entry.getValue();
                    if (Utils.floatsAreEqual(getValue(), stateValue)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    public List<Map<String, Float>> getStates() {
        return states;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public boolean isParticularState() {
        return getParticularState() != null;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * The numbers are copied, so setValue on the clone leaves the original alone. The states list
     * is shared.
     */
    @Override
    public Measurement clone() {
        return new Measurement(value, minValue, maxValue, unit, writable, states);
    }
}
