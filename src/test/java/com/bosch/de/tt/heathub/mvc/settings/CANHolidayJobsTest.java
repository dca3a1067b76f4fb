/*
 * Switches on the holiday of the demo CAN boiler through the settings, sets its start and end with
 * SettingsJobsTest's date picker and applies it. The result is checked twice: once in the CAN
 * holiday configuration read back from ResourceManagerService, and once in the texts of the
 * circuit's row in the holiday list. The test logs in to the demo itself with the CAN dump, so
 * there is no setup method, only a teardown that closes the screens.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.service.DemoServicesTest;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.bosch.de.tt.heathub.util.TimeUtils;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The holiday of a CAN system (the demo CAN boiler), reached from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CANHolidayJobsTest {

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void aHolidaySwitchedOnWithARangeIsApplied() throws InterruptedException {
        // Home's third bottom button opens SettingsController. settle lets its menu be built
        // before an item is opened by its text.
        SettingsController settings = DemoLoginTest.openFromButton(
                DemoLoginTest.openHome("demo_boiler_can.dump").get(), R.id.mainBtn3, SettingsController.class);
        settle();
        SettingsJobsTest.open(settings, settings.getString(R.string.function_holiday));
        // The list gets its one row only after loading, so the code waits for the count rather
        // than clicking an empty list.
        assertTrue(waitFor(() -> settings.findViewById(R.id.holidayListView) != null
                && ((ListView) settings.findViewById(R.id.holidayListView)).getChildCount() == 1));
        ListView circuits = settings.findViewById(R.id.holidayListView);
        // Opens the circuit's holiday form, with the on switch, the date rows and the apply
        // button.
        circuits.performItemClick(circuits.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> settings.findViewById(R.id.holidaySettingsSwitch) != null));

        ((Switch) settings.findViewById(R.id.holidaySettingsSwitch)).setChecked(true);
        // Each date row opens a picker that pickDate fills and confirms; the start is picked
        // before the end.
        settings.findViewById(R.id.startLayout).performClick();
        SettingsJobsTest.pickDate(2027, Calendar.FEBRUARY, 1);
        settings.findViewById(R.id.endLayout).performClick();
        SettingsJobsTest.pickDate(2027, Calendar.FEBRUARY, 7);
        settings.findViewById(R.id.applyButton).performClick();
        settle();

        ResourceManagerService resources = ServiceFactory.getInstance().getResourceManagerService();
        // The first heating circuit of the current gateway is the single circuit listed.
        HeatingCircuit circuit = resources.getCurrentGateway().getHeatingCircuits().get(0);
        CANHolidayModeConfiguration applied = DemoServicesTest.<CANHolidayModeConfiguration>ask(
                callback -> resources.getCANHolidayModeConfiguration(circuit, callback)).value;
        assertEquals(CANHolidayModeConfiguration.CANHolidayModeActivated.ON, applied.getActivated());
        // Only the day of the month is compared: 1 for the start and 7 for the end, as picked
        // above.
        assertEquals(1, applied.getHolidayMode().getStartDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(7, applied.getHolidayMode().getEndDate().get(Calendar.DAY_OF_MONTH));

        // Back on the list, the circuit's row shows what the gateway now holds.
        assertTrue(waitFor(() -> row(settings, R.id.can_txt_circuit_modus).equals(
                settings.getString(R.string.ot_can_state_on).toUpperCase())));
        assertEquals(TimeUtils.startEndDateString(applied.getHolidayMode().getStartDate(),
                applied.getHolidayMode().getEndDate()), row(settings, R.id.can_txt_circuit_time));
    }

    /** A text of the first circuit's row in the holiday list. */
    private static String row(SettingsController settings, int text) {
        ListView circuits = settings.findViewById(R.id.holidayListView);
        // While the list has no rows a blank text is returned, so the waitFor above keeps polling
        // instead of throwing.
        return circuits.getChildCount() == 0 ? ""
                : ((TextView) circuits.getChildAt(0).findViewById(text)).getText().toString();
    }
}
