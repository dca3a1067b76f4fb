/*
 * Handles two login-screen buttons. Action 0 stores the typed password on the selected gateway and
 * starts a login, while any other action dismisses a dialog and hides the loading indicator. The
 * meaning of target and dialog depends on action: a LoginFragment and a Switch for 0, and a
 * LoginController and a ButtonDialogFragment otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.bosch.de.tt.heathub.mvc.fragment.LoginFragment;
import com.bosch.de.tt.heathub.mvc.login.LoginController;

import app.dialog.ButtonDialogFragment;
import app.validation.ValidationUtils;

public final class LoginClickListener implements View.OnClickListener
{
    public final int action;
    public final Object target;
    public final Object dialog;

    public LoginClickListener( int action, Object target, Object dialog )
    {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View view )
    {
        switch( action )
        {
            default:
            {
                LoginController controller = (LoginController) target;

                // Dismiss the dialog
                ( (ButtonDialogFragment) dialog ).dismiss();

                // Hide the spinner
                controller.hideLoading();
                break;
            }

            case 0:
            {
                LoginFragment fragment = (LoginFragment) target;
                EditText passwordField = fragment.passwordField;
                Switch viewSwitch = (Switch) dialog;

                // The password is stored before the emptiness check, so an empty entry also
                // overwrites the saved one.
                fragment.selectedGateway.setPersonalPassword( passwordField.getText().toString() );

                if( passwordField.getText().toString().isEmpty() )
                {
                    ValidationUtils.showError( fragment.formValidator, passwordField, fragment.actionLabel );
                }
                else
                {
                    if( fragment.selectedGateway.isRememberPassword() != viewSwitch.isChecked() )
                    {
                        fragment.selectedGateway.setRememberPassword( viewSwitch.isChecked() );
                    }

                    // The login receives the loginInProgress flag kept up to date by
                    // LoginCheckedListener.
                    fragment.listener.loginToRealGateway( fragment.selectedGateway, fragment.loginInProgress );
                }
            }
        }
    }
}
