/*
 * Shows the roof section of the home view in a fragment. It displays the roof image and, when a
 * collector is connected, the collector temperature text.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class AlternativeHomeRoof extends Fragment {
    public BoschTextView temperatureText;

    public LinearLayout collectorLayout;

    public ImageView roofImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alternative_home_roof, container, false);
        temperatureText = view.findViewById(R.id.roof_temperature_text);
        collectorLayout = view.findViewById(R.id.roof_collector_layout);
        roofImageView = view.findViewById(R.id.roof_image);
        return view;
    }

    /**
     * Call this only after onCreateView, because the views are null before then. The roof image is
     * set in both branches, while the temperature text is updated only when the collector is
     * connected.
     */
    public void setModel(AlternativeHomeRoofModel model) {
        if (model.getCollectorConnected()) {
            collectorLayout.setVisibility(View.VISIBLE);
            temperatureText.setText(model.getTemperature());
        } else {
            collectorLayout.setVisibility(View.GONE);
        }
        roofImageView.setImageResource(model.getRoofImage());
    }
}
