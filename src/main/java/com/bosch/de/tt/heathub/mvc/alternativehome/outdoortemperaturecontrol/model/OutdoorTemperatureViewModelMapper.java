/*
 * Maps a measurement to the outdoor view model. A missing measurement becomes a disconnected model
 * with empty text.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Measurement;

public class OutdoorTemperatureViewModelMapper {
    @SuppressLint("DefaultLocale")
    public static OutdoorTemperatureViewModel outdoorTemperatureViewModel(Context context, Measurement measurement) {
        if (measurement != null) {
            // The unit is appended here, unlike in the floor mapper; for example 4.36 becomes
            // "4.4" followed by the degree string.
            String value = String.format("%.1f%s", measurement.getValue(), context.getString(R.string.unit_degree));
            return new OutdoorTemperatureViewModel(true, value);
        }
        return new OutdoorTemperatureViewModel(false, "");
    }
}
