/*
 * Shows and applies the CAN holiday mode setting for one configuration. newInstance stores the
 * configuration on a new fragment. onCreateView builds a CANHolidayModeView, pushes the stored
 * configuration into it and registers this fragment as its listener. When the view asks for a
 * configuration to be applied, the fragment swaps the delete label for a progress bar and passes
 * the configuration to the resource manager service, with a ResultDispatcher handling the answer.
 */
package com.bosch.de.tt.heathub.mvc.settings.canholidaymode;

import androidx.fragment.app.Fragment;
import app.controller.ResultDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.service.ServiceFactory;


public class CANHolidayModeController extends Fragment implements CANHolidayModeView.CANHolidayModeViewListener {

    public CANHolidayModeView view;
    public CANHolidayModeConfiguration configuration;

    public static CANHolidayModeController newInstance(final CANHolidayModeConfiguration configuration) {
        CANHolidayModeController fragment = new CANHolidayModeController();
        fragment.configuration = configuration;

        if (fragment.view != null) {
            fragment.view.setConfiguration(configuration);
        }
        return fragment;
    }

    @Override
    public void applyHolidayModeConfiguration(final CANHolidayModeConfiguration desiredConfig) {
        // The view is dereferenced here, so onCreateView must already have created it; the
        // progress bar stays until the ResultDispatcher handles the result.
        view.findViewById(R.id.deleteTextView).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.deleteProgressBar).setVisibility(View.VISIBLE);

        ServiceFactory.getInstance().getResourceManagerService().setCANHolidayModeConfiguration(desiredConfig, new ResultDispatcher(this, 4));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context no view is built and null is returned to the fragment framework.
        if (getContext() != null) {
            view = new CANHolidayModeView(getContext());

            if (configuration != null) {
                view.setConfiguration(configuration);
            }

            view.setListener(this);
        }
        return view;
    }
}
