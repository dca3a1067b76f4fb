/*
 * Drives the settings screen. onCreate builds the SettingsView and SettingsModel, attaches a model
 * listener, inflates the settings list, and routes list taps and back presses through helper
 * objects. showScreen is the central switch: choosing an entry either swaps a fragment into
 * fragment_container and hides the list, starts another activity or intent, or raises a
 * confirmation dialog. Fragments report back through the implemented listener interfaces, and this
 * class turns those callbacks into gateway, push-registration and dialog work posted to the UI
 * thread.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.callbacks.ResultDispatcher;

import app.dialog.DialogLauncher;
import app.dialog.ItemClickHandler;

import app.listeners.ActionCallback;

import app.validation.ValidationUtils;
import billing.BillingClientLifecycle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.settings.usagestatistics.UsageStatisticsSettingsController;
import com.bosch.de.tt.heathub.mvc.settings.ventilation.VentilationManager;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelListController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.service.alarm.galarm.PlayServicesUtil;
import com.bosch.de.tt.heathub.util.LoginUtils;

import runnables.GatewayUpdateRunnable;


import java.util.Objects;

import app.system.DeleteGatewayAction;
import system.PasswordChangeAction;
import app.system.PushDisableCallback;
import app.system.PushEnableCallback;
import app.system.PushSwitchUpdater;
import app.system.SettingsBackHandler;
import app.system.SettingsModelListener;

public class SettingsController extends EvlaZoController implements
        EditHeatingCircuitFragment.EditHeatingCircuitListener,
        PushNotificationsFragment.PushNotificationsFragmentListener,
        AppliancesFragment.AppliancesFragmentListener {

    public static final int DEFAULT_INT_VALUE = 0;

    public ListView settingsList;
    public RelativeLayout fragmentContainer;
    public EditHeatingCircuitFragment editHeatingCircuitFragment;
    public TemperatureLevelListController temperatureLevelController;
    public AppliancesFragment appliancesFragment;
    public PushNotificationsFragment pushNotificationsFragment;
    /**
     * Starts at ROOT; showRootScreen and the SMARTGRID branch are the only places in this class
     * that set it again.
     */
    public SettingsScreenType currentScreen = SettingsScreenType.ROOT;
    public final UserStatisticService userStatisticService4 = ServiceFactory.getInstance().getUserStatisticService();
    /**
     * Records which of the two gateway edits was started last; it is read back through
     * getCurrentAction.
     */
    public SettingsActionsType currentAction;

    public CANHolidayModeListController canHolidayModeController;


    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        action.toString();
        // Only the back action is handled, and it goes through the dispatcher so that the
        // SettingsBackHandler registered in onCreate decides what back does.
        if (ActionBarFragment.ActionBarAction.BACK_PRESSED.equals(action)) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void setPushNotificationSwitch(final boolean checked, final boolean waitingForResponse) {

        // The switch update is posted with runOnUiThread, so this method can be called from
        // service callbacks on any thread.
        runOnUiThread(new PushSwitchUpdater(this, checked, waitingForResponse));

    }

    /**
     * Sets currentScreen before showing it; showScreen itself leaves currentScreen unchanged for
     * most screens.
     */
    public final void showRootScreen() {
        currentScreen = SettingsScreenType.ROOT;
        showScreen(currentScreen);
    }

    /**
     * The back button is shown first for every screen, and only the ROOT, FACTORY_RESET and
     * SMARTGRID branches hide it again.
     */
    public final void showScreen(SettingsScreenType screen) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        showBackButton(true);
        Objects.toString(currentScreen);
        switch (screen) {
            case ROOT:
                setHeader(getString(R.string.controller_settings_title), R.drawable.ic_settings);
                // The list is made visible and brought in front of the container; the fragment in
                // the container is not removed.
                fragmentContainer.setVisibility(View.INVISIBLE);
                settingsList.setVisibility(View.VISIBLE);
                settingsList.bringToFront();
                hideLoading();
                showBackButton(false);
                break;
            case EDIT_HEATING_CIRCUIT:
                // A new fragment is created on each visit and given the current gateway's main
                // circuits before the transaction commits.
                editHeatingCircuitFragment = new EditHeatingCircuitFragment();
                editHeatingCircuitFragment.setCircuits(ServiceFactory
                        .getInstance()
                        .getResourceManagerService()
                        .getCurrentGateway().getMainCircuits());
                transaction.replace(R.id.fragment_container, editHeatingCircuitFragment, screen.toString());
                transaction.commit();
                // The fragment reports its creation through editHeatingCircuitFragmentCreated,
                // which refreshes the view for this screen.
                showLoading();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case TEMPERATURE_LEVEL:
                temperatureLevelController = new TemperatureLevelListController();
                transaction.replace(R.id.fragment_container, temperatureLevelController, screen.toString());
                // Only this branch and the CAN holiday mode branch put their transaction on the
                // back stack.
                transaction.addToBackStack(screen.toString());
                transaction.commit();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case APPLIANCE:
                appliancesFragment = new AppliancesFragment();
                transaction.replace(R.id.fragment_container, appliancesFragment, screen.toString());
                transaction.commit();
                showLoading();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case SETTINGS_EMS_HOLIDAY_MODE:
                // This controller is attached through instantiateView with this activity, so the
                // transaction opened above is not used in this branch.
                new EMSHolidayModeListController().instantiateView(this);
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case SETTINGS_CAN_HOLIDAY_MODE:
                canHolidayModeController = new CANHolidayModeListController();
                // The fragment is tagged with its class name, while the other fragment branches
                // use the screen name.
                transaction.replace(R.id.fragment_container, canHolidayModeController, CANHolidayModeListController.class.getName());
                transaction.addToBackStack(CANHolidayModeListController.class.getName());
                transaction.commit();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case VENTILATION:
                // Hands off to VentilationManager and leaves the list and container visibility as
                // they were.
                VentilationManager.openHRV(this);
                break;
            case FACTORY_RESET:
                showBackButton(false);
                String title = this.getString(R.string.reset_factory_settings_confirmation);
                // The dialog gets the confirmation text, an empty second string and an
                // ActionCallback built for this activity.
                runOnUiThread(new DialogLauncher(this, title, "", new ActionCallback(this, 3), 0));
                break;
            case PUSH_NOTIFICATION:
                pushNotificationsFragment = new PushNotificationsFragment();
                transaction.replace(R.id.fragment_container, pushNotificationsFragment, screen.toString());
                transaction.commit();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case USAGE_STATISTICS:
                transaction.replace(R.id.fragment_container,
                        new UsageStatisticsSettingsController(),
                        screen.toString());
                transaction.commit();
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case DISCONNECT_GATEWAY:
                showLoading();

                // The billing client is disconnected only if it is connected, and this happens
                // before the redirect to the app's initial point.
                BillingClientLifecycle billingClientLifecycle = ServiceFactory.getInstance().getBillingService().billingClientLifecycle;
                if (billingClientLifecycle.isConnected()) {
                    billingClientLifecycle.disconnect();
                }

                LoginUtils.redirectToAppInitialPoint(this);
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
            case SMARTGRID:
                Intent intent = new Intent(this, TBSOController.class);
                startActivity(intent);
                // Zero animations make the activity switch instant, and currentScreen is set back
                // to ROOT because the list stays as it was.
                overridePendingTransition(0, 0);
                currentScreen = SettingsScreenType.ROOT;
                showBackButton(false);
                break;
            case CONTACT_US:
                Country selectedCountry = ServiceFactory
                        .getInstance()
                        .getConsentService()
                        .getSelectedCountry();
                // If the selected country has no contact site, nothing happens; otherwise the site
                // opens through a view intent and the list is restored by a recursive call with
                // ROOT.
                if (selectedCountry.getServiceContactSite() != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(selectedCountry.getServiceContactSite())));
                    showScreen(SettingsScreenType.ROOT);
                }
                break;
            default:
                // Any screen type without its own case only swaps visibility over to the
                // container.
                settingsList.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                fragmentContainer.bringToFront();
                break;
        }
    }

    @Override
    public void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The settings layout is inflated straight into the content view, so the view lookups in
        // onCreate must run after this call.
        inflater.inflate(R.layout.settings_fragment, (ViewGroup) findViewById(R.id.content));
    }

    public void setModelListener() {

        // The listener is given this controller so that model events can reach the activity.
        evlaZoModel.setEvlaZoModelListener(new SettingsModelListener(this));
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.SETTINGS;
    }

    /*
    Listeners
     */

    /* Callbacks EditHeatingCircuitListener */
    public void updateGateway(Gateway gateway) {
        // The gateway is saved directly through the administration service, with no UI feedback
        // here.
        ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);

    }

    @Override
    public void editHeatingCircuitFragmentCreated() {
        // In this class evlaZoModel is assigned only when dataIsValid held in onCreate.
        if (evlaZoModel != null) {
            ((SettingsView) evlaZoView).refreshSreen(SettingsScreenType.EDIT_HEATING_CIRCUIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When dataIsValid is false, the view, model and list fields stay unset and only the back
        // handler is registered, so the callbacks guarded by null checks on evlaZoModel or
        // evlaZoView do nothing.
        if (dataIsValid) {
            evlaZoView = new SettingsView(this);
            evlaZoModel = new SettingsModel(this);
            // Needs evlaZoModel, so it must run after the model is created.
            setModelListener();
            inflateLayout();
            setHeader(getString(R.string.controller_settings_title), R.drawable.ic_settings);
            ((SettingsModel) evlaZoModel).setupSettingsList();
            // These lookups depend on inflateLayout having run above.
            fragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);
            settingsList = (ListView) findViewById(R.id.settings_list);
            settingsList.setOnItemClickListener(new ItemClickHandler(this, 5));

        }
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new SettingsBackHandler(this));
    }

    @Override
    public void onPushNotificationsStateChanged(final boolean checked) {
        // The switch shows the requested state at once, not marked as waiting, before any
        // registration result arrives.
        setPushNotificationSwitch(checked, false);

        // Registration is attempted only when Play Services are available; otherwise the switch
        // keeps its new state and no service call is made.
        if (PlayServicesUtil.checkPlayServices(this)) {
            ServiceFactory serviceFactory = ServiceFactory.getInstance();
            Gateway gateway = serviceFactory.getResourceManagerService().getCurrentGateway();

            if (checked) {
                // Enabling registers the device for the current gateway and disabling unregisters
                // it; each callback is given this activity.
                serviceFactory.getAlarmService().registerDevice(new PushEnableCallback(this), gateway);
            } else {
                serviceFactory.getAlarmService().unregisterDevice(new PushDisableCallback(this), gateway);
            }
        }
    }

    @Override
    public void pushNotificationsFragmentCreated() {
        if (evlaZoModel != null) {
            // The switch is reset to off and not waiting, then the registration check is started
            // with a ResultDispatcher for this activity.
            setPushNotificationSwitch(false, false);
            ServiceFactory serviceFactory = ServiceFactory.getInstance();
            Gateway gateway = serviceFactory.getResourceManagerService().getCurrentGateway();
            serviceFactory.getAlarmService().isDeviceRegistered(new ResultDispatcher(this, 11), gateway);
        }
    }

    /* Callbacks AppliancesFragmentListener*/
    @Override
    public void removeGateway(Gateway gateway) {
        String message = this.getString(R.string.delete_gateway_message);
        // Deletion goes through a confirmation dialog posted to the UI thread, with a
        // DeleteGatewayAction bound to this gateway.
        runOnUiThread(new DialogLauncher(this,
                message,
                "",
                new DeleteGatewayAction(this, gateway),
                0));
    }

    @Override
    public void updateListGateways() {
        if (evlaZoView != null) {
            ((SettingsView) evlaZoView).refreshAppliancesFragment();
        }
    }

    @Override
    public void setPersonalUsernameForGateway(Gateway gateway, String newUserName) {
        // The action type is recorded first, and the new name is set on the gateway object itself
        // before that object is handed to GatewayUpdateRunnable.
        currentAction = SettingsActionsType.APPLICANCE_UPDATE_GATEWAY;
        gateway.setPersonalLoginName(newUserName);
        runOnUiThread(new GatewayUpdateRunnable(this, gateway, 20, false));
    }

    @Override
    public void setPasswordForGateway(Gateway gateway, String password) {
        currentAction = SettingsActionsType.APPLIANCE_SETPASSWORD;
        // Validation runs before the confirmation dialog, and the password is handed to a
        // PasswordChangeAction for the dialog rather than applied here.
        ValidationUtils.validate(this);
        String confirmationMessage = this.getString(R.string.confirm_change_gw_password_message);
        runOnUiThread(new DialogLauncher(this,
                confirmationMessage,
                "",
                new PasswordChangeAction(this, gateway, password),
                0));

    }

    public SettingsActionsType getCurrentAction() {
        return this.currentAction;
    }
}
