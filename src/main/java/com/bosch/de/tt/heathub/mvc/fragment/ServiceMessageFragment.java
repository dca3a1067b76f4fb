/*
 * Shows service messages as a list with a detail panel over it. The host implements
 * ServiceMessageListener and supplies data through refreshServiceMessage, while row taps go to
 * ItemClickHandler. displayInfoServiceMessage switches to the detail panel, marks the message read
 * and stores it. onDetailView tracks which panel is visible, onBackPressed returns to the list,
 * and selectedMessage survives view recreation so the detail is shown again.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.ItemClickHandler;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;

import java.util.List;
import java.util.Locale;

public class ServiceMessageFragment extends Fragment {

  public ListView serviceMessageList;
  public ServiceMessage selectedMessage;
  
  public ServiceMessageListener listener;
  
  public TextView emptyMessageView;
  public RelativeLayout listContainer;
  public RelativeLayout detailContainer;

  public TextView codeText;
  public TextView messageText;
  /**
   * True while the detail panel is shown; refreshServiceMessage uses it to decide which container
   * to reveal.
   */
  public boolean onDetailView = false;

  public View rootView;

  public interface ServiceMessageListener {
    void serviceMessageFragmentCreated();

    void storeServiceMessage(ServiceMessage sm);
 
  }
  
  /**
   * Method to display the selected info message
   *
   * @param sm
   *          - message to be displayed
   */
  public void displayInfoServiceMessage(ServiceMessage sm) {
    // Stored before the checks so that a message chosen while detached is shown when onCreateView
    // next runs.
    selectedMessage = sm;
    if (getActivity() == null || sm == null) {
      return;
    }
    listContainer.setVisibility(View.INVISIBLE);
    detailContainer.setVisibility(View.VISIBLE);
    onDetailView = true;
    
    // The code line is the localized prefix followed by the code, joined with one space.
    codeText.setText(String.format(Locale.ENGLISH, "%s %s", getString(R.string.service_message_error_prefix), sm.getCode()));
    messageText.setText(sm.getDisplayText(requireContext()));

    sm.setRead(true);
    listener.storeServiceMessage(sm);
    // After the read state is stored, the listener gets the same created callback that is sent at
    // view creation.
    listener.serviceMessageFragmentCreated();
  }
  
  public boolean isOnDetailView() {
    return onDetailView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.listener = (ServiceMessageListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement ServiceMessageListener");
    }
  }
  
  public void onBackPressed() {
    listContainer.setVisibility(View.VISIBLE);
    detailContainer.setVisibility(View.INVISIBLE);
    onDetailView = false;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A root from an earlier view creation is detached from its old parent before a fresh one is
    // inflated.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null)
        parent.removeView(rootView);
    }
    try {
      rootView = inflater.inflate(R.layout.fragment_service_message, container, false);
    } catch (InflateException e) {
    }
    listContainer = (RelativeLayout) rootView.findViewById(R.id.listContainer);
    detailContainer = (RelativeLayout) rootView.findViewById(R.id.detailedContainer);
    codeText = (TextView) rootView.findViewById(R.id.hed_sm_code_text);
    messageText = (TextView) rootView.findViewById(R.id.txt_sm_info_text);

    emptyMessageView = (TextView) rootView.findViewById(R.id.emptyServiceMessageText);

    serviceMessageList = (ListView) rootView.findViewById(R.id.service_msg_list);
    serviceMessageList.setOnItemClickListener(new ItemClickHandler(this, 3));
    // With a remembered selection the detail view is restored; otherwise only the created callback
    // is sent.
    if (selectedMessage != null) {
      displayInfoServiceMessage(selectedMessage);
    } else {
      listener.serviceMessageFragmentCreated();
    }
    return rootView;
  }

  public void refreshServiceMessage(List<ServiceMessage> messages) {
    // Null or empty input shows only the empty message text and leaves the current adapter in
    // place.
    if (messages == null || messages.isEmpty()) {
      showNoDataMessage();
      return;
    }
    // A new adapter is built on each refresh.
    ServiceMessageAdapter mAdapter = new ServiceMessageAdapter(getActivity().getBaseContext(), messages);
    serviceMessageList.setAdapter(mAdapter);
    emptyMessageView.setVisibility(View.INVISIBLE);
    if (onDetailView) {
      detailContainer.setVisibility(View.VISIBLE);
    } else {
      listContainer.setVisibility(View.VISIBLE);
    }
  }
  
  public void showNoDataMessage() {
    listContainer.setVisibility(View.INVISIBLE);
    detailContainer.setVisibility(View.INVISIBLE);
    emptyMessageView.setVisibility(View.VISIBLE);
  }
  
}
