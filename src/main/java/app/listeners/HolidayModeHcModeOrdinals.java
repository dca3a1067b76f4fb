/*
 * Builds a lookup table from each EMSHolidayModeHCMode ordinal to a case number from 1 to 4, sized
 * to the enum's constant count. Any constant not listed keeps 0.
 */
package app.listeners;

import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;

public abstract class HolidayModeHcModeOrdinals
{
    public static final int[] HC_MODE_CASES = new int[ EMSHolidayModeHCMode.values().length ];
    static
    {
        // Each entry has its own try, so a constant absent at run time only leaves its own slot at
        // 0.
        try
        {
            HC_MODE_CASES[ EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF.ordinal() ] = 1;
        }
        catch( NoSuchFieldError ex )
        {
        }

        try
        {
            HC_MODE_CASES[ EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO.ordinal() ] = 2;
        }
        catch( NoSuchFieldError ex )
        {
        }

        try
        {
            HC_MODE_CASES[ EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT.ordinal() ] = 3;
        }
        catch( NoSuchFieldError ex )
        {
        }

        try
        {
            HC_MODE_CASES[ EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP.ordinal() ] = 4;
        }
        catch( NoSuchFieldError ex )
        {
        }
    }
}
