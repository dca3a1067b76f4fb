/*
 * Lists the circuits of the current gateway and opens a TemperatureLevelController for the one
 * that is tapped. For a heat-pump system the heating circuits are copied into a new list; for any
 * other system the gateway's main circuit list is used as returned. The same list backs the
 * adapter and the click lookup, so a list position maps straight to a circuit.
 */
package com.bosch.de.tt.heathub.mvc.temperaturelevel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.mvc.fragment.CircuitListAdapter;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.service.ServiceFactory;


import java.util.ArrayList;
import java.util.List;

public class TemperatureLevelListController extends Fragment implements AdapterView.OnItemClickListener{

    public ListView listView;
    /**
     * Raw list shared by the adapter and onItemClick; elements are cast to Circuit when clicked.
     */
    public List circuits;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_list, null);
        listView = (ListView) parent.findViewById(R.id.list);

        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        if (gateway.getSystemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
            circuits = new ArrayList<Circuit>();
            circuits.addAll(gateway.getHeatingCircuits());
        } else {
            circuits = gateway.getMainCircuits();
        }

        CircuitListAdapter circuitListAdapter = new CircuitListAdapter(getContext(), circuits);
        listView.setAdapter(circuitListAdapter);
        listView.setOnItemClickListener(this);
        return parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TemperatureLevelController levelController = new TemperatureLevelController();
        Circuit currentCircuit = (Circuit) circuits.get(position);
        levelController.setCircuit(currentCircuit);
        // Requires the host activity to be a SettingsController.
        FragmentManager fragmentManager = ((SettingsController) getActivity()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The detail fragment replaces the list in R.id.content and is put on the back stack, so
        // Back returns to this list.
        transaction.replace(R.id.content, levelController, "temperature_level_details");
        transaction.addToBackStack("temperature_level_details");
        transaction.commit();
    }
}
