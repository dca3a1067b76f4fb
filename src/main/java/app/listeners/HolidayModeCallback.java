/*
 * Carries the holiday-mode fragment as a DialogListener for the fixed-temperature picker and
 * declares no methods of its own.
 */
package app.listeners;

import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;

import app.dialog.DialogListener;

public final class HolidayModeCallback implements DialogListener
{
    public final EMSHolidayModeFragment fragment;

    public HolidayModeCallback( EMSHolidayModeFragment fragment )
    {
        this.fragment = fragment;
    }
}
