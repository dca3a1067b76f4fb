/*
 * Implements a single click handler whose behaviour is picked by the integer kind: close a button
 * dialog and pass the click on, hide the temperature-level loading view and go back, start a demo
 * login, store a cache flag and close a dialog, or delete a program switch point. Both
 * constructors fill the same three fields, so the objects passed in must match the casts of the
 * branch that kind selects. A mismatch shows up only at click time, as a ClassCastException.
 */
package app.controller;

import androidx.fragment.app.FragmentActivity;
import android.app.DialogFragment;
import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.cache.Cache;
import com.bosch.de.tt.heathub.cache.CacheItem;
import com.bosch.de.tt.heathub.exception.EvlazoException;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.heathub.mvc.welcome.WelcomeController;
import com.bosch.de.tt.heathub.service.SessionCacheService;
import com.bosch.de.tt.heathub.util.LoginUtils;

import ui.UiUtils;


import app.dialog.ButtonDialogFragment;

import dialog.ShowDialogRunnable;

import demo.DemoLoginCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that performs one of several actions, chosen by {@link #kind}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 have their own cases; any other value falls to the default branch, which
     * deletes a switch point.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public DispatchClickListener(int index, Object primary, Object secondary) {
        this.kind = index;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Case 0 dismisses the dialog before forwarding the click. A null secondary
                // listener just means the click only closes the dialog.
                DialogFragment fragment = (ButtonDialogFragment) this.primary;
                View.OnClickListener listener = (View.OnClickListener) this.secondary;
                fragment.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            case 1: {
                TemperatureLevelController controller = (TemperatureLevelController) this.primary;
                FragmentActivity hostActivity = (FragmentActivity) this.secondary;
                controller.levelView.hideLoading();
                hostActivity.onBackPressed();
                return;
            }
            case 2: {
                WelcomeController ctr = (WelcomeController) this.primary;
                List list = (List) this.secondary;
                // Case 2 logs in directly only when exactly one display name comes back, and then
                // it uses the first raw list entry, not the display name. Zero or several names go
                // to the selection dialog, which is posted to the UI thread with a
                // DemoLoginCallback over the same list.
                ArrayList displayNames = new ArrayList(LoginUtils.dumpDisplayNames(ctr, list));
                if (displayNames.size() == 1) {
                    LoginUtils.performDemoLoginOperation(ctr, (String) list.get(0));
                } else {
                    ctr.runOnUiThread(new ShowDialogRunnable(ctr.getString(R.string.demo_select_title), UiUtils.toArrayList(displayNames), new DemoLoginCallback(ctr, list, 0), ctr, 2));
                }
                return;
            }
            case 3: {
                Cache cache = (SessionCacheService) this.secondary;
                DialogFragment fragment = (ButtonDialogFragment) this.primary;
                // Case 3 writes Boolean.TRUE under this fixed key, and only after that closes the
                // dialog.
                cache.setValue(new CacheItem<>(Boolean.TRUE), "cacheKeyTBSOInfoPresented");
                fragment.dismiss();
                return;
            }
            default: {
                EditProgramController editProgramController = (EditProgramController) this.secondary;
                ButtonDialogFragment buttonDialogFragment = (ButtonDialogFragment) this.primary;
                try {
                    // The selected switch point is deleted and the program saved; a
                    // EvlazoException is shown as a warning, and the dialog closes in every case.
                    editProgramController.switchProgram.deleteSwitchPoint(editProgramController.selectedSwitchPoint);
                    editProgramController.saveSwitchProgram();
                } catch (EvlazoException e) {
                    editProgramController.showWarningDialog(e);
                } finally {
                    buttonDialogFragment.dismiss();
                }
                return;
            }
        }
    }

    /**
     * Gives the same result as the first constructor with the arguments reordered: the dialog
     * always becomes primary and the first argument becomes secondary.
     */
    public DispatchClickListener(Object secondary, ButtonDialogFragment dialog, int index) {
        this.kind = index;
        this.secondary = secondary;
        this.primary = dialog;
    }
}
