/*
 * Forwards a click on the view it is attached to as a demo-login request to the listener held by
 * the given login fragment.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

public final class DemoLoginClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public DemoLoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        loginFragment.listener.onDemoLogin();
    }
}
