/*
 * Lists the holiday modes handed over through setHolidayModes, one row per mode showing its date
 * text and an arrow, or shows an empty-state text when there are none. The views are looked up and
 * the list rebuilt on every onResume, so the list must be set before the fragment resumes. Row
 * clicks and the add button are handled by external listener classes that receive this fragment
 * and a code number.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.dialog.ItemClickHandler;

import com.bosch.de.tt.heathub.HolidayModeUtil;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListFragmentListener;
import com.bosch.de.tt.heathub.util.listutil.ListAdapter;
import com.bosch.de.tt.heathub.util.listutil.ListBuilder;
import com.bosch.de.tt.heathub.util.listutil.ListItem;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.listener.ApplianceClickListener;

import java.util.ArrayList;
import java.util.List;

public class EMSHolidayModeListFragment extends Fragment {

  public List<HolidayMode> getHolidayModes() {
    return this.holidayModes;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = inflater.inflate(R.layout.fragment_ems_holiday_list, container, false);
    return this.rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    this.listLayout = (RelativeLayout) this.rootView.findViewById(R.id.listLayout);
    this.modeListView = (ListView) this.rootView.findViewById(R.id.modeListView);
    this.emptyText = (BoschTextView) this.rootView.findViewById(R.id.emptyText);
    this.addLayout = (RelativeLayout) this.rootView.findViewById(R.id.addLayout);
    this.addLayout.setOnClickListener(new ApplianceClickListener(this, 5));

    //Create a list of items that is shown in the list
    if (this.holidayModes.size() > 0) {
      this.listLayout.setVisibility(View.VISIBLE);
      this.emptyText.setVisibility(View.GONE);

      // With entries present, the add button is stretched to full width. With an empty list
      // (below) it shrinks to its content next to the empty-state text.
      RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) this.addLayout.getLayoutParams();
      l.width = ViewGroup.LayoutParams.MATCH_PARENT;
      this.addLayout.setLayoutParams(l);

      List<ListItem> items = new ArrayList<ListItem>();
      ListItem item;
      for (HolidayMode holidayModel : getHolidayModes()) {
        // Each mode becomes a row whose text comes from HolidayModeUtil.dateString. Rows keep the
        // list's order, so row positions match indexes into getHolidayModes().
        item = new ListBuilder().withText(HolidayModeUtil.dateString(holidayModel)).withArrow().build();
        items.add(item);
      }

      ListAdapter listAdapter = new ListAdapter(this.getActivity().getBaseContext(), items);
      this.modeListView.setAdapter(listAdapter);
      // ItemClickHandler gets this fragment and code 1, and can reach the clicked mode through
      // getHolidayModes().
      this.modeListView.setOnItemClickListener(new ItemClickHandler(this, 1));
    } else {
      this.listLayout.setVisibility(View.GONE);
      this.emptyText.setVisibility(View.VISIBLE);

      RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) this.addLayout.getLayoutParams();
      l.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.addLayout.setLayoutParams(l);
    }
  }

  public void setHolidayModes(List<HolidayMode> holidayModes) {
    this.holidayModes = holidayModes;
  }

  public void setListener(EMSHolidayModeListFragmentListener listener) {
    this.listener = listener;
  }

  public ListView modeListView;
  public List<HolidayMode> holidayModes;
  public EMSHolidayModeListFragmentListener listener;
  public BoschTextView emptyText;
  public RelativeLayout listLayout;
  public RelativeLayout addLayout;
  public View rootView;
}
