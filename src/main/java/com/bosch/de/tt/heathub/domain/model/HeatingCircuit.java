/*
 * Heating-circuit variant of Circuit that takes its display texts from Android string resources
 * and its free-temperature step from a constant, and publishes the 5 to 30 degree settable range.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.Constants;
import com.bosch.tt.icomdata.block.ValueRange;

/**
 * Represents the heating circuit.
 */
public class HeatingCircuit extends Circuit {

    /** The temperatures, in degrees Celsius, that can be set for a heating circuit. */
    public static final ValueRange TEMPERATURE_RANGE = new ValueRange(5.0F, 30.0F);

    public HeatingCircuit(Gateway gateway, String hcId, String hcPath, String hcName) {
        super(gateway, hcId, hcPath, hcName);
    }

    /**
     * Swaps "hc" in the path ID for the localised heating word, so hc1 becomes that word followed
     * by 1.
     */
    @Override
    public String getAbbreviation(Context context) {
        String temp = getPathID();
        return temp.replace("hc", context.getString(R.string.heating));
    }

    /**
     * A stored name takes priority over the generic resource text.
     */
    @Override
    public String getCircuitName(Context context) {
        if (this.circuitName != null) {
            return this.circuitName;
        }
        return context.getString(R.string.heating_circuit);
    }

    @Override
    public float getFreeTemperatureStep() {
        return Constants.HEATING_CIRCUIT_FREE_TEMPERATURE_STEP;
    }
}
