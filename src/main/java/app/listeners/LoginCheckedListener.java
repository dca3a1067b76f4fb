/*
 * Copies the toggle state into the login fragment's loginInProgress flag, which LoginClickListener
 * action 0 passes to loginToRealGateway.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.bosch.de.tt.heathub.mvc.fragment.LoginFragment;

public final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final LoginFragment fragment;

    public LoginCheckedListener( LoginFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        fragment.loginInProgress = isChecked;
    }
}
