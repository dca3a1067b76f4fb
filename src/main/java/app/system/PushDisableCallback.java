/*
 * Handles the result of a request to turn push notifications off. With no error, the settings
 * switch is shown off and usable, and the new state is reported to the user statistics service.
 * With an error, it logs, sets the switch back on, reports the failure with the error message and
 * shows a failure message.
 */
package app.system;

import android.util.Log;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;

import ui.UiUtils;

public final class PushDisableCallback implements Callback {
	private final SettingsController controller;

	public PushDisableCallback(SettingsController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
		SettingsController controller = this.controller;
		if(error == null) {
			controller.setPushNotificationSwitch(false, true);
			controller.userStatisticService.sendChangePushNotificationState(false);
		}
		else {
			Log.e("SettingsController", "Oops! Push notification disabled error!");
			// The switch returns to checked here because the request to disable it failed.
			controller.setPushNotificationSwitch(true, true);
			controller.userStatisticService.sendFailChangePushNotificationState(error.getMessage());
			UiUtils.showMessage(controller, controller.getResources().getString(R.string.push_notification_disable_failed));
		}
	}
}
