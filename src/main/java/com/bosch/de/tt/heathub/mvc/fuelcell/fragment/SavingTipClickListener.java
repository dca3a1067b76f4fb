package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.view.View;

import tips.TipHelper;

public final class SavingTipClickListener implements View.OnClickListener
{
    public final FuelCellChartFragment fragment;

    public SavingTipClickListener(FuelCellChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The text is read at click time, so the latest setSavingTipData value is shown.
        TipHelper.showTip(this.fragment.getActivity(), this.fragment.savingTipText);
    }
}
