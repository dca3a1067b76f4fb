/*
 * Fills the four fuel-cell pager pages (dashboard, details, self-consumption and self-sufficiency)
 * from a FuelCellModel and handles the arrow buttons that step through them with wrap-around.
 * refresh stores the model handed over after a data update and schedules work on the UI thread
 * through the controller activity; the controller also calls the per-page refresh methods once a
 * page is created, and refreshFragments after a reset. Each page refresh fetches its fragment from
 * the adapter by fixed position 0 to 3 and writes model values into it. Grid-related figures are
 * written only in bidirectional mode.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellDashboardFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellDetailsFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellSelfConsumptionFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellSelfSufficiencyFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellViewPagerAdapter;

import com.viewpagerindicator.PageIndicator;

import program.ProgramTimeCallback;

public class FuelCellView extends EvlaZoView implements View.OnClickListener {
    /**
     * Expected to be the FuelCellController activity; refresh and refreshDashboard cast it.
     */
    public final Context context;
    public FuelCellDashboardFragment dashboardFragment;
    public FuelCellDetailsFragment detailsFragment;
    public RelativeLayout leftArrow;
    public PageIndicator pageIndicator;
    public FuelCellViewPagerAdapter pagerAdapter;
    /**
     * Number of pages, used by the arrows to wrap from the first page to the last and back.
     */
    public int pageCount = 0;
    public FuelCellSelfConsumptionFragment selfConsumptionFragment;
    public FuelCellSelfSufficiencyFragment selfSufficiencyFragment;
    public RelativeLayout rightArrow;
    public TextView screenNameTextView;
    /**
     * Set by refresh; the page refresh methods read it, so refresh must have run first.
     */
    public FuelCellModel model;
    public boolean loaded = true;
    public ViewPager viewPager;

    public FuelCellView(Context context) {
        this.context = context;
    }

    public static void updateScreenName(FuelCellView fuelCellView, int i) {
        String string;
        // Positions 1 to 3 have their own names; 0 and any other value fall back to the first
        // name.
        if (i == 1) {
            string = fuelCellView.context.getString(R.string.fuel_cell_screen_name_1);
        } else if (i == 2) {
            string = fuelCellView.context.getString(R.string.fuel_cell_screen_name_2);
        } else if (i != 3) {
            string = fuelCellView.context.getString(R.string.fuel_cell_screen_name_0);
        } else {
            string = fuelCellView.context.getString(R.string.fuel_cell_screen_name_3);
        }
        fuelCellView.screenNameTextView.setText(string);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.arrow_left) {
            // Example with pageCount 4: left on page 0 moves to page 3, and right on page 3 moves
            // to page 0; other clicks step by one, with animation.
            if (this.viewPager.getCurrentItem() == 0) {
                ViewPager viewPager2 = this.viewPager;
                viewPager2.setCurrentItem(this.pageCount - 1, true);
            } else {
                ViewPager viewPager3 = this.viewPager;
                viewPager3.setCurrentItem(viewPager3.getCurrentItem() - 1, true);
            }
        } else if (id != R.id.arrow_right) {
            // Clicks from views other than the two arrows are only logged.
            String str = "FuelCellView";
            StringBuilder sb = new StringBuilder();
            sb.append("Unrecognized click on ");
            sb.append(view.getId());
            Log.e(str, sb.toString());
        } else if (this.viewPager.getCurrentItem() == this.pageCount - 1) {
            this.viewPager.setCurrentItem(0, true);
        } else {
            ViewPager viewPager4 = this.viewPager;
            viewPager4.setCurrentItem(viewPager4.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void refresh(EvlaZoModel evlaZoModel, boolean z) {
        // The model is stored here, and the follow-up runs on the UI thread via the activity's
        // runOnUiThread, so this can be called from a background thread.
        this.model = (FuelCellModel) evlaZoModel;
        ((FuelCellController) this.context).runOnUiThread(new ProgramTimeCallback(this, 0));
    }

    public void refreshDashboard() {
        // Position 0 is the dashboard page; the loading indicator is hidden only once this page
        // has been obtained.
        this.dashboardFragment = (FuelCellDashboardFragment) this.pagerAdapter.instantiateItem(this.viewPager, 0);
        if (this.dashboardFragment != null) {
            ((FuelCellController) this.context).hideLoading();
            this.dashboardFragment.setWorkingModeType(this.model.getWorkingMode());
            this.dashboardFragment.setOffset(this.model.getOffset());
            this.dashboardFragment.setOperationStatusType(this.model.getOperationStatusType(), this.model.getOperationStatus());
            this.dashboardFragment.setGeneratedPower(this.model.getActualGeneratedElectricPower());
            this.dashboardFragment.setCumulatedPower(this.model.getCumulatedGeneratedElectricPower());
            this.dashboardFragment.setCo2Savings(this.model.getCo2Saving());
            // The current percentages can be -1 when inputs are missing; they are passed on as
            // they are.
            if (this.model.isBidirectional()) {
                this.dashboardFragment.setCurrentSelfSufficiency(this.model.getCurrentSelfSufficiency());
                this.dashboardFragment.setCurrentSelfConsumption(this.model.getCurrentSelfConsumption());
            }
        }
    }

    public void refreshDetail() {
        // Position 1 is the details page; it receives the raw totals together with the offset.
        this.detailsFragment = (FuelCellDetailsFragment) this.pagerAdapter.instantiateItem(this.viewPager, 1);
        FuelCellDetailsFragment fuelCellDetailsFragment = this.detailsFragment;
        if (fuelCellDetailsFragment != null) {
            fuelCellDetailsFragment.setWorkingModeType(this.model.getWorkingMode());
            this.detailsFragment.setOffset(this.model.getOffset());
            this.detailsFragment.setOperationHours(this.model.getOperationHours());
            this.detailsFragment.setNumberStartups(this.model.getNumberStartups());
            this.detailsFragment.setGeneratedElectricity(this.model.getCumulatedGeneratedElectricPower());
            this.detailsFragment.setGeneratedHeat(this.model.getCumulatedHeatEnergy());
            this.detailsFragment.setFuelConsumption(this.model.getCumulatedFuelConsumption());
            if (this.model.isBidirectional()) {
                this.detailsFragment.setEnergyFromGrid(this.model.getEnergyFromGrid());
                this.detailsFragment.setEnergyToGrid(this.model.getEnergyToGrid());
                this.detailsFragment.setSelfConsumption(this.model.getSelfConsumptionValue());
                this.detailsFragment.setSelfSufficiency(this.model.getSelfSufficiencyValue());
            }
        }
    }

    public void refreshFragments() {
        // With no pages in the adapter nothing is fetched; otherwise all four pages are refreshed
        // in position order.
        if (this.pagerAdapter.getCount() != 0) {
            refreshDashboard();
            refreshDetail();
            refreshSelfConsumption();
            refreshSelfSufficiency();
        }
    }

    public void refreshSelfConsumption() {
        this.selfConsumptionFragment = (FuelCellSelfConsumptionFragment) this.pagerAdapter.instantiateItem(this.viewPager, 2);
        FuelCellSelfConsumptionFragment fuelCellSelfConsumptionFragment = this.selfConsumptionFragment;
        // Only a fragment already added to its host is updated.
        if (fuelCellSelfConsumptionFragment != null && fuelCellSelfConsumptionFragment.isAdded()) {
            // The cast truncates, so 59.9 shows as 59, and the -1 marker stays -1.
            this.selfConsumptionFragment.setSelfConsumptionValue((int) this.model.getSelfConsumptionValue());
        }
    }

    public void refreshSelfSufficiency() {
        this.selfSufficiencyFragment = (FuelCellSelfSufficiencyFragment) this.pagerAdapter.instantiateItem(this.viewPager, 3);
        FuelCellSelfSufficiencyFragment fuelCellSelfSufficiencyFragment = this.selfSufficiencyFragment;
        // Same rule as the self-consumption page: only an added fragment at position 3 is updated,
        // with the percentage truncated to int.
        if (fuelCellSelfSufficiencyFragment != null && fuelCellSelfSufficiencyFragment.isAdded()) {
            this.selfSufficiencyFragment.setSelfSufficiency((int) this.model.getSelfSufficiencyValue());
        }
    }
}
