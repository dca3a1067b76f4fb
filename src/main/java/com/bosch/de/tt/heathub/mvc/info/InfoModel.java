/*
 * Holds the data behind the info screens: the root menu list, built by setupInfoList, and the
 * appliance details, rebuilt by fetchApplianceInfo. setupInfoList and addGatewayUuid both notify
 * the inherited listener, so the listener must be set before they run. fetchApplianceInfo uses the
 * firmware version from HeatHubData when it is already known and otherwise requests it from the
 * resource manager. Results come back through InfoModelCallback, and addGatewayUuid appends the
 * gateway UUID row. isSystemInfoScreen is a flag written from outside this class, and showScreen
 * resets it.
 */
package com.bosch.de.tt.heathub.mvc.info;

import android.content.Context;
import android.content.res.Resources;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.listutil.ListBuilder;
import com.bosch.de.tt.heathub.util.listutil.ListItem;

import java.util.ArrayList;
import java.util.List;

public class InfoModel extends EvlaZoModel {
    public final Context context;
    /**
     * Holds InfoScreenItemType entries in display order; InfoView builds its rows from them in
     * that same order.
     */
    public ArrayList infoList;
    public boolean isSystemInfoScreen = false;
    /**
     * Rows for the appliance screen. It is null until fetchApplianceInfo first runs and is
     * replaced by a new list on each call.
     */
    public ArrayList applianceInfoList;
    public final UserStatisticService userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    public final ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

    public InfoModel(final Context ctx) {
        context = ctx;
    }

    // Adds the received gateway UUID to the appliance info, or reports the failed request.
    public static void addGatewayUuid(final InfoModel model, final com.bosch.de.tt.heathub.callback.Error error, final String uuid) {
        // On success, the UUID row is appended after any rows added earlier and the listener is
        // notified. On failure, only the error message is reported to statistics under the
        // /gateway/uuid path, and the listener is not notified.
        if (error == null) {
            model.applianceInfoList.add(new ListBuilder()
                .withText(model.context.getString(R.string.title_gateway_uuid))
                .withValue(uuid)
                .disableClickable()
                .build());
            model.listener.onSuccessNotification(false);
        } else {
            model.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/uuid");
        }
    }

    public void fetchApplianceInfo() {
        // A new list on every call, so opening the screen again does not duplicate rows.
        applianceInfoList = new ArrayList<>();
        // With a cached firmware version, its row is added at once and only the hardware version
        // is requested (callback tag 1). Without it, the firmware version is requested first (tag
        // 0).
        if (HeatHubData.firmwareVersion != null) {
            applianceInfoList.add(new ListBuilder()
                .withText(context.getString(R.string.title_firmware_version))
                .withValue(HeatHubData.firmwareVersion)
                .build());
            resourceManagerService.getHardwareVersion(new InfoModelCallback(this, 1));
        } else {
            resourceManagerService.getFirmwareVersion(new InfoModelCallback(this, 0));
        }
    }

    /**
     * Returns the field itself, so it is null before the first fetch.
     */
    public List<ListItem> getApplianceInfoArrayList() {
        return applianceInfoList;
    }

    public List<InfoScreenItemType> getInfoList() {
        return infoList;
    }

    public void setupInfoList() {
        final Resources res = context.getResources();
        // Rebuilt from scratch, so a second call replaces the list instead of extending it.
        infoList = new ArrayList<>();
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withHeader(res.getString(R.string.category_system_info))
            .build(), InfoScreenType.HEADER));                           //  0: Header
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.label_appliance_info))
            .build(), InfoScreenType.APPLIANCE_INFO));                   //  1: APPLIANCE INFO
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.label_system_info))
            .build(), InfoScreenType.SYSTEM_INFO));                      //  2: SYSTEM INFO
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.service_messages_header))
            .build(), InfoScreenType.SERVICE_MESSAGES));                 //  3: SERVICE MESSAGES
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withHeader(res.getString(R.string.category_app_info) + " 3.10.2")
            .build(), InfoScreenType.HEADER));                           //  4: Header
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.label_imprint))
            .build(), InfoScreenType.IMPRINT));                          //  5: IMPRINT
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.label_legal_info))
            .build(), InfoScreenType.LEGAL_INFO));                       //  6: LEGAL INFO
        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        final List<Country> availableCountries = consentService.getAvailableCountries();
        // The country row appears only with two or more countries; a null or single-entry list
        // leaves it out. With the row, terms of use sits at index 8 and privacy policy at 9;
        // without it, they sit at 7 and 8.
        if (availableCountries != null && availableCountries.size() > 1) {
            infoList.add(new InfoScreenItemType(new ListBuilder()
                .withArrow()
                .withText(res.getString(R.string.country_info))
                .build(), InfoScreenType.INFO_COUNTRY));             //  7: INFO COUNTRY
        }
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.menu_terms_of_use))
            .build(), InfoScreenType.GENERAL_TERMS_CONDITIONS));         //  GENERAL TERMS CONDITIONS
        infoList.add(new InfoScreenItemType(new ListBuilder()
            .withArrow()
            .withText(res.getString(R.string.label_privacy_policy))
            .build(), InfoScreenType.INFO_PRIVACY_POLICY));              //  PRIVACY POLICY

        // Notifies with true once every entry is added; InfoController sets the listener before
        // calling this.
        listener.onSuccessNotification(true);
    }
}
