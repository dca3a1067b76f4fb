/*
 * Third pager page, a chart page for self consumption whose host activity must implement the
 * nested listener. Once the activity is created it notifies the listener and installs the saving
 * tip text, and setSelfConsumptionValue then fills the description and chart.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bosch.de.tt.heathub.R;

public class FuelCellSelfConsumptionFragment extends FuelCellChartFragment
{

    public FuelCellSelfConsumptionFragmentListener listener;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so the tip layout already exists when
        // setSavingTipData runs.
        this.listener.onFuelCellSelfConsumptionFragmentCreated();
        this.setSavingTipData(this.getResources().getString(R.string.savings_tip_content_self_consumption));
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);

        try {
            this.listener = (FuelCellSelfConsumptionFragmentListener)activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FuelCellSelfConsumptionFragmentListener");
        }
    }

    public void setSelfConsumptionValue(float selfConsumptionValue)
    {
        // Both shares are printed without decimals while the chart gets the truncated value, e.g.
        // 62.7 prints 63% and 37% but the chart receives 62.
        this.setDescriptionData(String.format(
                this.getResources().getString(R.string.fuel_cell_self_consumption_description),
                String.format("%.0f", selfConsumptionValue).concat("%"), String.format("%.0f", 100 - selfConsumptionValue).concat("%")));

        this.setFragmentData((int)selfConsumptionValue);

    }

    /**
     * This is the listener interface
     */
    public interface FuelCellSelfConsumptionFragmentListener
    {
        public void onFuelCellSelfConsumptionFragmentCreated();
    }

}
