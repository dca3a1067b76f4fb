/*
 * Hot water circuit whose labels come from Android string resources. The abbreviation replaces the
 * "dhw" text of the path id, and the name falls back to a generic localized name.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.Context;

import com.bosch.de.tt.heathub.R;

/**
 * Represents the domestic hot water circuit.
 */
public class DHWCircuit extends Circuit {

    public DHWCircuit(Gateway gateway, String path, String circuitName, String circuitDescription) {
        super(gateway, path, circuitName, circuitDescription);
    }

    @Override
    public String getAbbreviation(Context context) {
        // "dhw1" becomes the localized hot water label followed by "1".
        return getPathID().replace("dhw", context.getString(R.string.dhw));
    }

    @Override
    public String getCircuitName(Context context) {
        // A stored name wins over the generic resource, even when it is empty.
        if (this.circuitName != null) {
            return this.circuitName;
        }
        return context.getString(R.string.dhw_circuit);
    }
}
