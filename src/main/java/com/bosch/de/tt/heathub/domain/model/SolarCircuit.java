/*
 * Builds display names for a solar circuit from the stored circuit name, or else from the path id
 * and localised strings. It has no abbreviation, so the abbreviated name variants return the plain
 * circuit name.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import com.bosch.de.tt.heathub.R;

public class SolarCircuit extends Circuit {

    public SolarCircuit(Gateway gateway, String pathID, String rootPath, String circuitName) {
        super(gateway, pathID, rootPath, circuitName);
    }

    @Override
    public String getAbbreviation(Context context) {
        return "";
    }

    /**
     * Adds the localised actual-value suffix after a dash.
     */
    @Override
    public String getActualName(Context context) {
        return getCircuitName(context) + "-" + context.getString(R.string.solar_actual_value);
    }

    @Override
    public String getCircuitName(Context context) {
        // When no name is stored, each "sc" in the path id is replaced by the localised solar
        // label and a space, so sc1 becomes the label, a space, then 1.
        if (circuitName != null) {
            return circuitName;
        } else {
            return getPathID().replace("sc",
                    context.getString(R.string.circuit_solar) + " ");
        }
    }

    @Override
    public String getNameWithAbbreviation(Context context) {
        return getCircuitName(context);
    }

    @Override
    public String getNameWithAbbreviationSeparatedWithDash(Context context) {
        return getCircuitName(context);
    }

    @Override
    public String getSetName(Context context) {
        return getCircuitName(context) + "-" + context.getString(R.string.solar_set_value);
    }
}
