/*
 * Fourth pager page, built like the self consumption page. It binds its host as the nested
 * listener on attach, and once the activity is created it notifies the listener and sets the self
 * sufficiency saving tip. setSelfSufficiency then fills the description and chart.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bosch.de.tt.heathub.R;

public class FuelCellSelfSufficiencyFragment extends FuelCellChartFragment
{
    public FuelCellSelfSufficiencyFragmentListener listener;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the saving tip layout exists by now.
        this.listener.onFuelCellSelfSufficiencyFragmentCreated();
        this.setSavingTipData(this.getResources().getString(R.string.savings_tip_content_self_sufficiency));
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);

        try {
            this.listener = (FuelCellSelfSufficiencyFragmentListener)activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FuelCellSelfSufficiencyFragmentListener");
        }
    }

    public void setSelfSufficiency(float averageSelfConsumption)
    {
        this.setDescriptionData(String.format(
                this.getResources().getString(R.string.fuel_cell_self_sufficiency_description),
                String.format("%.0f", averageSelfConsumption).concat("%"), String.format("%.0f", 100 - averageSelfConsumption).concat("%")));

        // Rounded rather than truncated, e.g. 62.5 gives 63 on the chart while the description
        // shows 63% and 38%.
        this.setFragmentData(Math.round(averageSelfConsumption));

    }

    /**
     * This is the listener interface
     */
    public interface FuelCellSelfSufficiencyFragmentListener
    {
        public void onFuelCellSelfSufficiencyFragmentCreated();
    }
}
