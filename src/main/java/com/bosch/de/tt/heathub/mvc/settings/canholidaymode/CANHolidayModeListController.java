/*
 * Loads the CAN holiday mode configuration of every heating circuit on the current gateway for a
 * list fragment. onCreateView inflates the layout and hides the add-holiday hint behind a progress
 * bar. It then starts one request per heating circuit, and every per-circuit ResponseCallback
 * shares one result list and one AsyncAwait. That AsyncAwait is sized to the circuit count and
 * carries its own ResponseCallback bound to this fragment and the same list.
 * setHolidayModeConfigurations stores a list on the fragment.
 */
package com.bosch.de.tt.heathub.mvc.settings.canholidaymode;

import androidx.fragment.app.Fragment;
import app.talneren.request.ResponseCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.AsyncAwait;


import java.util.ArrayList;
import java.util.List;

public class CANHolidayModeListController extends Fragment {

    public List<CANHolidayModeConfiguration> holidayModeConfigurations;
    public ListView listView;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.holiday_list_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.holidayListView);

        // Hide add holiday hint and display loading
        rootView.findViewById(R.id.holidays_add_holiday_hint).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.holiday_loading_progress_bar).setVisibility(View.VISIBLE);
        // Get holiday configurations from CAN
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        Gateway gateway = resourceManagerService.getCurrentGateway();

        List<HeatingCircuit> heatingCircuits = gateway.getHeatingCircuits();
        // This local list shadows the field: the per-circuit callbacks fill it and the completion
        // callback receives it, while the field itself stays unassigned here.
        List<CANHolidayModeConfiguration> holidayModeConfigurations = new ArrayList<>();
        // Sized to one pending result per heating circuit, for example 3 for a gateway with three
        // circuits.
        AsyncAwait asyncAwait = new AsyncAwait<>(heatingCircuits.size(),
                new ResponseCallback(9, this, holidayModeConfigurations));

        // Every circuit's callback gets the same list and AsyncAwait, so results from all circuits
        // collect in one place.
        for (HeatingCircuit circuit : heatingCircuits) {
            resourceManagerService.getCANHolidayModeConfiguration(circuit, new ResponseCallback(10, holidayModeConfigurations, asyncAwait));
        }

        // Wait on async call
        asyncAwait.await();

        return rootView;
    }

    public void setHolidayModeConfigurations(final List<CANHolidayModeConfiguration> holidayModeConfigurations) {
        this.holidayModeConfigurations = holidayModeConfigurations;
    }
}
