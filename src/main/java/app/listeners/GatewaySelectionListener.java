/*
 * Keeps the login fragment in step with the gateway spinner. The selected Gateway becomes the
 * fragment's selectedGateway, the remember switch mirrors its remember-password flag, and the
 * password field is filled from it or cleared.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Switch;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.LoginFragment;

import app.ui.input.FieldTouchListener;

public final class GatewaySelectionListener implements AdapterView.OnItemSelectedListener
{
    public final LoginFragment fragment;
    public final Switch rememberSwitch;

    public GatewaySelectionListener( LoginFragment fragment, Switch rememberSwitch )
    {
        this.fragment = fragment;
        this.rememberSwitch = rememberSwitch;
    }

    @Override
    public final void onItemSelected( AdapterView parent, View view, int position, long id )
    {
        Gateway selectedItem = (Gateway) parent.getSelectedItem();
        fragment.selectedGateway = selectedItem;
        // The switch and field are driven from the stored flag, so switching gateways replaces
        // whatever was typed.
        rememberSwitch.setChecked( fragment.selectedGateway.isRememberPassword() );

        if( fragment.selectedGateway.isRememberPassword() )
        {
            fragment.passwordField.setText( fragment.selectedGateway.getPersonalPassword() );
        }
        else
        {
            fragment.passwordField.setText( null );
        }

        View field = fragment.passwordField;

        if( field != null )
        {
            // This runs on every selection, so each call installs a fresh FieldTouchListener in
            // place of the previous one.
            field.setFocusable( false );
            field.setOnTouchListener( new FieldTouchListener( field, 0 ) );
        }
    }

    @Override
    public final void onNothingSelected( AdapterView parent )
    {
        Gateway selectedItem = (Gateway) parent.getSelectedItem();
        fragment.selectedGateway = selectedItem;
    }
}
