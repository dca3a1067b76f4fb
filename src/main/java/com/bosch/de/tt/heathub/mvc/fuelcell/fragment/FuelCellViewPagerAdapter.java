/*
 * Supplies the fuel cell pages to a ViewPager: getCount decides from the working mode how many
 * positions exist, and getItem creates a new fragment for each requested position.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bosch.de.tt.heathub.mvc.fuelcell.types.WorkingModeType;

public class FuelCellViewPagerAdapter extends FragmentPagerAdapter
{

    public final WorkingModeType workingMode;

    /**
     * This is the android page view adapter for the FuelCell main view
     */
    public FuelCellViewPagerAdapter(final FragmentManager fm, final WorkingModeType workingMode)
    {
        // Behaviour 0 is the library's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
        this.workingMode = workingMode;

    }

    @Override
    public int getCount()
    {
        int count;
        // BIDIRECTIONAL exposes all four pages, any other mode only the dashboard and details, and
        // a null mode none.
        if (this.workingMode != null) {
            if (this.workingMode.equals(WorkingModeType.BIDIRECTIONAL)) {
                count = 4;
            } else {
                count = 2;
            }
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public Fragment getItem(final int position)
    {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new FuelCellDashboardFragment();
                break;
            case 1:
                fragment = new FuelCellDetailsFragment();
                break;
            case 2:
                fragment = new FuelCellSelfConsumptionFragment();
                break;
            case 3:
                fragment = new FuelCellSelfSufficiencyFragment();
                break;
            // Positions outside 0 to 3 return null, and getCount keeps the pager from asking for
            // them.
            default:
                break;
        }

        return fragment;
    }

}
