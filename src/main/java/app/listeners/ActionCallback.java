/*
 * Runs the confirmed action of a dialog, choosing by the action code what to do and which type the
 * target is cast to. Code 0 deletes a holiday mode, code 1 retries a login with the gateway's
 * personal password, and code 2 returns to the login fragment. Any other code clears stored state
 * and disconnects the gateway before opening the splash screen. A target of the wrong type for its
 * code fails with a ClassCastException.
 */
package app.listeners;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.de.tt.heathub.mvc.login.LoginModel;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;

import app.dialog.DialogActionListener;
import gateways.GatewayConnectionCallback;
import app.system.UnregisterCallback;

public final class ActionCallback implements DialogActionListener
{
    /**
     * Selects the branch in onAction and so also fixes which type target must have.
     */
    public final int action;
    public final Object target;

    public ActionCallback( Object target, int action )
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAction()
    {
        switch( action )
        {
            case 0:
            {
                // HolidayModeClickListener passes code 0 when it builds the delete confirmation
                // dialog, and the fragment's own listener and holiday model are handed on here.
                EMSHolidayModeFragment fragment = (EMSHolidayModeFragment) target;

                fragment.listener.deleteHolidayMode( fragment, fragment.holidayModel );
                break;
            }

            case 1:
            {
                // Action 1 needs a GatewayConnectionCallback. The loading indicator is shown before
                // the login request starts.
                LoginController triggerCallback = ( (GatewayConnectionCallback) target ).controller;

                triggerCallback.showLoading();

                LoginModel evlaZoModel = (LoginModel) LoginController.getEvlaZoModel( triggerCallback );
                evlaZoModel.setNewPasswordAndLogin( triggerCallback, triggerCallback.gateway.getPersonalPassword(), new GatewayConnectionCallback( triggerCallback ) );
                break;
            }

            case 2:
            {
                LoginController controller = (LoginController) target;
                controller.replaceFragmentToLogin();
                break;
            }

            default:
            {
                // Any other code needs a SettingsController. Local storage and the persistence
                // store are cleared and the gateway disconnected before the app moves to the
                // splash screen.
                ServiceFactory serviceFactory = ServiceFactory.getInstance();
                serviceFactory.getLocalStorageService().clearLocalStorage();

                // Unregister the device from the alarm service
                Gateway gateway = serviceFactory.getResourceManagerService().getCurrentGateway();
                // The gateway is read before disconnectFromCurrentGateway runs below, so the
                // unregister call still gets the current gateway.
                serviceFactory.getAlarmService().unregisterDevice( new UnregisterCallback( 0 ), gateway );
                serviceFactory.getAdministrationService().clearPersistenceStore();
                LoginUtils.disconnectFromCurrentGateway();

                // Navigation comes last, after storage, alarm registration, persistence store and
                // gateway connection have all been cleared.
                SettingsController controller = (SettingsController) target;
                controller.createIntent( SplashScreenController.class );
            }
        }
    }
}
