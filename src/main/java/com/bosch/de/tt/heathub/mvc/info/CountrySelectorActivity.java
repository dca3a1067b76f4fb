/*
 * Hosts the country selector with no main button. onCreate runs the base controller setup, then
 * inflates activity_country_selector into view_container, hides the button bar and applies window
 * padding to that container. The whole layout step is skipped when no inflater service is
 * returned.
 */
package com.bosch.de.tt.heathub.mvc.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.util.Utils;

public class CountrySelectorActivity extends EvlaZoController {

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final ViewGroup root = findViewById(R.id.view_container);
            inflater.inflate(R.layout.activity_country_selector, root);
            hideBtnBarContainer();
            Utils.applyPadding(root, getWindow());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
    }
}
