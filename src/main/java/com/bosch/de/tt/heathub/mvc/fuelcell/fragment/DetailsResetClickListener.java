/*
 * Reacts to the details page's reset button: it builds the reset message from resources and posts
 * a DialogLauncher to the UI thread. It hands the launcher a ResetCallback that leads back to the
 * fragment's listener.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import app.dialog.DialogLauncher;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;

public final class DetailsResetClickListener implements View.OnClickListener
{
    /**
     * ResetCallback reaches the fragment's listener through this field.
     */
    public final FuelCellDetailsFragment fragment;

    public DetailsResetClickListener(FuelCellDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        FragmentActivity activity = this.fragment.getActivity();
        String string = fragment.getResources().getString(R.string.reset_dialog_message);
        ResetCallback resetCallback = new ResetCallback(this);

        activity.runOnUiThread(new DialogLauncher(activity, string, "", resetCallback, 0));
    }
}
