/*
 * Drives the fuel cell screen under Robolectric with the dump of a boiler with a fuel cell: open
 * logs in and reaches FuelCellController from the more menu, and the tests read TextViews by id
 * and tap through the reset dialog. resetCountsFromZero serves two tests, one on the plain demo
 * and one where the gateway answers one CO2 total path with 404, so a reset must still zero the
 * totals when one value is missing. Only that second test sets the gateway field, which is why
 * leave checks it for null before stopping it.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dialog.MessageDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.mvc.login.LoginJobsTest;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fuel cell of the demo boiler with a fuel cell, opened from the bottom bar's more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelCellJobsTest {

    private GatewayStandIn gateway;

    @After
    public void leave() {
        // closeScreens runs after every test, whether or not it started a gateway.
        DemoLoginTest.closeScreens();
        if (gateway != null) {
            gateway.stop();
        }
    }

    private static String text(FuelCellController fuelCell, int id) {
        TextView view = fuelCell.findViewById(id);
        // Returns null while the id is not in the current layout, so a waitFor condition built on
        // "700 W".equals(...) stays false instead of throwing before the view exists.
        return view == null ? null : view.getText().toString();
    }

    /** Opens the fuel cell of the demo boiler with a fuel cell through the bottom bar's more menu. */
    private static FuelCellController open() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome("demo_fuelcell_ems2.dump").get();
        return DemoLoginTest.openFromMoreMenu(home, home.getString(R.string.fuelcell), FuelCellController.class);
    }

    @Test
    public void theDashboardShowsTheGeneratedPowerAndAResetCountsFromZero() throws InterruptedException {
        FuelCellController fuelCell = open();
        // The fuel cell generates 700 W and has generated 3840 kWh so far.
        assertTrue(waitFor(() -> "700 W".equals(text(fuelCell, R.id.fuelcell_dashboard_generated_power_text))));
        assertTrue(waitFor(() -> "3840 kWh".equals(text(fuelCell, R.id.fuelcell_details_electricity_generated_text))));

        resetCountsFromZero(fuelCell);
    }

    private static void resetCountsFromZero(FuelCellController fuelCell) throws InterruptedException {
        ((ViewPager) fuelCell.findViewById(R.id.viewpager)).setCurrentItem(1);
        fuelCell.findViewById(R.id.fuelcell_details_reset_button).performClick();
        settle();
        ((MessageDialogFragment) fuelCell.getSupportFragmentManager().findFragmentByTag("WarningDialog")).confirmButton.performClick();
        settle();
        // The totals now count from the reset.
        assertEquals("0 kWh", text(fuelCell, R.id.fuelcell_details_electricity_generated_text));
        assertEquals("0 kWh", text(fuelCell, R.id.fuelcell_dashboard_cumulated_power_text));
    }

    @Test
    public void aResetWhileTheGatewayCannotTellATotalCountsTheOthersFromZero() throws Exception {
        gateway = LoginJobsTest.startTheGatewayAndStoreIt("demo_fuelcell_ems2.dump");
        // Only this path answers 404, so the app lacks that one total while every other path still
        // answers from the dump.
        gateway.setAnswer("/heatSources/cumulatedCO2SavingSecondBurner",
                "{\"code\":\"404\",\"response\":\"Not Found\",\"body\":\"\"}");
        // Logs in through LoginJobsTest against the gateway started above, unlike open, which goes
        // through DemoLoginTest, so the 404 answer is what the app receives.
        HomeController home = LoginJobsTest.logInAndOpenHome();
        FuelCellController fuelCell = DemoLoginTest.openFromMoreMenu(home, home.getString(R.string.fuelcell), FuelCellController.class);
        assertTrue(waitFor(() -> "3840 kWh".equals(text(fuelCell, R.id.fuelcell_details_electricity_generated_text))));
        resetCountsFromZero(fuelCell);
    }

    @Test
    public void theSelfConsumptionAndSelfSufficiencyPagesShowTheShares() throws InterruptedException {
        FuelCellController fuelCell = open();
        // getEvlaZoView gives the screen's view object, whose pagerAdapter and chart fragments are
        // read directly; the adapter must exist with four pages before paging.
        FuelCellView view = (FuelCellView) FuelCellController.getEvlaZoView(fuelCell);
        assertTrue(waitFor(() -> view.pagerAdapter != null && view.pagerAdapter.getCount() == 4));
        ViewPager pages = fuelCell.findViewById(R.id.viewpager);
        // ViewPager keeps one page on each side of the current one by default, so after paging to
        // 2 and then 3 both chart fragments exist and their fields can be non-null.
        pages.setCurrentItem(2);
        // Expected shares: 3840 − 980 = 2860 kWh used on site, 2860 / 3840 ≈ 74% self consumption
        // and 26% fed in; with 1520 kWh drawn, use is 4380 kWh, and 2860 / 4380 ≈ 65% self
        // sufficiency with 35% from the grid.
        pages.setCurrentItem(3);
        // 3840 kWh generated, 980 kWh of them fed into the grid, 1520 kWh drawn from it.
        assertTrue(waitFor(() -> view.selfConsumptionFragment != null && view.selfSufficiencyFragment != null
                && fuelCell.getString(R.string.fuel_cell_self_consumption_description, "74%", "26%").equals(
                        ((TextView) view.selfConsumptionFragment.getView().findViewById(R.id.chart_description)).getText().toString())
                && fuelCell.getString(R.string.fuel_cell_self_sufficiency_description, "65%", "35%").equals(
                        ((TextView) view.selfSufficiencyFragment.getView().findViewById(R.id.chart_description)).getText().toString())));
    }
}
