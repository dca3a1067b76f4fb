/*
 * Second pager page, listing cumulative fuel cell figures, operation hours, startups, grid energy
 * and, in bidirectional mode, self-consumption and self-sufficiency percentages. onAttach binds
 * the host activity as FuelCellDetailFragmentListener. onCreateView caches the widgets, wires the
 * reset button to DetailsResetClickListener and then tells the listener that the view exists.
 * Cumulative values go through showValue together with the matching field of the FuelCellOffset
 * set by setOffset, so setOffset has to be called before those setters. The reset dialog's action
 * ends in listener.onResetClicked.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.FloatValue;

import java.text.DecimalFormat;
import java.util.Date;

public class FuelCellDetailsFragment extends Fragment
{

    /**
     * Shared pattern with no decimals that uses DecimalFormat's default half-even rounding, e.g.
     * 2.5 becomes 2 and 3.5 becomes 4.
     */
    public static final DecimalFormat wholeNumberFormat = new DecimalFormat("#");

    public interface FuelCellDetailFragmentListener
    {
        public void onFuelCellDetailFragmentCreated();

        /**
         * Reached through ResetCallback when the reset dialog reports its action.
         */
        public void onResetClicked();
    }

    public FuelCellDetailFragmentListener listener;

    public View rootView;

    // Generated Electricity & Heat
    public BoschTextView generatedElectricityText;

    public BoschTextView generatedHeatText;

    // Fuel Consumption
    public BoschTextView fuelConsumptionText;

    public BoschTextView offsetText;

    // Operation Hours & Starts
    public BoschTextView operationHoursText;

    public BoschTextView startupsText;

    // Savings
    public BoschTextView energyFromGridText;

    public BoschTextView energyToGridText;

    // Advanced Details for Bidirectional Only
    // Self Consumption & Self Sufficiency
    public BoschTextView selfConsumptionText;

    public BoschTextView selfSufficiencyText;

    public LinearLayout selfConsumptionDetailsLayout;

    public RelativeLayout resetButton;

    /**
     * Null until setOffset runs; the offset-based setters dereference it directly.
     */
    public FuelCellOffset offset;

    /**
     * This method attaches the listener from the host activity
     */
    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);

        try {
            // A host that does not implement the interface fails here with a message naming it,
            // before onCreateView calls the listener.
            this.listener = (FuelCellDetailFragmentListener)activity; // The casting to FuelCellDetailFragmentListener
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FuelCellDetailFragmentListener");
        }
    }

    /**
     * The common view creation.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Detach a previously created view from its old parent before inflating again
        if (rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            // On InflateException the previous root view, null on first creation, is returned, and
            // neither the reset button nor the listener is set up.
            rootView = inflater.inflate(R.layout.fragment_fuelcell_details, container, false);
        } catch (InflateException e) {
            return rootView;
        }

        // Find the UI elements
        // First column
        operationHoursText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_operation_hours_text);
        startupsText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_startups_text);
        generatedElectricityText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_electricity_generated_text);
        generatedHeatText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_heat_generated_text);
        fuelConsumptionText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_fuel_consumption_text);
        offsetText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_offset_text);

        // Second column
        energyFromGridText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_energy_from_text);
        energyToGridText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_energy_to_text);
        selfConsumptionText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_self_consumption_text);
        selfSufficiencyText = (BoschTextView)rootView.findViewById(R.id.fuelcell_details_self_sufficiency_text);

        resetButton = (RelativeLayout)rootView.findViewById(R.id.fuelcell_details_reset_button);

        selfConsumptionDetailsLayout = (LinearLayout)rootView.findViewById(R.id.fuelcell_details_self_consumption_layout);
        // The click listener keeps this fragment, which ResetCallback later uses to reach the
        // listener.
        resetButton.setOnClickListener(new DetailsResetClickListener(this));

        // Notify the controller that the view is created
        this.listener.onFuelCellDetailFragmentCreated();

        return this.rootView;
    }

    public void setOperationHours(FloatValue floatValue)
    {
        // Negative or missing readings show the marker; others are divided by 60 and rounded, e.g.
        // 3000 gives 50 and 90 gives 1.5, which is shown as 2.
        if (floatValue != null && floatValue.getValue() >= 0) {
            float hours = floatValue.getValue() / 60;
            operationHoursText.setText(String.valueOf(wholeNumberFormat.format(hours)) + " " + this.getString(R.string.load_hours));
        } else {
            operationHoursText.setText(getResources().getString(R.string.no_values_marker));

        }
    }

    public void setNumberStartups(final FloatValue floatValue)
    {
        // Only a null value shows the marker here; any number is formatted without decimals.
        if (floatValue != null) {
            startupsText.setText(String.valueOf(wholeNumberFormat.format(floatValue.getValue())));
        } else {
            startupsText.setText(getResources().getString(R.string.no_values_marker));
        }
    }

    public void setGeneratedElectricity(FloatValue floatValue)
    {
        // Subtracts the offset's cumulated power, the same field the dashboard subtracts from its
        // cumulated power figure.
        showValue(generatedElectricityText, floatValue, offset.getCumulatedPower());
    }

    public void setGeneratedHeat(FloatValue floatValue)
    {
        showValue(generatedHeatText, floatValue, offset.getCumulatedThermalEnergy());
    }

    public void setFuelConsumption(FloatValue floatValue)
    {
        showValue(fuelConsumptionText, floatValue, offset.getCumulatedFuelConsumption());
    }

    public void setOffset(FuelCellOffset offset)
    {
        this.offset = offset;

        // A date of 0 means no offset, and the no-offset message is shown. Otherwise the text
        // shows the formatted offset date, with the value read as milliseconds since the epoch.
        if (offset.getCurrentDate() != 0) {
            offsetText.setText(String.format(getResources().getString(R.string.offset_details_message),
                    TimeUtils.getFuelCellDateFormat(new Date((offset.getCurrentDate())))));
        } else {
            offsetText.setText(getResources().getString(R.string.no_offset_message));

        }
    }

    public void setEnergyToGrid(FloatValue floatValue)
    {
        showValue(energyToGridText, floatValue, offset.getEnergyToGrid());
    }

    public void setEnergyFromGrid(FloatValue floatValue)
    {
        showValue(energyFromGridText, floatValue, offset.getEnergyFromGrid());
    }

    public void setSelfConsumption(final float currentSelfConsumption)
    {
        // The cast drops the fraction before showPercent, e.g. 0.8 becomes 0 and is shown as the
        // marker.
        showPercent(selfConsumptionText, (int)currentSelfConsumption);
    }

    public void setSelfSufficiency(final float currentSelfSufficiency)
    {
        showPercent(selfSufficiencyText, (int)currentSelfSufficiency);
    }

    public void setWorkingModeType(final WorkingModeType workingModeType)
    {
        // Any mode other than BIDIRECTIONAL, including null, hides the percentage section; unlike
        // the dashboard, this sets visibility in both directions.
        if (WorkingModeType.BIDIRECTIONAL.equals(workingModeType)) {
            this.selfConsumptionDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.selfConsumptionDetailsLayout.setVisibility(View.GONE);
        }
    }

    public final void showValue(BoschTextView textView, FloatValue floatValue, float offsetValue)
    {
        // A reading that is null or below its offset shows the marker; otherwise the difference is
        // formatted whole, e.g. 1500.4 minus 500 gives 1000 followed by the unit.
        if (floatValue != null && (floatValue.getValue() - offsetValue) >= 0) {
            double valueD = floatValue.getValue() - offsetValue;
            textView.setText(wholeNumberFormat.format(valueD) + " " + floatValue.getUnitOfMeasure());
        } else {
            textView.setText(getResources().getString(R.string.no_values_marker));
        }
    }

    public final void showPercent(BoschTextView textView, int percentageValue)
    {
        // Zero counts as missing, so only values of 1 or more print, as in 45 %.
        if (percentageValue > 0) {
            textView.setText(percentageValue + " %");
        } else {
            textView.setText(getResources().getString(R.string.no_values_marker));
        }
    }
}
