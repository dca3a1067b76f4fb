/*
 * Runs the alternative home screen. onCreate inflates the layout, finds the outdoor temperature,
 * roof and two floor-controller fragments, and feeds the current gateway's heating and DHW
 * circuits into the floor controllers. A section whose list is empty is hidden. While the screen
 * is resumed, a Timer runs a RefreshTask every minute, and pausing cancels it. The
 * alternative-home action bar button stores the normal home screen type and opens HomeController.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome;

import tasks.RefreshTask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.AlternativeHomeFloorController;
import com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol.OutDoorTemperatureView;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.AlternativeHomeRoof;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.util.Timer;

public class AlternativeHomeController extends EvlaZoController {

    public AlternativeHomeFloorController heatingFloorController;
    public AlternativeHomeFloorController dhwFloorController;
    public Gateway gateway;
    public AlternativeHomeRoof roofView;
    public View heatingContainer;
    public View dhwContainer;
    public ResourceManagerService resourceManager;
    public OutDoorTemperatureView outdoorTemperatureView;
    /**
     * Recreated on every resume and cancelled on pause; it is null until the first resume.
     */
    public Timer refreshTimer;

    @Override
    public MainBtnType configureMainBtnType() {
        // This screen reports HOME as its main button, which the switch map numbers as case 1.
        return MainBtnType.HOME;
    }

    @Override
    public void inflateLayout() {
        // Inflate container layout
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to mainLayout, so the fragments and containers below can be found
        // by id only after this call.
        inflater.inflate(R.layout.home_screen_alternative, (ViewGroup)findViewById(R.id.mainLayout));

        // Show home changing icon
        showHomeChangingIcon();

        // Look up children
        outdoorTemperatureView = (OutDoorTemperatureView)getSupportFragmentManager().findFragmentById(R.id.alternativeHomeOutdoorTemperatureLayout);
        roofView = (AlternativeHomeRoof)getSupportFragmentManager().findFragmentById(R.id.alternativeHomeRoof);
        // Both floor controllers are the same fragment class, told apart only by layout id;
        // onCreate gives one the heating circuits and the other the DHW circuits.
        heatingFloorController = (AlternativeHomeFloorController)getSupportFragmentManager().findFragmentById(
                R.id.alternativeHomeFloorControllerHeating);
        dhwFloorController = (AlternativeHomeFloorController)getSupportFragmentManager().findFragmentById(
                R.id.alternativeHomeFloorControllerDHW);
        dhwContainer = findViewById(R.id.dhwContainer);
        heatingContainer = findViewById(R.id.heatingContainer);
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        if (action == ActionBarFragment.ActionBarAction.ALTERNATIVE_HOME_PRESSED) {
            // The normal type is stored before HomeController opens, so the saved preference
            // matches the screen now shown.
            ServiceFactory.getInstance().getLocalStorageService().setHomeScreenType(HomeScreenType.HOME_SCREEN_NORMAL);
            createIntent(HomeController.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataIsValid is set by the superclass onCreate; when it is false, nothing is inflated and
        // every field assigned below stays null.
        if (!dataIsValid) {
            return;
        }
        // Inflate children for the ui
        inflateLayout();
        // Display header
        setHeader(getString(R.string.alternative_home_mainTitle), R.drawable.drawable_hh_star_shadow);

        // Set up data for controllers
        resourceManager = ServiceFactory.getInstance().getResourceManagerService();
        gateway = resourceManager.getCurrentGateway();

        // getHeatingCircuits must return a list here; an empty one hides the whole heating section
        // instead of showing an empty pager.
        if (gateway.getHeatingCircuits().size() > 0) {
            heatingFloorController.setViewPagerData(gateway.getHeatingCircuits());
        } else {
            heatingContainer.setVisibility(View.GONE);
        }
        // A null or empty DHW list hides its container. For example, a gateway with two heating
        // circuits and no DHW circuits shows only the heating pager.
        if (gateway.getDhwCircuits() != null && gateway.getDhwCircuits().size() > 0) {
            dhwFloorController.setViewPagerData(gateway.getDhwCircuits());
        } else {
            dhwContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before any resume. cancel stops further runs, and purge
        // removes the cancelled task from the timer's queue.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer = new Timer();
        // run the refresh task periodically
        /** the polling interval */
        long POLLING_INTERVAL = 60000;
        // The first refresh comes after 500 ms, then one every 60000 ms (one minute), on the
        // Timer's own background thread rather than the UI thread.
        refreshTimer.schedule(new RefreshTask(this, 2), 500, POLLING_INTERVAL);
    }

}
