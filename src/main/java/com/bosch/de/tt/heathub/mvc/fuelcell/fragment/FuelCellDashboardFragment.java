/*
 * First pager page, showing the fuel cell's operating status, generated and cumulated power, CO2
 * savings and two percentage gauges. onAttach requires the host activity to implement
 * FuelCellDashboardFragmentListener. onCreateView inflates the layout, caches every widget in a
 * field and then calls the listener, so the host can start pushing values through the setters.
 * Cumulated power and CO2 savings are shown after subtracting values from the FuelCellOffset
 * handed in by setOffset, so setOffset must come before those two setters. Values that are
 * missing, or negative after the offset, fall back to the no-values marker.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.OperationStatusType;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.GaugeView;
import com.bosch.tt.icomdata.block.FloatValue;

import java.text.DecimalFormat;
import java.util.Date;

import gauge.GaugeRange;

public class FuelCellDashboardFragment extends Fragment
{

    public View rootView;

    // This is the listener interface that needs to be implemented by the class the uses this fragment
    public interface FuelCellDashboardFragmentListener
    {
        /**
         * Called at the end of onCreateView, once every widget field is assigned.
         */
        public void onFuelCellDashboardFragmentCreated();
    }

    // Listener object, it is initialized in onAttach
    public FuelCellDashboardFragmentListener listener;

    // UI elements

    // Operation Status (status icon and text)
    public TextView statusText;

    public ImageView statusIcon;

    // Generated Power
    public TextView generatedPowerText;

    // Cumulated Power
    public TextView cumulatedPowerText;

    public TextView offsetText;

    // Savings (the Right Card)
    public TextView co2SavingsText;

    // Maximum Self Consumption (% -> Gauge)
    public GaugeView selfConsumptionGauge;

    // Average Self Consumption (% -> Gauge)
    public GaugeView selfSufficiencyGauge;

    /**
     * Null until setOffset runs; setCumulatedPower and setCo2Savings read it without a null check.
     */
    public FuelCellOffset offset;

    public RelativeLayout selfConsumptionLayout;

    public RelativeLayout selfSufficiencyLayout;

    public LinearLayout bidirectionalLayout;

    public RelativeLayout leftCard;

    public RelativeLayout rightCard;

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
            // On InflateException the previous root view is returned, null on first creation, and
            // neither the widget lookup nor the listener call happens.
            rootView = inflater.inflate(R.layout.fragment_fuelcell_dashboard, container, false);
        } catch (InflateException e) {
            return rootView;
        }

        // Get the UI elements
        // Operation Status
        RelativeLayout statusLayout = (RelativeLayout)this.rootView.findViewById(R.id.fuelcell_dashboard_status_layout);
        this.statusText = (TextView)this.rootView.findViewById(R.id.fuelcell_dashboard_status_text);
        this.statusIcon = (ImageView)this.rootView.findViewById(R.id.fuelcell_dashboard_status_icon);

        // Generated Power
        RelativeLayout generatedPowerLayout = (RelativeLayout)this.rootView.findViewById(R.id.fuelcell_dashboard_generated_power_layout);
        this.generatedPowerText = (TextView)this.rootView.findViewById(R.id.fuelcell_dashboard_generated_power_text);

        // Left Card Cumulated Power
        this.leftCard = (RelativeLayout)rootView.findViewById(R.id.fuelcell_dashboard_left_card);
        this.cumulatedPowerText = (TextView)this.rootView.findViewById(R.id.fuelcell_dashboard_cumulated_power_text);
        offsetText = (TextView)this.rootView.findViewById(R.id.fuelcell_dashboard_offset);

        // Right Card Savings
        this.rightCard = (RelativeLayout)rootView.findViewById(R.id.fuelcell_dashboard_right_card);
        this.co2SavingsText = (TextView)this.rootView.findViewById(R.id.fuelcell_dashboard_savings_text);

        // Self Consumption & Self Sufficiency gauges
        this.selfConsumptionLayout = (RelativeLayout)rootView.findViewById(R.id.fuelcell_dashboard_max_self_consumption_layout);
        this.selfSufficiencyLayout = (RelativeLayout)rootView.findViewById(R.id.fuelcell_dashboard_avg_self_consumption_layout);
        this.selfConsumptionGauge = (GaugeView)rootView.findViewById(R.id.dashboard_self_consumption_gauge);
        // Both gauges show the no-values marker until a percentage is set.
        this.selfConsumptionGauge.showFuelGauge(getResources().getString(R.string.no_values_marker));

        this.selfSufficiencyGauge = (GaugeView)rootView.findViewById(R.id.dashboard_self_sufficiency_gauge);
        this.selfSufficiencyGauge.showFuelGauge(getResources().getString(R.string.no_values_marker));

        bidirectionalLayout = (LinearLayout)rootView.findViewById(R.id.dashboard_bidirectional_layout);

        // Notify the listener that the creation is done. Then we can process the data
        this.listener.onFuelCellDashboardFragmentCreated();

        // Return the root view as expected
        return this.rootView;
    }

    /**
     * This method attaches the listener from the host activity
     */
    @Override
    public void onAttach(final Activity activity)
    {
        // The cast throws if the activity does not implement the interface; the rethrow adds a
        // message naming it, so a wrong host fails at attach, before onCreateView calls the
        // listener.
        super.onAttach(activity);

        try {
            this.listener = (FuelCellDashboardFragmentListener)activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FuelCellDashboardFragmentListener");
        }
    }

    /**
     * Set the Operation status text and the status icon.
     */
    public void setOperationStatusType(OperationStatusType operationStatusType, String errorString)
    {
        // Colour and icon come from the status type, while the text is built from errorString
        // alone.
        final int color = this.getResources().getColor(OperationStatusType.getColor(operationStatusType));
        this.statusText.setText(OperationStatusType.getOperationStatusText(getActivity().getBaseContext(), errorString));
        this.statusIcon.setColorFilter(color);
        this.statusIcon.setImageResource(OperationStatusType.getOperationStatusIcon(operationStatusType));
    }

    /**
     * Set the Generated Power
     */
    public void setGeneratedPower(final FloatValue floatValue)
    {
        // With an offset of 0 the raw value is shown, rounded to a whole number.
        showValue(this.generatedPowerText, floatValue, 0f);
    }

    /**
     * Set the Cumulated Power
     */
    public void setCumulatedPower(final FloatValue floatValue)
    {
        // Subtracts the stored offset, e.g. a reading of 1500 with offset 1200 shows 300 followed
        // by the value's unit.
        final float offsetValue = offset.getCumulatedPower();

        showValue(this.cumulatedPowerText, floatValue, offsetValue);
    }

    public void setOffset(FuelCellOffset offset)
    {
        this.offset = offset;

        // A date of 0 marks no offset, and the text is then made INVISIBLE, which keeps its space
        // in the layout. Otherwise the text shows the offset date formatted by TimeUtils, with the
        // value taken as milliseconds since the epoch.
        if (offset.getCurrentDate() != 0) {
            offsetText.setVisibility(View.VISIBLE);
            offsetText.setText(String.format(getResources().getString(R.string.offset_message),
                    TimeUtils.getFuelCellDateFormat(new Date((offset.getCurrentDate())))));
        } else {
            offsetText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set the Savings
     */
    public void setCo2Savings(final FloatValue floatValue)
    {
        final float offsetValue = offset.getCo2Savings();

        showValue(this.co2SavingsText, floatValue, offsetValue);
    }

    /**
     * Set the Maximum Self Consumption
     */
    public void setCurrentSelfConsumption(final float currentSelfConsumption)
    {
        // -1 gets an empty unit instead of %, and the cast truncates toward zero, e.g. 45.9
        // reaches the gauge as 45.
        String unit = (currentSelfConsumption == -1) ? "" : "%";

        GaugeRange range = new GaugeRange(((int)currentSelfConsumption), unit);

        selfConsumptionGauge.setMeasure(range);
        this.selfConsumptionGauge.invalidate();
    }

    /**
     * Set the Average Self Consumption
     */
    public void setCurrentSelfSufficiency(final float currentSelfSufficiency)
    {
        // Same rule as the self-consumption gauge: -1 gets an empty unit, and other values keep %
        // and lose their fraction.
        String unit = (currentSelfSufficiency == -1) ? "" : "%";

        GaugeRange range = new GaugeRange((int)currentSelfSufficiency, unit);

        selfSufficiencyGauge.setMeasure(range);
        this.selfSufficiencyGauge.invalidate();
    }

    public void setWorkingModeType(final WorkingModeType workingModeType)
    {
        // Only UNIDIRECTIONAL changes anything: the gauges and the bidirectional section are
        // removed, and both cards get the big card backgrounds. Any other mode, or null, leaves
        // the inflated layout as it is.
        if (WorkingModeType.UNIDIRECTIONAL.equals(workingModeType)) {
            this.selfConsumptionLayout.setVisibility(View.GONE);
            this.selfSufficiencyLayout.setVisibility(View.GONE);
            this.bidirectionalLayout.setVisibility(View.GONE);

            this.leftCard.setBackgroundResource(R.drawable.fuelcell_big_card_background);
            this.rightCard.setBackgroundResource(R.drawable.fuelcell_big_card_left_background);
        }
    }

    public final void showValue(TextView textView, FloatValue floatValue, float offsetValue)
    {
        // The offset is subtracted before the comparison, so a reading below its offset, e.g. 100
        // against 150, shows the marker rather than a negative number.
        if (floatValue != null && (floatValue.getValue() - offsetValue) >= 0) {

            // Pattern # gives no decimals, and DecimalFormat rounds half-even by default, so 12.5
            // shows as 12 and 13.5 as 14.
            DecimalFormat decimalFormat = new DecimalFormat("#");
            textView.setText(decimalFormat.format(floatValue.getValue() - offsetValue) + " " + floatValue.getUnitOfMeasure());
        } else {
            textView.setText(getResources().getString(R.string.no_values_marker));
        }
    }
}
