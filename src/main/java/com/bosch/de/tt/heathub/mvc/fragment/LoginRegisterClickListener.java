/*
 * Forwards a tap on the login screen's register control to the LoginFragment listener's
 * newRegisterGateway, with no further checks.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public LoginRegisterClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.loginFragment.listener.newRegisterGateway();
    }
}
