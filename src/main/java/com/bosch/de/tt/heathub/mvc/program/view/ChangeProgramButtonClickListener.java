/*
 * Forwards each click on the change-program button to the owning ChangeProgramView's listener,
 * passing that view along, and does nothing while no listener is set.
 */
package com.bosch.de.tt.heathub.mvc.program.view;

import android.view.View;

public final class ChangeProgramButtonClickListener
        implements View.OnClickListener {
    public final ChangeProgramView view;

    public ChangeProgramButtonClickListener(ChangeProgramView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        if (view.listener != null) {
            view.listener.onChangeProgramButtonPressed(view);
        }
    }
}
