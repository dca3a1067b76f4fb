/*
 * Activity screen for fuel-cell readings that wires a FuelCellModel to a FuelCellView and acts as
 * listener for the four pager pages. onCreate builds the model and view, loads the stored
 * zero-point offset for the current gateway, and starts the data request; the view fills each page
 * once that page is created. A reset takes the latest totals as the new offset, saves it through
 * the resource manager service and redraws all pages. onDestroy drops the model's queued requests.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellDashboardFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellDetailsFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellSelfConsumptionFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.fragment.FuelCellSelfSufficiencyFragment;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.FloatValue;

import com.viewpagerindicator.PageIndicator;

public class FuelCellController extends EvlaZoController implements FuelCellDashboardFragment.FuelCellDashboardFragmentListener, FuelCellDetailsFragment.FuelCellDetailFragmentListener, FuelCellSelfConsumptionFragment.FuelCellSelfConsumptionFragmentListener, FuelCellSelfSufficiencyFragment.FuelCellSelfSufficiencyFragmentListener {
    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.FUELCELL;
    }

    @Override
    public void inflateLayout() {
        ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.layout_main_content_fuel_cell, (ViewGroup) findViewById(R.id.content_container));
        ((FuelCellView) this.evlaZoView).viewPager = (ViewPager) findViewById(R.id.viewpager);
        ((FuelCellView) this.evlaZoView).leftArrow = (RelativeLayout) findViewById(R.id.arrow_left);
        ((FuelCellView) this.evlaZoView).rightArrow = (RelativeLayout) findViewById(R.id.arrow_right);
        ((FuelCellView) this.evlaZoView).screenNameTextView = (BoschTextView) findViewById(R.id.text_view_screen_name);
        ((FuelCellView) this.evlaZoView).pageIndicator = (PageIndicator) findViewById(R.id.pager_indicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Model and view exist only when the inherited dataIsValid flag is set; the other methods
        // here cast and use them, so they assume this branch ran.
        if (this.dataIsValid) {
            this.evlaZoModel = new FuelCellModel();
            // The view must exist before inflateLayout, which writes the pager, arrows, title and
            // indicator into it.
            this.evlaZoView = new FuelCellView(this);
            showLoading();
            addEvlaZoModelListener();
            inflateLayout();
            // The offset is set before the first request, so the model's offset-based percentages
            // have one to subtract when data arrives.
            FuelCellOffset offset = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getFuelCellOffset();
            if (offset == null) {
                // With no stored offset every total counts from zero, and the timestamp is 0.
                offset = new FuelCellOffset(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0);
            }
            ((FuelCellModel) this.evlaZoModel).setOffset(offset);
            setHeader(getString(R.string.app_fuel_cell), R.drawable.ic_fuel_cell_header);
            ((FuelCellModel) this.evlaZoModel).requestFuelCellData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is null if onCreate skipped setup, so the queued-request cleanup is guarded.
        if (this.evlaZoModel != null) {
            ((FuelCellModel) this.evlaZoModel).onClear();
        }
    }

    /**
     * The method reference captures the current view object at posting time; it only runs later on
     * the main thread.
     */
    @Override
    public void onFuelCellDashboardFragmentCreated() {
        // Filled once the pager has added the page, not while it adds it.
        new Handler(Looper.getMainLooper()).post(((FuelCellView) this.evlaZoView)::refreshDashboard);
    }

    @Override
    public void onFuelCellDetailFragmentCreated() {
        // Filled once the pager has added the page, not while it adds it.
        new Handler(Looper.getMainLooper()).post(((FuelCellView) this.evlaZoView)::refreshDetail);
    }

    @Override
    public void onFuelCellSelfConsumptionFragmentCreated() {
        // Filled once the pager has added the page, not while it adds it.
        new Handler(Looper.getMainLooper()).post(((FuelCellView) this.evlaZoView)::refreshSelfConsumption);
    }

    @Override
    public void onFuelCellSelfSufficiencyFragmentCreated() {
        // Filled once the pager has added the page, not while it adds it.
        new Handler(Looper.getMainLooper()).post(((FuelCellView) this.evlaZoView)::refreshSelfSufficiency);
    }

    @Override
    public void onResetClicked() {
        FuelCellModel model = (FuelCellModel) this.evlaZoModel;
        // The current totals become the new zero point, stamped with the current time. Later
        // figures are shown relative to this offset. A total that hasn't arrived keeps its old
        // zero point.
        FuelCellOffset current = model.getOffset();
        // Example: with a stored cumulated-power offset of 1000 and a current reading of 1250, the
        // new offset is 1250, so later figures count from 1250; if that reading is still null,
        // 1000 is kept.
        FuelCellOffset fuelCellOffset = new FuelCellOffset(valueOr(model.getActualGeneratedElectricPower(), current.getGeneratedPower()), valueOr(model.getCumulatedGeneratedElectricPower(), current.getCumulatedPower()), valueOr(model.getCo2Saving(), current.getCo2Savings()), valueOr(model.getCumulatedFuelConsumption(), current.getCumulatedFuelConsumption()), valueOr(model.getCumulatedHeatEnergy(), current.getCumulatedThermalEnergy()), System.currentTimeMillis());
        // Grid totals are carried into the new offset only in bidirectional working mode.
        if (model.isBidirectional()) {
            fuelCellOffset.setEnergyFromGrid(valueOr(model.getEnergyFromGrid(), current.getEnergyFromGrid()));
            fuelCellOffset.setEnergyToGrid(valueOr(model.getEnergyToGrid(), current.getEnergyToGrid()));
        }
        ((FuelCellModel) this.evlaZoModel).setOffset(fuelCellOffset);
        // Stored through the resource manager service; the model already holds the new offset,
        // which the page refresh below reads back.
        ServiceFactory.getInstance().getResourceManagerService().addOrUpdateFuelCell(fuelCellOffset);
        ((FuelCellView) this.evlaZoView).refreshFragments();
    }

    /**
     * Falls back to the given value when a reading has not been received and is still null.
     */
    private static float valueOr(FloatValue value, float current) {
        return value != null ? value.getValue() : current;
    }
}
