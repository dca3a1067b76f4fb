/*
 * Shows the fragment's saving tip text through UiUtils when the tip area is tapped; the text is
 * read at click time, not when the listener is built.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.view.View;

import ui.UiUtils;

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
        UiUtils.showMessage(this.fragment.getActivity(), this.fragment.savingTipText);
    }
}
