/*
 * Validates the appliance fragment's new-password field when it loses focus. If fewer than four
 * characters were entered, a length error is shown through the fragment's form error handler. The
 * text is read as a char array so it can be overwritten afterwards.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;

import app.dialog.LabelHolder;
import app.validation.ValidationUtils;

import java.util.Arrays;

public final class AppliancesFocusListener implements View.OnFocusChangeListener
{
    public final AppliancesFragment fragment;

    public AppliancesFocusListener( AppliancesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange( View v, boolean hasFocus )
    {
        if( !hasFocus )
        {
            AppliancesFragment fragment = this.fragment;
            LabelHolder labelHolder = fragment.formErrorHandler;
            EditText field = fragment.newPasswordField;
            char[] chars = ValidationUtils.getChars( field );

            // Three characters fail, while four or more pass without any call.
            if( chars.length < 4 )
            {
                ValidationUtils.showLengthError( labelHolder, field );
            }

            // Wipe the password characters from memory
            Arrays.fill( chars, ' ' );
        }
    }
}
