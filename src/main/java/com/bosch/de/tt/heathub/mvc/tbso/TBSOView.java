package com.bosch.de.tt.heathub.mvc.tbso;

import androidx.fragment.app.FragmentActivity;
import app.controller.UiTaskRunnable;

import android.app.Activity;
import android.content.Context;

import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;


import app.fenlano.DispatchRunnable;
import app.fenlano.ManagementLayoutRunnable;

/**
 * Every update looks up its fragment by screen tag and posts the work to the UI thread, so these
 * methods can be called from result callbacks. The context must be both an Activity and a FragmentActivity, or
 * the casts throw ClassCastException.
 */
public class TBSOView extends EvlaZoView {
    /**
     * This instance holds a reference to the activity context, mostly required to retrieve the
     * fragment manager and to run tasks on the UI thread.
     * @see Activity#runOnUiThread(Runnable)
     */
    public final Context context;

    /**
     * This method is the constructor method for the class.
     * @param context an {@link Activity} context instance.
     */
    public TBSOView(Context context) {
        this.context = context;
    }

    /**
     * Does nothing; screens are updated through the specific show, hide and refresh methods below.
     */
    @Override
    public void refresh(EvlaZoModel model, boolean reset) {
    }

    /**
     * This method hides the management fragment holder on the UI thread.
     * @see ManagementLayoutRunnable
     * @see Activity#runOnUiThread(Runnable)
     */
    public void hideManagementFragmentHolder() {
        // The fragment is looked up by tag on every call, so the instance currently attached is
        // used.
        TBSOManagementFragment fragment = (TBSOManagementFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        // When no fragment carries the tag, the update is skipped without notice.
        if (fragment != null) {
            ((Activity) context).runOnUiThread(new ManagementLayoutRunnable(fragment, 0));
        }
    }

    /**
     * This method passes an updated version of the configuration to the management screen.
     * @param configuration a {@link TBSOConfiguration} payload that will be used to update the
     *                      management fragment's options.
     * @see DispatchRunnable
     * @see Activity#runOnUiThread(Runnable)
     */
    public void refreshManagementFragment(TBSOConfiguration configuration) {
        TBSOManagementFragment fragment = (TBSOManagementFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        if (fragment != null) {
            ((Activity) context).runOnUiThread(new DispatchRunnable(
                    1, fragment, configuration));
        }
    }

    /**
     * This method refreshes the subscription fragment on the UI thread, according to the provided
     * {@link TBSOModel} instance.
     * @param model a <code>TBSOModel</code> payload.
     * @see UiTaskRunnable
     * @see Activity#runOnUiThread(Runnable)
     */
    public void refreshSubscriptionFragment(TBSOModel model) {
        TBSOSubscriptionFragment fragment = (TBSOSubscriptionFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.SUBSCRIPTION.toString());
        if (fragment != null) {
            ((Activity) context).runOnUiThread(new UiTaskRunnable(
                    this, fragment, model, 13));
        }
    }

    /**
     * This method shows the management fragment holder on the UI thread.
     * @see ManagementLayoutRunnable
     * @see Activity#runOnUiThread(Runnable)
     */
    public void showManagementFragmentHolder() {
        TBSOManagementFragment fragment = (TBSOManagementFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        if (fragment != null) {
            ((Activity) context).runOnUiThread(new ManagementLayoutRunnable(fragment, 1));
        }
    }

}
