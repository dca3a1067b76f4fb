/*
 * Checks that DHWModeAdapter labels each hot water mode in both its list and drop-down rows, and
 * that it relabels a row it is given instead of building a new one.
 */
package com.bosch.de.tt.heathub.mvc.settings.holidaymode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hot water modes offered by the EMS holiday form.
 */
@RunWith(RobolectricTestRunner.class)
public class DHWModeAdapterTest {

    @Test
    public void eachModeShowsItsLabelAndRecycledRowsAreRelabelled() {
        Context context = RuntimeEnvironment.getApplication();
        DHWModeAdapter adapter = new DHWModeAdapter(context, Arrays.asList(
                EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_OFF,
                EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_TD_OFF,
                EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED));
        FrameLayout parent = new FrameLayout(context);

        // With no row to reuse, the adapter builds one; the off mode gets its label.
        View row = adapter.getView(0, null, parent);
        assertEquals(context.getString(R.string.holiday_dropdown_item_off),
                ((TextView) row.findViewById(R.id.textView)).getText().toString());

        // The row from position 0 comes back as the same object, showing reuse, with the label for
        // position 1.
        View recycled = adapter.getDropDownView(1, row, parent);
        assertSame(row, recycled);
        assertEquals(context.getString(R.string.holiday_dropdown_item_td_off),
                ((TextView) recycled.findViewById(R.id.textView)).getText().toString());

        // The undefined mode has no label, so a reused row's text is cleared to empty.
        assertEquals("", ((TextView) adapter.getView(2, recycled, parent).findViewById(R.id.textView)).getText().toString());
    }
}
