/*
 * Decides what the back button does on the settings screen, based on the controller's current
 * screen. Some screens step back inside their own fragment and others return to the root list.
 * Where the stack is deeper, the handler disables itself for a moment so the activity dispatcher
 * performs the default back, then re-enables itself. Holiday-mode screens choose their behaviour
 * by system bus type and always reset the settings header afterwards.
 */
package app.system;

import androidx.fragment.app.Fragment;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeListFragment;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.activity.OnBackPressedCallback;

import app.validation.ValidationUtils;

public final class SettingsBackHandler extends OnBackPressedCallback {
	private final SettingsController controller;

	public SettingsBackHandler(SettingsController controller) {
		super(true);
		this.controller = controller;
	}

	@Override
	public void handleOnBackPressed() {
		SettingsController controller = this.controller;
		// Validation runs on every back press before the screen is checked.
		ValidationUtils.validate(controller);
		switch(controller.currentScreen) {
			case ROOT: {
				// Let the dispatcher pass the back press on without this handler
				this.setEnabled(false);
				controller.getOnBackPressedDispatcher().onBackPressed();
				this.setEnabled(true);
				return;
			}
			// An appliance detail view steps back inside the fragment. Any other appliance view
			// returns to the root; both reset the header.
			case APPLIANCE: {
				AppliancesFragment appliancesFragment = controller.appliancesFragment;
				if(appliancesFragment != null) {
					if(appliancesFragment.getApplianceScreen() == AppliancesFragment.ApplianceScreen.APPLIANCE_DETAIL) {
						controller.appliancesFragment.onBackPressed();
						controller.setHeader(controller.getString(R.string.settings_title), R.drawable.ic_settings);
						return;
					}
					controller.showRootScreen();
					controller.setHeader(controller.getString(R.string.settings_title), R.drawable.ic_settings);
					return;
				}

				// A null appliances fragment falls through with no action.
				break;
			}
			case EDIT_HEATING_CIRCUIT: {
				EditHeatingCircuitFragment editHeatingCircuitFragment = controller.editHeatingCircuitFragment;
				if(editHeatingCircuitFragment != null) {
					// A heating-circuit detail view handles back itself. Otherwise the root is
					// shown, without changing the header.
					if(editHeatingCircuitFragment.isOnDetailView()) {
						controller.editHeatingCircuitFragment.onBackPressed();
						return;
					}
					controller.showRootScreen();
				}

				break;
			}
			case TEMPERATURE_LEVEL: {
				if(controller.temperatureLevelController != null) {
					// With more than one stack entry, this handler is disabled briefly so the
					// dispatcher goes back. Otherwise the screen's own entry is popped, so that no
					// later screen takes it for the one to go back to, and the list is shown and the
					// container hidden (0 is VISIBLE, 4 INVISIBLE).
					if(controller.getSupportFragmentManager().getBackStackEntryCount() > 1) {
						this.setEnabled(false);
						controller.getOnBackPressedDispatcher().onBackPressed();
						this.setEnabled(true);
						return;
					}

					controller.getSupportFragmentManager().popBackStack();
					controller.settingsList.setVisibility(0);
					controller.fragmentContainer.setVisibility(4);
					return;
				}

				break;
			}
			// Both holiday-mode screens share one path; the bus type, not the screen value, picks
			// the behaviour.
			case SETTINGS_EMS_HOLIDAY_MODE: 
			case SETTINGS_CAN_HOLIDAY_MODE: {
				ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
				switch(resourceManagerService.systemBusType()) {
					case BUS_TYPE_CAN: {
						if(controller.canHolidayModeController != null) {
							// A deeper stack goes back through the dispatcher to the holiday list,
							// which is loaded again, as the EMS list is. Otherwise the settings
							// list is restored over the container.
							if(controller.getSupportFragmentManager().getBackStackEntryCount() > 1) {
								this.setEnabled(false);
								controller.getOnBackPressedDispatcher().onBackPressed();
								this.setEnabled(true);
								FragmentManager fragmentManager = controller.getSupportFragmentManager();
								// Detaching and then attaching the fragment with commitNow
								// rebuilds its view at once.
								fragmentManager.beginTransaction().detach(controller.canHolidayModeController).commitNow();
								fragmentManager.beginTransaction().attach(controller.canHolidayModeController).commitNow();
								break;
							}

							controller.settingsList.setVisibility(0);
							controller.fragmentContainer.setVisibility(4);
						}

						break;
					}
					// On EMS with more than one entry, the target fragment is found through the
					// entry below the top.
					case BUS_TYPE_EMS2: {
						FragmentManager fragmentManager = controller.getSupportFragmentManager();
						if(fragmentManager.getBackStackEntryCount() > 1) {
							// The count is taken before the pop. popBackStack is asynchronous, so
							// index count - 2 still names the entry under the current top; with 3
							// entries that is entry 1.
							int count = fragmentManager.getBackStackEntryCount();
							fragmentManager.popBackStack();
							Fragment toFragment = fragmentManager.findFragmentByTag(
									fragmentManager.getBackStackEntryAt(count - 2).getName());
							// When going back to the holiday list, a second pop removes the list's
							// own entry. A new list controller then builds the view again rather
							// than reusing the old fragment.
							if(toFragment instanceof EMSHolidayModeListFragment) {
								fragmentManager.popBackStack();
								new EMSHolidayModeListController().instantiateView(controller);
								break;
							}
							// Any other target is popped off the stack and put back into the
							// container with a plain replace, tagged with its class name, with no
							// new stack entry.
							fragmentManager.popBackStack();
							FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
							String name = toFragment.getClass().getName();
							backStackRecord.replace(R.id.fragment_container, toFragment, name);
							backStackRecord.commit();
							break;
						}

						// With one entry or none, any remaining entry is dropped and the root list
						// is shown.
						if(fragmentManager.getBackStackEntryCount() > 0) {
							fragmentManager.popBackStack();
						}

						controller.showRootScreen();
						break;
					}
					// Other bus types do nothing here, but the header below is still reset.
					default: {
						break;
					}
				}

				controller.setHeader(controller.getString(R.string.settings_title), R.drawable.ic_settings);
				return;
			}
			// Screens not listed above always go straight to the root.
			default: {
				controller.showRootScreen();
				return;
			}
		}
	}
}
