/*
 * Shows a list of circuits and a detail form for entering a name with a confirmation field and a
 * save button. The hosting activity must implement EditHeatingCircuitListener; onAttach enforces
 * this, and onCreateView calls it back once the views exist. setCircuits supplies the data and
 * refreshCircuitList shows it. onBackPressed returns from the detail form to the list and clears
 * detailViewShown, which isOnDetailView reports.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import app.dialog.ItemClickHandler;
import app.dialog.LabelHolder;
import app.listeners.CircuitSaveListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;


import java.util.List;

public class EditHeatingCircuitFragment extends Fragment {

  public boolean isOnDetailView() {
    return detailViewShown;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host activity that does not implement the listener fails here with a ClassCastException
      // naming the activity, instead of failing later at the callback.
      listener = (EditHeatingCircuitListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement EditHeatingCircuitListener");
    }
  }

  public void onBackPressed() {
    listLayout.setVisibility(View.VISIBLE);
    // INVISIBLE hides the detail form but keeps its layout space.
    detailLayout.setVisibility(View.INVISIBLE);
    detailViewShown = false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A root view from an earlier creation is detached from its old parent first, because a view
    // cannot be added to a second parent.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup)rootView.getParent();
      if (parent != null)
        parent.removeView(rootView);
    }
    try {
      rootView = inflater.inflate(R.layout.fragment_edit_heating_circuit, container, false);
    } catch (InflateException e) {
    }
    listLayout = rootView.findViewById(R.id.listLayout);

    detailLayout = rootView.findViewById(R.id.detailLayout);
    nameEditText = rootView.findViewById(R.id.enterNameEditText);
    confirmEditText = rootView.findViewById(R.id.confirmEditText);
    TextView messageTextView = rootView.findViewById(R.id.errorMessageTextView);
    // The LabelHolder wraps the error message view and is shared by the save listener and the name
    // watcher, so both report into the same label.
    LabelHolder labelHolder = new LabelHolder(getActivity().getApplicationContext(), messageTextView);
    LinearLayout button = rootView.findViewById(R.id.saveButton);
    button.setOnClickListener(new CircuitSaveListener(this, labelHolder));

    // The name field is checked for emptiness on every text change.
    FormValidationTextWatcher nameTextWatcher =
        new FormValidationTextWatcher(labelHolder, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, nameEditText);
    nameEditText.addTextChangedListener(nameTextWatcher);

    circuitListView = rootView.findViewById(R.id.circuitListView);
    circuitListView.setOnItemClickListener(new ItemClickHandler(this, 2));

    // The callback runs only after circuitListView is assigned, so refreshCircuitList can be
    // called from inside it.
    listener.editHeatingCircuitFragmentCreated();

    int id = rootView.getId();
    return rootView;
  }

  /**
   * Builds a new adapter from the current circuits on each call; setCircuits must have been called
   * before this.
   */
  public void refreshCircuitList() {
    CircuitListAdapter circuitListAdapter = new CircuitListAdapter(getContext(), circuits);
    circuitListView.setAdapter(circuitListAdapter);
  }

  public void setCircuits(List<Circuit> circuits) {
    this.circuits = circuits;
  }

  public interface EditHeatingCircuitListener {
    void editHeatingCircuitFragmentCreated();
  }

  public EditHeatingCircuitListener listener;
  public RelativeLayout detailLayout;
  public RelativeLayout listLayout;
  public EditText nameEditText;
  public EditText confirmEditText;
  public ListView circuitListView;
  public List circuits;
  public View rootView;

  public String selectedPathId;

  public boolean detailViewShown = false;
}
