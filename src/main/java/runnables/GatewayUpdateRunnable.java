/*
 * Saves a gateway through the administration service, then brings the settings screen up to date.
 * The controller reloads its gateway list before the appliance screen is redrawn, so the redraw
 * shows the saved name.
 */
package runnables;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsScreenType;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;
import com.bosch.de.tt.heathub.service.ServiceFactory;

/**
 * Kind 20: a gateway's changed login name is saved, and the appliance list shows it with a
 * confirmation.
 */
public final class GatewayUpdateRunnable implements Runnable {
    public final SettingsController controller;
    public final Gateway gateway;
    public final int kind;

    public GatewayUpdateRunnable(SettingsController controller, Gateway gateway, int kind, boolean flag) {
        this.controller = controller;
        this.gateway = gateway;
        this.kind = kind;
    }

    @Override
    public void run() {
        ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
        controller.updateListGateways();
        ((SettingsView) SettingsController.getEvlaZoView(controller)).refreshSreen(SettingsScreenType.APPLIANCE);
    }
}
