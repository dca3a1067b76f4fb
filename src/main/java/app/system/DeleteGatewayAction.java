/*
 * Runs when a dialog confirms deleting a gateway. It asks the administration service to delete the
 * gateway given to the constructor, then acts on whether that gateway was the one in use. If it
 * was, the app returns to its starting point; otherwise it goes back one screen. A toast confirms
 * the deletion in both cases.
 */
package app.system;

import android.widget.Toast;

import billing.BillingClientLifecycle;

import app.dialog.DialogActionListener;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.service.AdministrationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;

public final class DeleteGatewayAction implements DialogActionListener {
	private final SettingsController controller;
	private final Gateway gateway;

	public DeleteGatewayAction(SettingsController controller, Gateway gateway) {
		super();
		this.controller = controller;
		this.gateway = gateway;
	}

	@Override
	public void onAction() {
		// The current gateway id is read before the delete call, so the comparison below uses the
		// state from before the deletion.
		String currentGatewayId = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getGatewayId();
		AdministrationService administrationService = ServiceFactory.getInstance().getAdministrationService();
		administrationService.deleteGateway(this.gateway);
		// Deleting the gateway in use first closes a connected billing client, then redirects
		// through LoginUtils. Any other gateway only needs a back step.
		if(this.gateway.getGatewayId().equals(currentGatewayId)) {
			BillingClientLifecycle billingClientLifecycle = ServiceFactory.getInstance().getBillingService().billingClientLifecycle;
			if(billingClientLifecycle.isConnected()) {
				billingClientLifecycle.disconnect();
			}

			LoginUtils.redirectToAppInitialPoint(this.controller);
		}
		else {
			this.controller.getOnBackPressedDispatcher().onBackPressed();
		}

		// The 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this.controller.getApplicationContext(), this.controller.getString(R.string.gateway_deleted), 0).show();
	}
}
