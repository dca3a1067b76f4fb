/*
 * Handles the result of a request to turn push notifications on, mirroring the disable callback.
 * Success shows the switch on and reports the new state. An error logs, sets the switch off,
 * reports the failure message and shows an enable-failed message.
 */
package app.system;

import android.util.Log;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;

import ui.UiUtils;

public final class PushEnableCallback implements Callback {
	private final SettingsController controller;

	public PushEnableCallback(SettingsController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
		SettingsController controller = this.controller;
		if(error == null) {
			controller.setPushNotificationSwitch(true, true);
			controller.userStatisticService.sendChangePushNotificationState(true);
		}
		else {
			Log.e("SettingsController", "Oops! Push notification enabled error!");
			// The switch goes back to unchecked because enabling did not succeed.
			controller.setPushNotificationSwitch(false, true);
			controller.userStatisticService.sendFailChangePushNotificationState(error.getMessage());
			UiUtils.showMessage(controller, controller.getString(R.string.push_notification_enable_failed));
		}
	}
}
