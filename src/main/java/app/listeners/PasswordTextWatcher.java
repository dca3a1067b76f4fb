/*
 * Enables the given layout only while the login fragment's password field holds text, rechecking
 * on every change. The before and after callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.bosch.de.tt.heathub.mvc.fragment.LoginFragment;

public final class PasswordTextWatcher implements TextWatcher
{
    public final LoginFragment fragment;
    public final RelativeLayout view;

    public PasswordTextWatcher( LoginFragment fragment, RelativeLayout view )
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void beforeTextChanged( CharSequence s, int start, int count, int after )
    {

    }

    @Override
    public final void onTextChanged( CharSequence s, int start, int before, int count )
    {
        // The field is read directly instead of the CharSequence argument, so the result is the
        // same for any s. An empty field, such as after setText(null), disables the layout.
        if(!fragment.passwordField.getText().toString().isEmpty())
        {
            view.setEnabled( true );
        }
        else
        {
            view.setEnabled( false );
        }
    }

    @Override
    public final void afterTextChanged( Editable s )
    {

    }
}
