/*
 * Asks the AppliancesFragment listener to remove the gateway chosen earlier by a row tap, but only
 * when the fragment's validateInput check passes.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

public final class ApplianceRemoveClickListener implements View.OnClickListener {
    public final AppliancesFragment appliancesFragment;

    public ApplianceRemoveClickListener(AppliancesFragment appliancesFragment) {
        this.appliancesFragment = appliancesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppliancesFragment appliancesFragment = this.appliancesFragment;
        if (appliancesFragment.validateInput()) {
            // selectedGateway is whatever the last row tap stored on the fragment.
            appliancesFragment.listener.removeGateway(appliancesFragment.selectedGateway);
        }
    }
}
