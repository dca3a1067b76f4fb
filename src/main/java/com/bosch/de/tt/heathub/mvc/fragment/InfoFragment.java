package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.listutil.ListAdapter;
import com.bosch.de.tt.heathub.util.listutil.ListItem;


import java.util.List;

/**
 * Fragment containing the view for system information.
 */
public class InfoFragment extends Fragment {

    /**
     * The host activity must implement this. It is called on every onCreateView, once listView is
     * ready.
     */
    public interface InfoFragmentListener {
        void infoFragmentCreated();
    }

    public ListView listView;

    public InfoFragmentListener listener;

    public ListAdapter listAdapter;

    public View rootView;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface.
        try {
            // Keep the host as listener so we can send events to it
            listener = (InfoFragmentListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement SystemInfoListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // A view reused from an earlier creation must be detached from its old parent first.
        // Adding a view that still has a parent throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // If inflation fails, the view from the previous creation is kept.
        try {
            rootView = inflater.inflate(R.layout.fragment_info, container, false);
        } catch (InflateException e) {
            /* keep the previously created view */
        }

        listView = (ListView) rootView.findViewById(R.id.list_view_info);
        // List rows have no click action.
        listView.setOnItemClickListener(null);

        // The host is notified only after listView is assigned, so it can call
        // refreshSystemInformation right away.
        listener.infoFragmentCreated();

        return rootView;
    }

    /**
     * Updates the listView with the newly fetched system information data.
     *
     * @param content the list items to display
     */
    @SuppressWarnings("deprecation")
    public void refreshSystemInformation(final List<ListItem> content) {
        // The first call creates and sets the adapter, and later calls only swap its data. Any
        // exception, for example getActivity() returning null after detach, leaves the list
        // unchanged.
        try {
            if (listView.getAdapter() == null) {
                listAdapter = new ListAdapter(getActivity().getBaseContext(), content);
                listView.setAdapter(listAdapter);
            } else {
                // only reload the content
                listAdapter.setData(content);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
