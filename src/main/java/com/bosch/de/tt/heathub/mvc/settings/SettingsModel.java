/*
 * Builds the ordered list of rows for the settings screen and runs the gateway personal-password
 * change with retries. setupSettingsList rebuilds settingsList from the gateway, bus type, system
 * type, feature flags and the selected consent country, then calls the listener with true.
 * getSettingsOrderList returns that list, so it stays null until setupSettingsList has run.
 * setPasswordForGateway hands this model, the gateway and the password to a
 * PasswordChangeCallback. handlePasswordChangeResult retries through setPasswordForGateway, using
 * the shared retryCount, and reports either a LoginException or success (the listener is called
 * with false).
 */
package com.bosch.de.tt.heathub.mvc.settings;

import app.util.AngleHelper;

import app.system.GcmTokenCallback;

import callbacks.PasswordChangeCallback;

import android.content.Context;
import android.content.res.Resources;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.LoginException;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.FeatureUtils;
import com.bosch.de.tt.heathub.util.listutil.ListBuilder;

import java.util.ArrayList;
import java.util.List;

public class SettingsModel extends EvlaZoModel {

    public final Context context;
    public final ResourceManagerService resourceManagerService;
    /**
     * Number of retries made so far for a failing password change; handlePasswordChangeResult sets
     * it back to 0 only when it gives up.
     */
    public int retryCount;
    public String value = ". . . ";
    /**
     * Each entry pairs a display row with the screen it opens; entries with
     * SettingsScreenType.ROOT are section headers built with withHeader.
     */
    public ArrayList<SettingsScreenItemType> settingsList;

    /**
     * Instantiates a new settings model.
     *
     * @param context the context
     */
    public SettingsModel(Context context) {
        this.context = context;
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    }

    /**
     * Gets the gateway.
     *
     * @return the gateway
     */
    public Gateway getGateway() {
        return resourceManagerService.getCurrentGateway();
    }

    /**
     * Gets the settings order list.
     *
     * @return the settings order list
     */
    public List<SettingsScreenItemType> getSettingsOrderList() {
        return settingsList;
    }

    /**
     * Sets the password for gateway.
     *
     * @param gateway the gate way
     * @param pwd     the pwd
     */
    public void setPasswordForGateway(final Gateway gateway, final String pwd) {
        ServiceFactory.getInstance().getAdministrationService().changePersonalPassword(gateway, pwd, new PasswordChangeCallback(this, gateway, pwd, 4));
    }

