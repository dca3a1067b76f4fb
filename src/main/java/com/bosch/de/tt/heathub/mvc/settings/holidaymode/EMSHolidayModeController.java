/*
 * Drives the EMS holiday mode edit screen. instantiateView creates an EMSHolidayModeFragment with
 * the model, registers this controller as its listener and pushes it onto the back stack, and the
 * fragment later calls back to delete or update. Both callbacks build a configuration from the
 * model and send it to the resource manager service: CallbackDispatcher handles the delete result
 * and StepCallback the update result. setHolidayModeModel must run before instantiateView, which
 * hands the model over, and instantiateView must run before deleteHolidayMode, which needs the
 * stored activity.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import callbacks.CallbackDispatcher;

import app.talneren.request.StepCallback;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;


import holidaylist.HolidayFormAction;

public class EMSHolidayModeController implements EMSHolidayModeFragmentListener {

    public EMSHolidayModeModel model;
    public EMSHolidayModeFragment fragment;
    public EvlaZoController activity;

    @Override
    public void deleteHolidayMode(final EMSHolidayModeFragment fragment, final EMSHolidayModeModel model) {
        // Only the HolidayMode part of the built configuration is sent for deletion.
        HolidayModeConfiguration configuration = model.buildConfiguration();

        // UI feedback is posted to the main thread before the request starts.
        activity.runOnUiThread(new HolidayFormAction(this, 0));

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        resourceManagerService.deleteEMS2HolidayMode(configuration.getHolidayMode(), new CallbackDispatcher(this, 12));
    }

    public void instantiateView(final EvlaZoController activity) {
        this.activity = activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragment = new EMSHolidayModeFragment();
        fragment.setHolidayModeModel(model);
        fragment.setEmsHolidayModeFragmentListener(this);
        String fragmentName = fragment.getClass().getName();

        // The class name serves as both back-stack entry and tag, so Back returns to whatever
        // occupied fragmentRootLayout before the replace.
        fragmentTransaction.addToBackStack(fragmentName);
        fragmentTransaction.replace(R.id.fragmentRootLayout, fragment, fragmentName);
        fragmentTransaction.commit();
    }

    public void setHolidayModeModel(final EMSHolidayModeModel emsHolidayMode) {
        this.model = emsHolidayMode;
    }

    @Override
    public void updateHolidayMode(final EMSHolidayModeFragment fragment, final EMSHolidayModeModel model) {
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        EMSHolidayModeConfiguration holidayModeConfiguration = model.buildConfiguration();
        HolidayMode holidayMode = holidayModeConfiguration.getHolidayMode();
        // StepCallback gets this controller, the model, the service and the holiday mode so that
        // it can handle the response.
        resourceManagerService
                .setEMSHolidayModeConfiguration(holidayModeConfiguration,
                        new StepCallback(this, model, resourceManagerService,
                                holidayMode, 11));
    }
}
