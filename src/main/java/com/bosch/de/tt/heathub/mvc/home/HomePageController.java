/*
 * One page of the home pager for a single circuit. It holds the circuit's program, extra hot
 * water, holiday, observed-value and operation-mode state, inflates three child views and listens
 * to them. View events become confirmation dialogs or resource manager writes, each paired with a
 * numbered HomePageCallback or dialog listener. pageSelected starts a Timer that runs RefreshTask
 * at once and then every 15 seconds. pageUnselected and onPause cancel that timer and drop queued
 * requests filed under cacheKey(). Instances must come from newInstance, and onCreateView must run
 * before updateGatewayOffset does anything.
 */
package com.bosch.de.tt.heathub.mvc.home;

import app.check.CircuitCheckClickListener;

import app.dialog.DialogButton;
import app.dialog.ButtonDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.talneren.request.ResponseCallback;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.mvc.general.PagerController;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageExtraDHWView;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageHolidayView;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMainView;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.util.Constants;
import com.bosch.de.tt.heathub.util.DialogsUtils;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import homepage.DialogCancelListener;
import homepage.DialogClickListener;
import homepage.ExtraDhwPickerListener;
import homepage.HomePageCallback;
import homepage.HomePageRunnable;

import picker.ValuePicker;

import app.util.Joiner;

import tasks.RefreshTask;

/**
 * Single circuit home screen controller.
 */
