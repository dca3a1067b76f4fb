/*
 * Shows the outdoor temperature in a fragment. The container is visible only when the model
 * reports a connected sensor.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol.model.OutdoorTemperatureViewModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class OutDoorTemperatureView extends Fragment {
    public BoschTextView temperatureText;

    public View temperatureContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outdoor_temperature, container, false);
        temperatureText = view.findViewById(R.id.outdoor_temperature_text);
        temperatureContainer = view.findViewById(R.id.outdoor_temperature_container);
        return view;
    }

    /**
     * Must be called after onCreateView, since the views are null before that. When the sensor is
     * not connected the container is hidden and the old text stays in place.
     */
    public void setModel(OutdoorTemperatureViewModel model) {
        if (model.isOutDoorSensorConnected()) {
            temperatureContainer.setVisibility(View.VISIBLE);
            temperatureText.setText(model.getTemperature());
        } else {
            temperatureContainer.setVisibility(View.GONE);
        }
    }
}
