/*
 * Runnable that refreshes the settings view for the controller's current screen, reaching the
 * controller through the owning listener. Mode 0 refreshes, stops the loading state and shows the
 * root screen. Mode 1 only refreshes. Any other mode, such as the 2 sent for errors, refreshes and
 * stops loading.
 */
package app.system;

import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;

public final class SettingsRefreshTask implements Runnable {
	private final int mode;
	private final SettingsModelListener owner;	

	public SettingsRefreshTask(SettingsModelListener owner, int mode) {
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void run() {
		switch(this.mode) {
			case 0: {
				SettingsController settingsController = this.owner.controller;
				SettingsView settingsView = ((SettingsView)SettingsController.getEvlaZoView(settingsController));
				settingsView.refreshSreen(settingsController.currentScreen);
				// The view is fetched from the controller again rather than reused.
				settingsView = ((SettingsView)SettingsController.getEvlaZoView(settingsController));
				settingsView.refreshLoadingState(false);
				settingsController.showRootScreen();
				return;
			}
			case 1: {
				SettingsController settingsController = this.owner.controller;
				SettingsView settingsView = ((SettingsView)SettingsController.getEvlaZoView(settingsController));
				settingsView.refreshSreen(settingsController.currentScreen);
				return;
			}
		}

		// Runs for every mode other than 0 and 1.
		SettingsController settingsController = this.owner.controller;
		SettingsView settingsView = ((SettingsView)SettingsController.getEvlaZoView(settingsController));
		settingsView.refreshSreen(settingsController.currentScreen);
		settingsView = ((SettingsView)SettingsController.getEvlaZoView(settingsController));
		settingsView.refreshLoadingState(false);
	}
}
