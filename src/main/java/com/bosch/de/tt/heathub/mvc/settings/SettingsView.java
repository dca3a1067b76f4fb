/*
 * Shows the settings model on the hosting activity and refreshes the fragments opened for
 * individual settings screens. The context is cast to FragmentActivity, Activity and
 * SettingsController, so it must be all three. refresh stores the model and posts the list rows.
 * refreshSreen reads that stored model in its APPLIANCE branch, so refresh must have run first.
 * Fragment and list updates are posted with runOnUiThread, while the toasts in refreshSreen are
 * shown directly.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import androidx.fragment.app.FragmentActivity;
import ui.ListUpdateRunnable;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.info.UiUpdateRunnable;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import v3.FragmentUpdateRunnable;


import java.util.ArrayList;
import java.util.List;

import program.ProgramTimeCallback;

/**
 * View logic for SettingsController
 */
public class SettingsView extends EvlaZoView {

    public final Context context;
    /**
     * Set by refresh and read by refreshSreen; null until the first refresh.
     */
    public SettingsModel model;

    /**
     * Instantiates a new settings view.
     *
     * @param context the context
     */
    public SettingsView(final Context context) {
        this.context = context;
    }

    @Override
    public void refresh(final EvlaZoModel evlaZoModel, final boolean success) {
        model = (SettingsModel) evlaZoModel;
        final List<SettingsScreenItemType> setModels = model.getSettingsOrderList();
        // Only the ListItem of each entry is passed on, in the same order as getSettingsOrderList,
        // so the screen types are dropped here.
        final List<ListItem> settingModels = new ArrayList<>();
        for (SettingsScreenItemType settingsModel : setModels) {
            settingModels.add(settingsModel.getItem());
        }
        final ListView listSettings = (ListView) ((FragmentActivity) context).findViewById(R.id.settings_list);
        ((Activity) context).runOnUiThread(new ListUpdateRunnable(15, this, settingModels, listSettings, false));
    }

    /**
     * Refresh appliances fragment.
     */
    public void refreshAppliancesFragment() {
        // Fragments are found by the tag equal to their SettingsScreenType's toString(). When the
        // appliances fragment is not shown, the update is skipped, but the loading state is still
        // cleared below.
        final AppliancesFragment appliancesFragment = (AppliancesFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag(SettingsScreenType.APPLIANCE.toString());

        if (appliancesFragment != null) {
            ((Activity) context).runOnUiThread(new ProgramTimeCallback(appliancesFragment, 6));
        }

        refreshLoadingState(false);
    }

    /**
     * Refresh loading state.
     *
     * @param refreshing the refreshing
     */
    public synchronized void refreshLoadingState(final boolean refreshing) {
        ((Activity) context).runOnUiThread(new UiUpdateRunnable(this, refreshing, 3));
    }

    /**
     * Refresh sreen.
     *
     * @param settingsScreenType the settings screen type
     */
    public void refreshSreen(final SettingsScreenType settingsScreenType) {
        switch (settingsScreenType) {
            case EDIT_HEATING_CIRCUIT:
                final EditHeatingCircuitFragment view = (EditHeatingCircuitFragment) ((FragmentActivity) context).getSupportFragmentManager()
                        .findFragmentByTag(SettingsScreenType.EDIT_HEATING_CIRCUIT.toString());
                if (view != null) {
                    ((Activity) context).runOnUiThread(new FragmentUpdateRunnable(this, view, 21, false));
                }

                break;

            // APPLIANCE first clears the loading indicator and then shows a toast chosen by the
            // controller's current action. A null action shows nothing. APPLIANCE_SETPASSWORD
            // first passes the model's current gateway to the controller.
            case APPLIANCE:
                final Gateway currentGateway = model.getGateway();
                refreshLoadingState(false);

                final SettingsController controller = (SettingsController) context;
                final SettingsActionsType currentAction = controller.getCurrentAction();
                if (currentAction != null) {
                    switch (currentAction) {
                        case APPLICANCE_UPDATE_GATEWAY:
                            Toast.makeText(context, context.getString(R.string.gateway_meta_info_updated), Toast.LENGTH_SHORT).show();
                            break;

                        case APPLIANCE_SETPASSWORD:
                            controller.updateGateway(currentGateway);
                            Toast.makeText(context, context.getString(R.string.evlazo_password_change_success), Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            break;
                    }
                }

                break;

            default:
                // Do nothing.
                break;
        }
    }

    /**
     * Revert push notification action.
     */
    public void revertPushNotificationAction() {
        // Does nothing when no push notification fragment is registered under its tag.
        final PushNotificationsFragment pushNotificationsFragment = (PushNotificationsFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag(SettingsScreenType.PUSH_NOTIFICATION.toString());
        if (pushNotificationsFragment != null) {
            ((Activity) context).runOnUiThread(new ProgramTimeCallback(pushNotificationsFragment, 7));
        }
    }

}