public class HomePageController extends PagerController.PageController implements HomePageHolidayView.HomePageHolidayViewListener,
        HomePageExtraDHWView.HomePageExtraDHWViewListener, HomePageMainView.HomePageMainViewListener {

    /**
     * Assigned only in newInstance. When null, cacheKey() returns an empty string and
     * updateGatewayOffset returns early.
     */
    public Circuit circuit;

    /**
     * Used by selectedIndexDidChanged only when the observed-value path does not apply; the switch
     * point is looked up at gateway time.
     */
    public Program program;

    /**
     * Must be non-null and have a non-null time, or extraDHWActionBarButtonPressed logs an error
     * and opens no dialog.
     */
    public ExtraDHW extraDHW;

    /**
     * updateHolidayModeText writes to holidayView only while this configuration is active at the
     * gateway-adjusted date.
     */
    public HolidayModeConfiguration holidayModeConfig;

    /**
     * When non-null, a Float selection and the revert button both write through this object
     * instead of through a setpoint level.
     */
    public ObservedValue observedValue;

    /**
     * Current mode. didChangeToOperationMode compares it by name and by display name, and
     * onCreateView pushes it to mainView if it is already set.
     */
    public OperationModeConfig operationModeConfig;

    /**
     * Both services are taken from ServiceFactory in newInstance, and most methods dereference
     * them without a null check.
     */
    public ResourceManagerService resourceManagerService;

    public ConfigurationService configurationService;

    /**
     * Set by the owning pager screen through setListener.
     */
    public HomePageControllerListener listener;

    /**
     * Passed to TimeUtils.dateWithSecondsOffset so that holiday and switch-point checks use the
     * gateway's clock rather than the phone's.
     */
    public long timeOffset;

    /**
     * A new Timer is created on every pageSelected; it is cancelled and purged on pause or
     * unselect.
     */
    public Timer timer;

    /**
     * The three child views are fragments looked up by id in the child fragment manager. Their
     * containers are views from the inflated page layout.
     */
    public HomePageMainView mainView;

    public ViewGroup mainViewContainer;

    public HomePageExtraDHWView extraDHWView;

    public ViewGroup extraDHWViewContainer;

    public HomePageHolidayView holidayView;

    public ViewGroup holidayViewContainer;

    /**
     * True from pageSelected until pageUnselected. onCreateView fetches the gateway offset only
     * while this is true.
     */
    public boolean selected;

    /**
     * Creates a new instance of {@link HomePageController} for the specific {@link Circuit}.
     *
     * @param circuit the current {@link Circuit}
     *
     * @return an instance of {@link HomePageController}
     */
    public static HomePageController newInstance(Circuit circuit) {
        // Callers must use this factory. The circuit and both services are assigned only here, and
        // getTitle, the dialogs and the requests all rely on them.
        HomePageController homePageController = new HomePageController();
        homePageController.circuit = circuit;
        homePageController.resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        homePageController.configurationService = ServiceFactory.getInstance().getConfigurationService();
        return homePageController;
    }

    /**
     * Called when another operation mode is selected; asks the user for confirmation.
     *
     * @param homePageMainView      the calling view
     *
     * @param operationModeConfig   the selected {@link OperationModeConfig}
     */
    @Override
    public void didChangeToOperationMode(HomePageMainView homePageMainView, OperationModeConfig operationModeConfig) {
        // Do not have to change if the operation mode config is the same as current one
        if (operationModeConfig == null || (this.operationModeConfig != null
                && operationModeConfig.getName().equals(this.operationModeConfig.getName()))) {
            // Nothing to do when no config was chosen or the chosen one has the same name as the
            // current one.
            return;
        }
        Context context = getContext();
        String changeOperationModeMessage;
        // The TBSO message is chosen only when all of these hold: a context exists, TBSO is
        // supported and configured, the system bus is EMS2, and the target type is AUTO or DUMMY.
        // Any other combination gets the generic message.
        if (context != null && HeatHubData.hasTbsoSupport() && resourceManagerService.isTBSOConfigured()
                && resourceManagerService.systemBusType() == BusType.BUS_TYPE_EMS2 && (operationModeConfig.getType() == OperationModeConfigType.AUTO || operationModeConfig.getType() == OperationModeConfigType.DUMMY)) {
            changeOperationModeMessage = getString(R.string.change_operation_mode_tbso_message);
        } else {
            changeOperationModeMessage = getString(R.string.change_operation_mode_message);
        }
        // A config with a different name but the same display name passes the first check, yet
        // gets no dialog and no write here.
        if (context != null && (this.operationModeConfig == null
                || !operationModeConfig.getDisplayName().equals(this.operationModeConfig.getDisplayName()))) {
            ButtonDialogFragment buttondialogfragment = ButtonDialogFragment.newInstance(context, getString(R.string.title_warn_confirmation));
            buttondialogfragment.setMessage(changeOperationModeMessage);
            ArrayList arraylist = new ArrayList(2);
            // Cancel uses DialogClickListener with code 1. OK hands the chosen config to
            // CircuitCheckClickListener with code 2, so the mode is applied only after
            // confirmation.
            arraylist.add(new DialogButton(getString(R.string.cancel_label), 2, new DialogClickListener(this, buttondialogfragment, 1)));
            arraylist.add(new DialogButton(getString(R.string.ok_label), 1, new CircuitCheckClickListener(this, operationModeConfig, buttondialogfragment, 2)));
            buttondialogfragment.setButtons(arraylist);
            // getActivity() is dereferenced directly; a non-null context is taken to mean the
            // fragment is attached.
            buttondialogfragment.show(getActivity().getFragmentManager(), "op_mode_change_dialog");
        }
    }

    /**
     * Handles the extra HW action bar button.
     * <br/>
     * Shows the dialog for the extra hot water time value.
     */
    public void extraDHWActionBarButtonPressed() {
        Gateway gateway = resourceManagerService.getCurrentGateway();
        LocalStorageService localStorageService = ServiceFactory.getInstance().getLocalStorageService();
        // The dialog needs the measurement's min and max, so it cannot be built without the time.
        if (extraDHW == null || extraDHW.getTime() == null) {
            Log.e("HomePageController", "The extra DHW or its time attribute is null");
            return;
        }
        int maxExtraDhwMinutes;
        // Example: an EMS2 bus without an HMI800 Lite gets 15; a CAN bus, or any bus with an
        // HMI800 Lite, gets 60.
        if (gateway.getBusType() != BusType.BUS_TYPE_CAN && !gateway.isHMI800LiteConnected()) {
            maxExtraDhwMinutes = 15;
        } else {
            maxExtraDhwMinutes = 60;
        }
        Context context = getContext();
        if (context != null) {
            // The unit label comes from the resource named const_ExtraDhwHours, looked up with an
            // empty prefix.
            String valueText = MapNamesUtils.getStringResourceByName(context, "", "const_ExtraDhwHours");
            Float extraDhwTime = localStorageService.getExtraDHWTime(gateway.getGatewayId());
            float value;
            // A time saved for this gateway wins over the device's reported value. Example: stored
            // 2.0 and reported 1.0 opens the picker at 2.
            if (extraDhwTime != null) {
                value = extraDhwTime;
            } else {
                value = extraDHW.getTime().getValue();
            }
            Measurement timeMeasurement = extraDHW.getTime();
            // Start, min and max are truncated to int, so 1.9 becomes 1.
            final ValuePicker valuepickerdialog = new ValuePicker(context, (int) value, (int) timeMeasurement.getMinValue(), (int) timeMeasurement.getMaxValue(), maxExtraDhwMinutes, valueText);
            // Each row title shows the picker's value at that index, not the index itself.
            valuepickerdialog.setTitleFormatter(index -> String.valueOf(valuepickerdialog.valueAt(index)));
            ButtonDialogFragment buttondialogfragment = ButtonDialogFragment.newInstance(context, getString(R.string.extra_dhw_title));
            // OK hands the picker, dialog, storage service and gateway to ExtraDhwPickerListener,
            // which works with the picked value. Cancel only uses code 2.
            List arraylist = Arrays.asList(new DialogButton[]{new DialogButton(getString(R.string.cancel_label), 2, new DialogCancelListener(buttondialogfragment, 2)), new DialogButton(getString(R.string.ok_label), 1, new ExtraDhwPickerListener(this, valuepickerdialog, buttondialogfragment, localStorageService, gateway))});
            buttondialogfragment.setButtons(arraylist);
            buttondialogfragment.setViews(Collections.singletonList(valuepickerdialog));
            buttondialogfragment.show(getActivity().getFragmentManager(), "picker_dialog");
        }
    }

    /**
     * Returns the controller title.
     *
     * @param context The Context for resolving resources
     *
     * @return the title of the controller
     */
    @Override
    public String getTitle(Context context) {
        // The page title shown by the pager is the circuit's set name.
        return circuit.getSetName(context);
    }

    /**
     * The user has pressed the action button to delete the extra D.H.W.
     * <p/>
     * Shows a confirmation dialog and then informs the system.
     *
     * @param view the view that inform us
     */
    @Override
    public void homePageExtraDHWViewCancelButtonPressed(HomePageExtraDHWView view) {
        Activity activity = getActivity();
        // Without an activity there is no fragment manager to show the dialog on.
        if (activity == null) {
            return;
        }
        ButtonDialogFragment buttondialogfragment = ButtonDialogFragment.newInstance(activity, getString(R.string.title_warn_confirmation));
        buttondialogfragment.setMessage(getString(R.string.extra_dhw_cancel_message));
        // The confirming listener is created with code 0; the request itself is sent only after
        // OK.
        DialogButton button = new DialogButton(getString(R.string.ok_label), 1, new DialogClickListener(this, buttondialogfragment, 0));
        List buttons = Arrays.asList(new DialogButton[]{new DialogButton(getString(R.string.cancel_label), 2, new DialogCancelListener(buttondialogfragment, 0)), button});
        buttondialogfragment.setButtons(buttons);
        buttondialogfragment.show(activity.getFragmentManager(), "cancel_extra_dhw_dialog");
    }

    /**
     * The user has pressed the action button to delete the holiday mode.
     * <p/>
     * Shows a confirmation dialog and then informs the system.
     *
     * @param view the view that inform us
     */
    @Override
    public void homePageHolidayViewDeleteButtonPressed(HomePageHolidayView view) {
        Activity activity = getActivity();
        // Same guard as the extra hot water cancel: the dialog needs the activity's fragment
        // manager.
        if (activity == null) {
            return;
        }
        ButtonDialogFragment buttondialogfragment = ButtonDialogFragment.newInstance(activity, getString(R.string.title_warn_confirmation));
        buttondialogfragment.setMessage(getString(R.string.holiday_delete_message));
        // The holiday deletion confirmation uses listener code 2; Cancel uses DialogCancelListener
        // with code 1.
        DialogButton button = new DialogButton(getString(R.string.ok_label), 1, new DialogClickListener(this, buttondialogfragment, 2));
        List buttons = Arrays.asList(new DialogButton[]{new DialogButton(getString(R.string.cancel_label), 2, new DialogCancelListener(buttondialogfragment, 1)), button});
        buttondialogfragment.setButtons(buttons);
        buttondialogfragment.show(activity.getFragmentManager(), "cancel_holiday_mode_dialog");
    }

    public final void updateGatewayOffset() {
        // All three containers are set in onCreateView, so this does nothing before the page's
        // view exists.
        if (circuit == null || mainViewContainer == null || holidayViewContainer == null
                || extraDHWViewContainer == null) {
            return;
        }
        // The result is handled by HomePageCallback code 10, wrapped in ResponseCallback code 7.
        // The request is filed under cacheKey() so that removeFromQueue can drop it.
        HomePageCallback callback = new HomePageCallback(this, 10);
        resourceManagerService.getOffsetOfGateWayDateTime(cacheKey(), new ResponseCallback(7, this, callback));
    }

    public final String cacheKey() {
        // Joins the prefix with the circuit id, giving one queue key per circuit page; the key is
        // empty when there is no circuit.
        return circuit != null ? Joiner.join("home_page_controller_", circuit.getCircuitID()) : "";
    }

    public final void startOperatingConditionPolling() {
        // The main-looper handler makes HomePageRunnable code 0 run on the UI thread. It is posted
        // before the operating-condition request, which receives the same handler.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new HomePageRunnable(this, 0));
        resourceManagerService.requestOperatingCondition(circuit, cacheKey(), new ResponseCallback(5, this, handler));
    }

    public final void updateHolidayModeText() {
        HolidayModeConfiguration config = holidayModeConfig;
        // An inactive or missing holiday configuration leaves the holiday view's text as it was.
        if (config == null || !config.isActiveAtDate(TimeUtils.dateWithSecondsOffset(timeOffset))) {
            return;
        }
        HolidayMode mode = holidayModeConfig.getHolidayMode();
        String dateValueText = com.bosch.tt.icomdata.util.TimeUtils.startEndDateString(mode.getStartDate(), mode.getEndDate());
        holidayView.setDateValueText(dateValueText);
        HolidayModeConfiguration config2 = holidayModeConfig;
        String hcModeValueText = "";
        // The mode text is filled only for EMS configurations. Otherwise it stays empty and is
        // still written at the end, which clears earlier text.
        if (config2 instanceof EMSHolidayModeConfiguration) {
            EMSHolidayModeConfiguration emsConfig = (EMSHolidayModeConfiguration) config2;
            Circuit circuit = this.circuit;
            if (circuit instanceof HeatingCircuit) {
                EMSHolidayModeHCMode hcMode = emsConfig.getHcMode();
                if (hcMode != EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED) {
                    // The string resource name is built from the lowercased heating-circuit mode,
                    // with the holiday_mode_ prefix.
                    String resourceName = Joiner.join("holiday_mode_", EnumParser.emsHolidayHCModeToString(hcMode).toLowerCase());
                    hcModeValueText = getString(getResources().getIdentifier(resourceName, "string", getContext().getPackageName()));
                    if (hcMode == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
                        float value = emsConfig.getFixTemperature().getValue();
                        String unit = emsConfig.getFixTemperature().getUnit();
                        // Uses two decimals in the default locale. Example: 12.5 with unit °C
                        // appends ": 12.50 °C" to the mode label.
                        hcModeValueText = String.format(Locale.getDefault(), "%s: %.2f %s", hcModeValueText, Float.valueOf(value), unit);
                    }
                }
            } else if (circuit instanceof DHWCircuit) {
                EMSHolidayModeDHWMode dhwMode = emsConfig.getDhwMode();
                if (dhwMode != EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                    String resourceName = Joiner.join("holiday_mode_", dhwMode.getStringRepresentation().toLowerCase());
                    int identifier = getResources().getIdentifier(resourceName, "string", getContext().getPackageName());
                    // getIdentifier returns 0 when no such string exists, and the text then stays
                    // empty.
                    if (identifier != 0) {
                        hcModeValueText = getString(identifier);
                    }
                }
            }
        }
        holidayView.setHcModeValueText(hcModeValueText);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Inflates the view for the fragment page.
     *
     * @param savedInstanceState saved state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the pager attaches the returned view.
        View view = inflater.inflate(R.layout.home_page, null);
        mainViewContainer = (ViewGroup) view.findViewById(R.id.home_page_main_container);
        mainView = (HomePageMainView) getChildFragmentManager().findFragmentById(R.id.home_page_main_view);
        mainView.setListener(this);
        OperationModeConfig operationModeConfig = this.operationModeConfig;
        // Applies a mode that was received before the view existed.
        if (operationModeConfig != null) {
            mainView.setCurrentOperationMode(operationModeConfig);
        }
        holidayViewContainer = (ViewGroup) view.findViewById(R.id.home_page_holiday_container);
        holidayView = (HomePageHolidayView) getChildFragmentManager().findFragmentById(R.id.home_page_holiday_view);
        holidayView.setListener(this);
        extraDHWViewContainer = (ViewGroup) view.findViewById(R.id.home_page_extra_dhw_container);
        extraDHWView = (HomePageExtraDHWView) getChildFragmentManager().findFragmentById(R.id.home_page_extra_dhw_view);
        extraDHWView.setListener(this);
        // pageSelected can run before the view exists, so the offset fetch is deferred to here
        // when the page is already selected.
        if (selected) {
            updateGatewayOffset();
        }
        return view;
    }

    /**
     * Called when the fragment stops being visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh while hidden and drops this page's pending requests from the shared
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        ServiceFactory.getInstance().getResourceManagerService().removeFromQueue(cacheKey());
    }

    /**
     * Marks the page as selected and starts the periodic refresh.
     */
    public void pageSelected() {
        selected = true;
        // 0 is View.VISIBLE; the middle view is refreshed only when the main container is shown.
        if (mainViewContainer != null && mainViewContainer.getVisibility() == 0) {
            mainView.getMiddleView().refresh();
        }
        timer = new Timer();
        RefreshTask refreshTask = new RefreshTask(this, 4);
        // The first run happens immediately (delay 0), then it repeats every 15000 ms, that is 15
        // seconds.
        timer.schedule(refreshTask, 0L, 15000);
    }

    /**
     * Marks the page as unselected and stops the periodic refresh.
     */
    public void pageUnselected() {
        selected = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Removes only the requests filed under this page's key; other pages' requests stay
        // queued.
        ServiceFactory.getInstance().getResourceManagerService().removeFromQueue(cacheKey());
    }

    /**
     * Reverts the observed value setting.
     */
    @Override
    public void revertButtonPressed(HomePageMiddleView view) {
        if (observedValue != null) {
            // Writes the NOT_SET_FREE_TEMPERATURE constant and sends it with callback code 9.
            observedValue.setValue(Constants.NOT_SET_FREE_TEMPERATURE);
            HomePageCallback callback = new HomePageCallback(this, 9);
            resourceManagerService.setObservedValue(observedValue, circuit, callback);
        }
    }

    /**
     * Makes a different setpoint level active.
     *
     * @param index the selected index
     * @param value the selected value
     */
    @Override
    public void selectedIndexDidChanged(HomePageMiddleView view, int index, Object value) {
        // Example: 21.5f with an observed value present sets 21.5 and sends it with callback code
        // 4. A non-Float value, or no observed value, falls through to the program's current
        // setpoint level instead.
        if (observedValue != null && value instanceof Float) {
            float toFloat = (Float) value;
            observedValue.setValue(toFloat);
            HomePageCallback callback = new HomePageCallback(this, 4);
            resourceManagerService.setObservedValue(observedValue, circuit, callback);
        } else if (program != null) {
            SwitchPoint switchPoint = program.getSwitchPointAtDate(TimeUtils.dateWithSecondsOffset(timeOffset));
            // The level is changed only when a switch point exists at gateway time and its
            // setpoint is a SetpointLevel; otherwise nothing is written.
            if (switchPoint != null && switchPoint.getSetpoint() instanceof SetpointLevel) {
                SetpointLevel setpointLevel = (SetpointLevel) switchPoint.getSetpoint();
                setpointLevel.setSetpointLevelValue(value);
                HomePageCallback callback = new HomePageCallback(this, 6);
                resourceManagerService.setSetpointLevel(setpointLevel, circuit, callback);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The scalding check runs for every selection, even when neither branch wrote
            // anything.
            DialogsUtils.showScaldingWarningIfNeeded(activity, activity.getFragmentManager(), circuit, value);
        }
    }

    /**
     * Sets the listener for data changes.
     */
    public void setListener(HomePageControllerListener listener) {
        // HomeController registers itself here so it can update the extra hot water action bar
        // button.
        this.listener = listener;
    }

    /**
     * Listener definition for the home page controller.
     */
    public interface HomePageControllerListener {
        /**
         * Called when the extra DHW has been updated.
         * <p/>
         * If the extraDHW parameter is {@code null} the extra DHW view has become invalid
         * and should be hidden.
         *
         * @param homePageController the calling {@link HomePageController}
         * @param extraDHW           the current {@link ExtraDHW}
         */
        void homePageControllerExtraDHWUpdated(HomePageController homePageController, ExtraDHW extraDHW);
    }
}
