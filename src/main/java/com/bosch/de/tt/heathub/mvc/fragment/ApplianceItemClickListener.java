/*
 * Opens the detail screen of AppliancesFragment for the tapped gateway row and records that
 * gateway as selectedGateway. It then prefills the name field with the gateway's personal login
 * name and asks the system input method service to show the keyboard for that field.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.bosch.de.tt.heathub.domain.model.Gateway;

public final class ApplianceItemClickListener implements AdapterView.OnItemClickListener {
    public final AppliancesFragment appliancesFragment;

    public ApplianceItemClickListener(AppliancesFragment appliancesFragment) {
        this.appliancesFragment = appliancesFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        AppliancesFragment.ApplianceScreen applianceScreen = AppliancesFragment.ApplianceScreen.APPLIANCE_DETAIL;
        AppliancesFragment appliancesFragment = this.appliancesFragment;
        appliancesFragment.showScreen(applianceScreen);
        // The row position i is used directly as the index into the fragment's gateways list, so
        // that list must be in the same order as the rows shown.
        Gateway gateway = (Gateway) appliancesFragment.gateways.get(i);
        appliancesFragment.selectedGateway = gateway;
        appliancesFragment.gatewayNameField.setText(gateway.getPersonalLoginName());
        ((InputMethodManager) appliancesFragment.requireActivity().getSystemService("input_method")).showSoftInput(appliancesFragment.gatewayNameField, 0);
    }
}
