/*
 * Translates taps on the action bar's buttons into ActionBarAction events for the owning
 * ActionBarFragment's actionBarListener. onClick matches the clicked view's id against the add,
 * alternative home, extra DHW, remove and edit ids, and forwards exactly one action for each
 * matching tap.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.util.Log;
import android.view.View;

import com.bosch.de.tt.heathub.R;

public final class ActionBarClickListener implements View.OnClickListener {
    /**
     * Owning fragment; its actionBarListener field is read on every click, so it must be set
     * before the first tap reaches this listener.
     */
    public final ActionBarFragment actionBarFragment;

    public ActionBarClickListener(ActionBarFragment actionBarFragment) {
        this.actionBarFragment = actionBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An id outside the five handled cases is only logged under the "ActionBarFragment" tag
        // and no action is sent, so each new button needs its own case here.
        switch(view.getId()) {
            case R.id.add:
                ActionBarFragment actionBarFragment = this.actionBarFragment;
                actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.ADD_PRESSED);
                return;
            case R.id.alternative_home:
                actionBarFragment = this.actionBarFragment;
                actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.ALTERNATIVE_HOME_PRESSED);
                return;
            case R.id.extra_dhw:
                actionBarFragment = this.actionBarFragment;
                actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.EXTRA_DHW);
                return;
            case R.id.remove:
                actionBarFragment = this.actionBarFragment;
                actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.REMOVE_PRESSED);
                return;
            case R.id.edit:
                actionBarFragment = this.actionBarFragment;
                actionBarFragment.actionBarListener.onActionBarAction(ActionBarFragment.ActionBarAction.EDIT_PRESSED);
                return;
            default:
                Log.e("ActionBarFragment", "Unsupported click event on -> " + view.getId());
                return;
        }
        
    }
}
