/*
 * Lists the scheduled EMS holiday modes and lets the user add or open one. instantiateView posts a
 * UI action, then waits on an AsyncAwait for two results: the allowed holiday mode IDs, fetched
 * only when not yet known, and the scheduled holiday modes. Adding picks the first allowed ID that
 * no existing mode uses and asks the service to create it; otherwise it shows a max-count dialog.
 * Selecting a mode loads its full configuration. createHolidayMode reads activity, holidayModes
 * and allowedHolidayModeIds, so these must be set beforehand.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import android.content.res.Resources;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeListFragment;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.ArrayList;
import java.util.List;

import holidaylist.HolidayListCallback;
import holidaylist.HolidayListDialogCallback;
import holidaylist.HolidayListAction;
import holidaylist.HolidayListFetchCallback;

import ui.DialogUtils;

public class EMSHolidayModeListController implements EMSHolidayModeListFragmentListener {

    public EvlaZoController activity;

    public EMSHolidayModeListFragment fragment;

    public List<HolidayMode> holidayModes;

    public List<String> allowedHolidayModeIds;

    @Override
    public void addNewHolidayMode(final EMSHolidayModeListFragment fragment) {
        createHolidayMode();
    }

    public final void createHolidayMode() {
        activity.runOnUiThread(new HolidayListAction(this, 0));

        // Collects the IDs in use so that the next loop can find a free one.
        List<String> existingHolidayModes = new ArrayList<>();
        for (HolidayMode holidayMode : holidayModes) {
            existingHolidayModes.add(holidayMode.getHolidayModeID());
        }

        String newHolidayModeId = null;
        // Picks the first allowed ID in list order that is unused; for example, with allowed IDs
        // A, B and C where A and C are used, the result is B.
        for (String id : allowedHolidayModeIds) {
            if (!existingHolidayModes.contains(id)) {
                newHolidayModeId = id;
                break;
            }
        }

        // Creation needs both fewer modes than allowed IDs and a free ID. Otherwise, including
        // when the allowed list is empty, the max-count dialog is shown.
        if (holidayModes.size() < allowedHolidayModeIds.size() && newHolidayModeId != null) {
            ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
            resourceManagerService.createNewHolidayModeConfiguration(newHolidayModeId, new HolidayListCallback(this, 0));
        } else {
            showMessage(R.string.holiday_settings_max_count_reached);
        }
    }

    public final void showMessage(final int messageId) {
        Resources resources = activity.getResources();
        // The message is resolved from the activity's resources and shown with
        // HolidayListDialogCallback handling the dialog.
        DialogUtils.showDialog(new HolidayListDialogCallback(this, 0), activity, resources.getString(messageId), false);
    }

    public void instantiateView(final EvlaZoController activity) {
        fragment = new EMSHolidayModeListFragment();
        this.activity = activity;

        activity.runOnUiThread(new HolidayListAction(this, 0));

        // Waits for the allowed holiday mode IDs and the scheduled holiday modes
        HolidayListCallback resultCallback = new HolidayListCallback(this, 1);
        // The count of two matches the two results waited on below: the allowed IDs and the
        // scheduled modes.
        AsyncAwait asyncAwait = new AsyncAwait<>(2, resultCallback);
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // Allowed IDs are kept across calls; when already present, one count is released at once
        // so the wait depends only on the scheduled-modes fetch.
        if (allowedHolidayModeIds == null) {
            resourceManagerService.getHolidayModeAllowedValues(new HolidayListFetchCallback(this, asyncAwait, 0));
        } else {
            asyncAwait.countDown();
        }

        resourceManagerService.getScheduledHolidayModes(new HolidayListFetchCallback(this, asyncAwait, 1));

        // Blocks the calling thread until both counts are released.
        asyncAwait.await();
    }

    @Override
    public void selectedHolidayMode(final EMSHolidayModeListFragment fragment, final HolidayMode holidayMode) {
        activity.runOnUiThread(new HolidayListAction(this, 0));

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // Fetches the full configuration of the tapped mode and passes it to HolidayListCallback
        // with code 2.
        resourceManagerService.getEMSHolidayModeConfiguration(holidayMode, new HolidayListCallback(this, 2));
    }

    public void setAllowedHolidayModeIDs(final List<String> allowedHolidayModeIDs) {
        this.allowedHolidayModeIds = allowedHolidayModeIDs;
    }

    public void setHolidayModes(List<HolidayMode> holidayModes) {
        this.holidayModes = holidayModes;
    }
}
