/*
 * Receives error and success notifications for the settings model and turns them into UI updates.
 * Login errors stop the loading state and show a translated error dialog. HTTP 403 and 404 only
 * stop loading, and push-notification errors show a dialog and revert the push action. Any other
 * error, and a success on screens other than the root, run a SettingsRefreshTask on the UI thread,
 * with a mode set by the case.
 */
package app.system;

import app.dialog.DialogLauncher;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.exception.LoginException;
import com.bosch.de.tt.heathub.exception.PushNotificationException;
import com.bosch.de.tt.heathub.mvc.EvlaZoModelListener;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsView;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.tt.talneren.retryer.HTTPException;

public final class SettingsModelListener implements EvlaZoModelListener {
	public final SettingsController controller;

	public SettingsModelListener(SettingsController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onErrorNotification(Exception ex) {
		SettingsController controller = this.controller;
		boolean isLoginException = ex instanceof LoginException;
		if(isLoginException) {
			SettingsView settingsView = ((SettingsView)SettingsController.getEvlaZoView(controller));
			settingsView.refreshLoadingState(false);
			String title = controller.getString(R.string.settings_error_title);
			String message = LoginUtils.getTranslatedException(controller.getApplicationContext(),
					(LoginException) ex);
			DismissAction dismissAction = new DismissAction(0);
			// runOnUiThread posts the dialog launch to the activity's UI thread.
			controller.runOnUiThread(new DialogLauncher(controller, title, message, dismissAction, 1));
			return;
		}
		else {
			if(ex instanceof HTTPException) {
				// The code arrives as a string; a non-numeric value makes parseInt throw
				// NumberFormatException.
				int statusCode = Integer.parseInt((((HTTPException)ex).getCode()));
				switch (statusCode) {
					// Only 403 and 404 clear the loading indicator. Other HTTP codes are ignored,
					// but every HTTP error returns before the generic refresh.
					case 403:
					case 404: {
						SettingsView settingsView = ((SettingsView) SettingsController.getEvlaZoView(controller));
						settingsView.refreshLoadingState(false);
					}
				}
				return;
			} else if(ex instanceof PushNotificationException) {
				String error = controller.getString(R.string.push_notification_error_title);
				String message = controller.getString(R.string.push_notification_error_message);
				DismissAction dismissAction = new DismissAction(1);
				controller.runOnUiThread(new DialogLauncher(controller, error, message, dismissAction, 1));
				((SettingsView) SettingsController.getEvlaZoView(controller)).revertPushNotificationAction();
				return;
			}
			// Mode 2 takes the task's fallback path: the current screen is refreshed and loading
			// is cleared.
			SettingsRefreshTask refreshTask = new SettingsRefreshTask(this, 2);
			controller.runOnUiThread(refreshTask);
		}
	}

	@Override
	public void onSuccessNotification(boolean success) {
		SettingsController controller = this.controller;
		// The root screen refreshes at once on the calling thread with the success flag. The
		// appliance screen uses mode 0, which also returns to the root, and every other screen
		// uses mode 1.
		switch(controller.currentScreen) {
			case ROOT: {
				SettingsController.getEvlaZoView(controller).refresh(SettingsController.getEvlaZoModel(controller), success);
				return;
			}
			case APPLIANCE: {
				SettingsRefreshTask refreshTask = new SettingsRefreshTask(this, 0);
				controller.runOnUiThread(refreshTask);
				return;
			}
			default: {
				SettingsRefreshTask refreshTask = new SettingsRefreshTask(this, 1);
				controller.runOnUiThread(refreshTask);
				return;
			}
		}
	}
}
