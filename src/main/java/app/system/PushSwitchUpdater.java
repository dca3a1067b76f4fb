/*
 * Runnable that applies a checked state and an enabled flag to the push notifications fragment's
 * switch. It does nothing when the controller holds no such fragment.
 */
package app.system;

import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;

public final class PushSwitchUpdater implements Runnable {
	private final SettingsController controller;
	private final boolean checked;
	private final boolean enabled;

	public PushSwitchUpdater(SettingsController controller, boolean checked, boolean enabled) {
		super();
		this.controller = controller;
		this.checked = checked;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		PushNotificationsFragment pushNotificationsFragment = this.controller.pushNotificationsFragment;
		if(pushNotificationsFragment != null) {
			pushNotificationsFragment.getEnableDisableSwitch().setChecked(this.checked);
			// The null check covers only the local copy; this line reads the controller's field
			// again.
			this.controller.pushNotificationsFragment.getEnableDisableSwitch().setEnabled(this.enabled);
		}
	}
}
