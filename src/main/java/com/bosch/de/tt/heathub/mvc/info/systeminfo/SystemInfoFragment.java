/*
 * Hosts the system info list: it inflates the layout, creates the adapter and the controller once
 * the view exists, and ties the controller's periodic refresh to the fragment being resumed.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.heathub.R;


public class SystemInfoFragment extends Fragment {

    /**
     * Controller class.
     */
    public SystemInfoController controller;

    /**
     * Inflate the Fragment.
     *
     * @param inflater           Layout inflater
     * @param container          View container
     * @param savedInstanceState State to restore
     * @return  View object
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_system_info, container, false);
    }

    @Override
    public void onPause() {
        // Refreshing stops before the fragment leaves the foreground, so no timer keeps polling
        // while the screen is hidden.
        controller.stopPeriodicRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        // onViewCreated runs before onResume, so the controller is already set when refreshing
        // starts; each resume starts a new timer.
        controller.startPeriodicRequests();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        final RecyclerView recyclerView = view.findViewById(R.id.rv_system_info);

        SystemInfoListAdapter adapter = new SystemInfoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);

        // The application context is passed instead of the activity, so the controller and its
        // timer thread hold no reference to the activity.
        Context context = requireActivity().getApplicationContext();
        // The controller builds its sections and fills the adapter inside its constructor, so the
        // list has content before the first refresh.
        controller = new SystemInfoController(adapter, context);
    }
}
