/*
 * Lets the user edit one heating holiday-mode entry held in an EMSHolidayModeModel: its dates, an
 * auto/off layout choice, an automatic or fixed-temperature heating choice, the main circuits it
 * covers and a hot-water mode. setHolidayModeModel must be called before onCreateView, which reads
 * the model, builds one row per main circuit of the current gateway and restores the screen from
 * the model's heating mode. applyHolidayMode and selectHcMode both write the model's heating mode
 * from the two shared fields selectedMode and hcModeType, so the stored mode reflects both
 * choices. Clicks go to separate listener classes that receive this fragment and a code number.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.CircuitSelectAllListener;
import app.listeners.HolidayModeClickListener;
import app.selector.SelectorSpinnerListener;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.DHWModeAdapter;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeFragmentListener;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeModel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

import app.check.CircuitCheckClickListener;
import app.util.HcModeChecks;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EMSHolidayModeFragment extends Fragment {
  /**
   * Records the auto/off choice in selectedMode, updates the two layouts and the temperature row,
   * and recomputes the model's heating mode from this choice plus hcModeType. The result is a 2x2
   * table: with hcModeType 1 the choices map to AUTO_SAT and OFF, and with hcModeType 2 they map
   * to FIX_TEMP and ECO. While hcModeType is still 0 the model is left unchanged.
   */
  public final void applyHolidayMode(int type) {
    selectedMode = type;

    // When HcModeChecks.isSame(1, type) holds, the auto layout is selected and the temperature row
    // is shown. Any other type selects the off layout and hides the row.
    if (HcModeChecks.isSame(1, type)) {
      this.autoModeLayout.setSelected(true);
      this.offModeLayout.setSelected(false);
      this.temperatureLayout.setVisibility(View.VISIBLE);

      if (this.hcModeType == 1) {
        this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
      } else if (this.hcModeType == 2) {
        this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
      }
    } else {
      this.autoModeLayout.setSelected(false);
      this.offModeLayout.setSelected(true);
      this.temperatureLayout.setVisibility(View.GONE);

      if (this.hcModeType == 1) {
        this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
      } else if (this.hcModeType == 2) {
        this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);
      }
    }

    // Both status lines are refreshed from string resources for the same type, using suffixes 1
    // and 2.
    firstStatusText.setText(getModeStatusText(type, 1));
    secondStatusText.setText(getModeStatusText(type, 2));
  }

  /**
   * Builds the resource name suffix from the type and resId, then looks it up under the
   * "holiday_mode_" prefix. For example, type 2 with resId 2 gives the suffix "absent_2", and type
   * 1 with resId 1 gives "present_1".
   */
  public final String getModeStatusText(int type, int resId) {
    String s;
    FragmentActivity fragmentActivity = getActivity();
    StringBuilder stringBuilder = new StringBuilder();
    // Only types 1 and 2 are accepted; any other value ends in a NullPointerException, so callers
    // must pass one of those two.
    switch (type) {
      case 1:
        s = "PRESENT";
        break;

      case 2:
        s = "ABSENT";
        break;

      default:
        throw null;
    }

    // Lowercasing uses Locale.ENGLISH so the resource name does not change with the device
    // language.
    return MapNamesUtils.getStringResourceByName(fragmentActivity, "holiday_mode_",
        stringBuilder.append(s.toLowerCase(Locale.ENGLISH)).append("_").append(resId).toString());
  }

  /**
   * Records the heating choice (1 automatic, 2 fixed temperature) in hcModeType, and sets the
   * radio buttons to match. The model's mode comes from this choice crossed with selectedMode:
   * with selectedMode 1, choice 1 gives AUTO_SAT and choice 2 gives FIX_TEMP; otherwise they give
   * OFF and ECO. Any other type changes nothing.
   */
  public final void selectHcMode(int type) {
    switch (type) {
      case 1:
        if (this.selectedMode == 1) {
          this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
        } else {
          this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
        }

        this.hcModeType = 1;
        this.autoRadioButton.setChecked(true);
        this.fixedRadioButton.setChecked(false);

        // The temperature row is disabled and not clickable under automatic mode, so a fixed
        // temperature can only be edited when choice 2 is active.
        this.temperatureLayout.setEnabled(false);
        this.temperatureLayout.setClickable(false);
        this.temperatureText.setEnabled(false);
        break;

      case 2:
        if (this.selectedMode == 1) {
          this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
        } else {
          this.holidayModel.setHcMode(EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);
        }

        this.hcModeType = 2;
        this.autoRadioButton.setChecked(false);
        this.fixedRadioButton.setChecked(true);

        this.temperatureLayout.setEnabled(true);
        this.temperatureLayout.setClickable(true);
        this.temperatureText.setEnabled(true);
        break;
    }
  }

  /**
   * The model must have a non-null fix temperature. Its value is printed with one decimal followed
   * by the tempUnit string, so 21 becomes "21.0" plus the unit, regardless of device locale.
   */
  public final void showFixTemperature(EMSHolidayModeModel holidayModel) {
    temperatureText.setText(String
        .format(Locale.ENGLISH, "%.01f %s", holidayModel.getFixTemperature().getValue(),
            getActivity().getString(R.string.tempUnit)));
  }

  /**
   * Shows the hot-water controls only when the current gateway has at least one DHW circuit. The
   * spinner is enabled only while a DHW circuit is assigned to the holiday mode.
   */
  public final void updateDhwMode(EMSHolidayModeModel holidayModel) {
    if (resourceManagerService.getCurrentGateway().getDhwCircuits().size() > 0) {
      boolean dhwCircuitAssignedToHolidayMode = holidayModel.isDHWCircuitAssignedToHolidayMode();
      dhwSpinner.setVisibility(View.VISIBLE);
      dhwLabel.setVisibility(View.VISIBLE);
      dhwSpinner.setEnabled(dhwCircuitAssignedToHolidayMode);

      // The spinner is positioned at the current mode's index in the allowed-values list, which is
      // the same list the adapter is built from in onCreateView. An undefined or missing mode
      // keeps the current selection.
      if (holidayModel.getDhwMode() != null && holidayModel
          .getDhwMode() != EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED
          && holidayModel.getDhwModeAllowedValues() != null) {
        dhwSpinner.setSelection(
            holidayModel.getDhwModeAllowedValues().indexOf(holidayModel.getDhwMode()));
      }
    } else {
      dhwSpinner.setVisibility(View.GONE);
      dhwLabel.setVisibility(View.GONE);
    }
  }

  public void setEmsHolidayModeFragmentListener(EMSHolidayModeFragmentListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The model must already be set: its dates and circuits are read below without null checks.
    this.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    this.rootView = inflater.inflate(R.layout.fragment_ems_holiday_mode, container, false);
    this.circuitContainer = (LinearLayout) this.rootView.findViewById(R.id.circuitContainer);
    this.hcModeSection = (LinearLayout) this.rootView.findViewById(R.id.hcModeSection);

    this.startDateText = (TextView) this.rootView.findViewById(R.id.startDateText);
    this.endDateText = (TextView) this.rootView.findViewById(R.id.endDateText);
    this.startDateLayout = (LinearLayout) this.rootView.findViewById(R.id.startDateLayout);
    this.endDateLayout = (LinearLayout) this.rootView.findViewById(R.id.endDateLayout);
    this.offModeLayout = (RelativeLayout) this.rootView.findViewById(R.id.offModeLayout);
    this.autoModeLayout = (RelativeLayout) this.rootView.findViewById(R.id.autoModeLayout);
    this.startTimeLayout = (RelativeLayout) this.rootView.findViewById(R.id.startTimeLayout);
    this.endTimeLayout = (RelativeLayout) this.rootView.findViewById(R.id.endTimeLayout);
    this.temperatureLayout = (RelativeLayout) this.rootView.findViewById(R.id.temperatureLayout);
    this.autoRadioButton = (RadioButton) this.rootView.findViewById(R.id.autoRadioButton);
    this.fixedRadioButton = (RadioButton) this.rootView.findViewById(R.id.fixedRadioButton);

    this.firstStatusText = (TextView) this.rootView.findViewById(R.id.firstStatusText);
    this.secondStatusText = (TextView) this.rootView.findViewById(R.id.secondStatusText);
    this.temperatureText = (TextView) this.rootView.findViewById(R.id.temperatureText);
    this.dhwSpinner = (Spinner) this.rootView.findViewById(R.id.dhwSpinner);
    this.dhwLabel = (TextView) this.rootView.findViewById(R.id.dhwLabel);

    this.summaryLayout = (RelativeLayout) this.rootView.findViewById(R.id.summaryLayout);
    this.deleteLayout = (RelativeLayout) this.rootView.findViewById(R.id.deleteLayout);

    // The pattern gives a two-digit day, the full month name and a four-digit year, in the
    // device's default locale.
    this.dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

    this.startDateText.setText(this.dateFormat.format(this.holidayModel.getStartDate().getTime()));
    this.endDateText.setText(this.dateFormat.format(this.holidayModel.getEndDate().getTime()));

    // Each clickable row gets its own code number, passed to HolidayModeClickListener together
    // with this fragment.
    this.startDateLayout.setOnClickListener(new HolidayModeClickListener(this, 2));
    this.endDateLayout.setOnClickListener(new HolidayModeClickListener(this, 3));
    this.autoModeLayout.setOnClickListener(new HolidayModeClickListener(this, 0));
    this.offModeLayout.setOnClickListener(new HolidayModeClickListener(this, 1));
    this.startTimeLayout.setOnClickListener(new HolidayModeClickListener(this, 6));
    this.endTimeLayout.setOnClickListener(new HolidayModeClickListener(this, 7));
    this.temperatureLayout.setOnClickListener(new HolidayModeClickListener(this, 8));
    // The main circuits of the current gateway decide which rows are built. Row i's view id is set
    // to i, so the id matches the circuit's index in this list.
    final List<Circuit> circuits =
        this.resourceManagerService.getCurrentGateway().getMainCircuits();
    // An extra bold "select all" row is placed first, but only when there are at least two
    // circuits; with one circuit allCircuitsRow stays null.
    if (circuits.size() > 1) {
      List<Circuit> mainCircuits =
          this.resourceManagerService.getCurrentGateway().getMainCircuits();
      this.allCircuitsRow =
          ((LayoutInflater) getActivity().getSystemService("layout_inflater"))
              .inflate(R.layout.listitem_circuit_with_checkbox, null);
      final TextView textView = allCircuitsRow.findViewById(R.id.circuitNameTextView);
      textView.setTypeface(null, Typeface.BOLD);
      final CheckBox chkCircuit = this.allCircuitsRow.findViewById(R.id.circuitCheckBox);
      this.allCircuitsRow
          .setOnClickListener(new CircuitSelectAllListener(chkCircuit, this, mainCircuits));
      if (this.circuitContainer != null) {
        this.circuitContainer.addView(allCircuitsRow);
      }
    }

    LayoutInflater circuitInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
    int size = circuits.size();
    for (int i = 0; i < size; i++) {
      View circuitRow = circuitInflater.inflate(R.layout.listitem_circuit_with_checkbox, null);
      TextView tv = (TextView) circuitRow.findViewById(R.id.circuitNameTextView);
      CheckBox chkCircuit = (CheckBox) circuitRow.findViewById(R.id.circuitCheckBox);
      // A circuit's box starts checked when the model's assigned circuits contain it.
      chkCircuit.setChecked(this.holidayModel.getAssignedToCircuits().contains(circuits.get(i)));
      tv.setText(
          ((Circuit) circuits.get(i)).getNameWithAbbreviationSeparatedWithDash(getContext()));
      circuitRow.setId(i);
      circuitRow.setOnClickListener(new CircuitCheckClickListener(chkCircuit, this, circuits));
      if (this.circuitContainer != null) {
        this.circuitContainer.addView(circuitRow);
      }
    }
    // The select-all box starts checked when the assigned count equals the circuit count. For
    // example, three circuits with three assigned gives a checked box, and three with two assigned
    // leaves it unchecked.
    if (this.holidayModel.getAssignedToCircuits().size() == circuits.size()
        && this.allCircuitsRow != null) {
      ((CheckBox) this.allCircuitsRow.findViewById(R.id.circuitCheckBox)).setChecked(true);
    }
    // The adapter and listener are attached only when the model supplies allowed DHW values;
    // updateDhwMode later decides visibility from the gateway.
    if (this.holidayModel.getDhwModeAllowedValues() != null) {
      dhwSpinner.setVisibility(View.VISIBLE);
      dhwLabel.setVisibility(View.VISIBLE);
      dhwSpinner.setAdapter(new DHWModeAdapter(getContext(),
          this.holidayModel.getDhwModeAllowedValues()));
      this.dhwSpinner.setOnItemSelectedListener(new SelectorSpinnerListener(this, 1));
    }
    this.summaryLayout.setOnClickListener(new HolidayModeClickListener(this, 4));
    // Deleting is offered only for an entry that is already saved. An unsaved entry gets no delete
    // listener and its delete row is hidden.
    if (this.holidayModel.isSaved()) {
      this.deleteLayout.setOnClickListener(new HolidayModeClickListener(this, 5));
    } else {
      this.deleteLayout.setVisibility(View.GONE);
    }
    startDateText.setText(dateFormat.format(holidayModel.getStartDate().getTime()));
    endDateText.setText(dateFormat.format(holidayModel.getEndDate().getTime()));

    // Restores the screen from the stored heating mode. applyHolidayMode runs first, and
    // selectHcMode then writes the mode back from selectedMode plus the radio choice. For example,
    // OFF gives applyHolidayMode(2), then selectHcMode(1) with selectedMode 2, which stores OFF
    // again. A mode not listed here leaves the layouts unselected.
    if (!this.holidayModel.isHMI800LiteConnected()) {
      switch (this.holidayModel.getHcMode()) {
        case EMS_HOLIDAY_MODE_HC_MODE_ECO:
          applyHolidayMode(2);
          selectedMode = 2;
          selectHcMode(2);
          break;

        case EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT:
          applyHolidayMode(1);
          selectedMode = 1;
          selectHcMode(1);
          break;

        case EMS_HOLIDAY_MODE_HC_MODE_OFF:
          applyHolidayMode(2);
          selectedMode = 2;
          selectHcMode(1);
          break;

        // FIX_TEMP also writes the stored temperature into the text, if one is present.
        case EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP:
          applyHolidayMode(1);
          selectedMode = 1;
          selectHcMode(2);
          if (this.holidayModel.getFixTemperature() != null) {
            showFixTemperature(this.holidayModel);
          }
          break;

        default:
          break;
      }

      updateDhwMode(this.holidayModel);
    } else {
      // With an HMI800Lite connection the whole heating-mode section is hidden and updateDhwMode
      // is not called.
      hcModeSection.setVisibility(View.GONE);
    }

    this.summaryLayout.setVisibility(View.VISIBLE);
    this.deleteLayout.setVisibility(!this.holidayModel.isSaved() ? View.GONE : View.VISIBLE);

    return this.rootView;
  }

  public void setHolidayModeModel(EMSHolidayModeModel holidayModel) {
    this.holidayModel = holidayModel;
  }

  public ResourceManagerService resourceManagerService;
  public EMSHolidayModeModel holidayModel;
  /**
   * Holds the auto/off choice (1 or 2) as set by applyHolidayMode; it is read by selectHcMode.
   */
  public int selectedMode;
  /**
   * Holds the heating choice (1 automatic, 2 fixed temperature) as set by selectHcMode. It is 0
   * until selectHcMode first runs, and applyHolidayMode reads it.
   */
  public int hcModeType;

  public LinearLayout circuitContainer;
  public LinearLayout hcModeSection;
  public RelativeLayout offModeLayout;
  public RelativeLayout autoModeLayout;
  public RelativeLayout deleteLayout;
  public RelativeLayout summaryLayout;
  public LinearLayout startDateLayout;
  public LinearLayout endDateLayout;
  public RelativeLayout startTimeLayout;
  public RelativeLayout endTimeLayout;
  public RelativeLayout temperatureLayout;
  public RadioButton autoRadioButton;
  public RadioButton fixedRadioButton;
  public TextView startDateText;
  public TextView endDateText;
  public TextView firstStatusText;
  public TextView secondStatusText;
  public TextView dhwLabel;
  public TextView temperatureText;
  public Spinner dhwSpinner;
  public EMSHolidayModeFragmentListener listener;
  public View rootView;
  public View allCircuitsRow;
  public SimpleDateFormat dateFormat;
}