    /**
     * Sets the up settings list.
     */
    public void setupSettingsList() {
        final Resources res = context.getResources();
        final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        // A new list is built on every call, so calling setupSettingsList again replaces the rows
        // instead of appending duplicates.
        settingsList = new ArrayList<>();

        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        final Country selectedCountry = consentService.getSelectedCountry();

        // heating circuit
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withHeader(res.getString(R.string.settings_account_title)).build(), SettingsScreenType.ROOT));
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_heating_circuits))
                .withIcon(R.drawable.icon_main_heating_circuit).withArrow().build(), SettingsScreenType.EDIT_HEATING_CIRCUIT));

        // Requires a current gateway. The temperature level row is left out when an HMI800 Lite is
        // connected; every other row in this section is unaffected.
        if (!resourceManagerService.getCurrentGateway().isHMI800LiteConnected()) {
            // temperature level
            settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_account_temp_level))
                    .withIcon(R.drawable.icon_settings_temperature).withArrow().build(), SettingsScreenType.TEMPERATURE_LEVEL));
        }

        // appliance
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_account_appliance))
                .withIcon(R.drawable.icon_main_app_connected).withArrow().build(), SettingsScreenType.APPLIANCE));

        // holiday
        switch (resourceManagerService.systemBusType()) {
            // Only CAN and EMS2 buses get a holiday row, and each opens its own screen type; any
            // other bus type gets no holiday row at all.
            case BUS_TYPE_CAN:
                settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.function_holiday))
                        .withIcon(R.drawable.icon_main_holiday).withArrow().build(), SettingsScreenType.SETTINGS_CAN_HOLIDAY_MODE));
                break;
            case BUS_TYPE_EMS2:
                settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.function_holiday))
                        .withIcon(R.drawable.icon_main_holiday).withArrow().build(), SettingsScreenType.SETTINGS_EMS_HOLIDAY_MODE));
                break;
        }

        // ventilation
        if (FeatureUtils.hasFeatureLinkHRV() && selectedCountry != null && "DE".equals(selectedCountry.getCode())) {
            // The ventilation header and row are added only when the HRV feature is enabled and
            // the selected country code is exactly "DE". A null country skips them. This row has
            // no arrow.
            settingsList.add(new SettingsScreenItemType(new ListBuilder().withHeader(res.getString(R.string.label_ventilation)).build(), SettingsScreenType.ROOT));
            settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.tab_ventilation))
                    .withIcon(R.drawable.icon_tab_ventilation).build(), SettingsScreenType.VENTILATION));
        }

        // management settings
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withHeader(res.getString(R.string.settings_management_section_title)).build(), SettingsScreenType.ROOT));
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_account_factory_settings))
                .withIcon(R.drawable.icon_settings_revert).withArrow().build(), SettingsScreenType.FACTORY_RESET));
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_account_push_notification))
                .withIcon(R.drawable.icon_settings_mobile_push_notification).withArrow().build(), SettingsScreenType.PUSH_NOTIFICATION));

        // The TBSO block needs a heat pump system, non-demo mode and TBSO support from both
        // HeatHubData and the service. Its two rows are inserted at indices 0 and 1 instead of
        // appended, so they sit above the account header. Example: a list with 9 rows at this
        // point grows to 11, and the account header moves from index 0 to 2. The row text switches
        // to the alternate string when AngleHelper.alternateLabels is set.
        if (resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP
                && !ServiceFactory.getInstance().isDemo()
                && HeatHubData.hasTbsoSupport() && resourceManagerService.isTBSOSupported()) {
            settingsList.add(0, new SettingsScreenItemType(new ListBuilder().withHeader(res.getString(R.string.management_tbso)).build(), SettingsScreenType.ROOT));
            settingsList.add(1, new SettingsScreenItemType(new ListBuilder()
                    .withText(AngleHelper.alternateLabels ? context.getString(R.string.menu_tbso_settings_alternate) : context.getString(R.string.menu_tbso_settings))
                    .withIcon(R.drawable.icon_settings_tbso).withArrow().build(), SettingsScreenType.SMARTGRID));
        }

        // usage statistics
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.lable_usage_statistics)).withArrow().withIcon(R.drawable.icon_tab_statistics).build(), SettingsScreenType.USAGE_STATISTICS));

        // disconnect
        settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(res.getString(R.string.settings_disconnect_gateway)).withIcon(R.drawable.icon_settings_disconnect).build(), SettingsScreenType.DISCONNECT_GATEWAY));

        // contact, only shown when the selected country has a service contact site
        if (selectedCountry != null && selectedCountry.getServiceContactSite() != null) {
            settingsList.add(new SettingsScreenItemType(new ListBuilder().withText(context.getString(R.string.settings_info_contact)).withIcon(R.drawable.icon_tab_contact).build(), SettingsScreenType.CONTACT_US));
        }

        // The true flag marks a finished list build; the password flow calls the same listener
        // method with false.
        listener.onSuccessNotification(true);
    }

    /**
     * Handle password change result.
     *
     * @param model           the model
     * @param pGway           the gway
     * @param pPass           the pass
     * @param error           the error
     * @param currentGateWay the current gate way
     */
    public static void handlePasswordChangeResult(final SettingsModel model, final Gateway pGway, final String pPass, final Error error, final Gateway currentGateWay) {
        Gateway updatedGateway;
        // Retries happen while retryCount is below 3. Failures seen with counts 0, 1 and 2 each
        // trigger a retry, so there are up to four attempts in all. The fourth failure, seen with
        // count 3, resets the count and reports the error. Each retry sends the same gateway and
        // password again.
        if (error != null) {
            if (model.retryCount < 3) {
                model.retryCount++;
                model.setPasswordForGateway(pGway, pPass);
            } else {
                model.retryCount = 0;
                // An ApiError passes its code into the LoginException; any other error type is
                // reported with code 0.
                if (error instanceof ApiError) {
                    final ApiError cError = (ApiError) error;
                    model.listener.onErrorNotification(new LoginException(cError.getCode()));
                } else {
                    model.listener.onErrorNotification(new LoginException(0));
                }
            }
            return;
        }

        // On success the new password is first stored on the gateway the change was requested for.
        pGway.setPersonalPassword(pPass);

        // The current gateway is read again from the service because it may be a different object
        // from pGway.
        updatedGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();

        // Only when the reported gateway has the same id as the service's current gateway is the
        // password copied onto that instance and a reconnect started with currentGateWay. A change
        // for another gateway only updates pGway.
        if (currentGateWay.getGatewayId().equals(updatedGateway.getGatewayId())) {
            updatedGateway.setPersonalPassword(pPass);
            model.resourceManagerService.connectToGateway(currentGateWay, false, new GcmTokenCallback(0));
        }

        model.listener.onSuccessNotification(false);
    }

}
