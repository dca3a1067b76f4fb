package com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Measurement;

/**
 * Mapper of {@link Measurement} objects to {@link AlternativeHomeRoofModel} objects.
 */
public class AlternativeHomeRoofModelMapper {

    /**
     * Builds a model for a given temperature into a new {@link AlternativeHomeRoofModel} to be able to show in the
     * view.
     *
     * @param currentContext
     *            the current android context
     * @param temperature
     *            the temperature to set
     * @return the built model
     */
    @SuppressLint("DefaultLocale")
    public static AlternativeHomeRoofModel alternativeHomeRoofModel(Context currentContext, Measurement temperature) {
        // A null measurement gives the inactive icon and an empty label instead of throwing, so
        // callers may pass a missing temperature.
        if (temperature != null) {
            // One decimal, then the unit string, so a value of 21.46 shows as "21.5" followed by
            // the unit. The default locale decides the decimal separator.
            return new AlternativeHomeRoofModel(Boolean.TRUE, R.drawable.ot_alternative_home_temp,
                    String.format("%.1f%s", temperature.getValue(), currentContext.getString(R.string.u0022C)));
        } else {
            return new AlternativeHomeRoofModel(Boolean.FALSE, R.drawable.ot_alternative_home_temp_inactive, "");
        }
    }
}
