/*
 * Runs small units of work whose meaning is fixed by the task type given at construction. Each
 * branch casts target, payload and callback to the types it expects, so the objects passed to the
 * constructor must match the chosen branch; a mismatch fails with ClassCastException only when run
 * is called. Branches update a controller's views after a load or a change. Some then notify a
 * HomePageCallback, count down a latch or post further work to the UI thread.
 */
package app.controller;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import dial.DefaultDialSliderModel;
import dial.DialModels;
import app.heating.schedule.DayPointMapper;
import homepage.HomePageCallback;
import holidaylist.HolidayListAction;
import app.util.Concat;
import app.schedule.program.ProgramUtils;
import spinner.SpinnerSegment;
import ui.UiUtils;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.CanSwitchProgram;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.LevelValueProgram;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModelMapper;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeModel;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOView;
import com.bosch.de.tt.heathub.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.ThermometerModelMapper;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.heathub.service.consent.GDPRConsentService;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.privacypolicy.core.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several small tasks; taskType selects the task and the three
 * objects carry its arguments.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Second constructor argument, and its type depends on taskType: for example a Program, a
     * document list, an Error, a holiday configuration, an ExtraDHW, a WeekDay or a TBSO fragment.
     */
    public final Object payload;
    /**
     * Third constructor argument. Despite its name it is often not a callback: depending on
     * taskType it may be an activity, a latch, a dialog, an operating condition, a configuration
     * or a model.
     */
    public final Object callback;
    /**
     * First constructor argument, usually the controller, service, fragment or view that the task
     * acts on.
     */
    public final Object target;
    /**
     * Selects the branch in run; values 2 and 3, and any value above 12, fall through to the TBSO
     * default branch.
     */
    public final int taskType;

    /**
     * Arguments are stored as target, payload, callback, which is not the order in which the
     * fields are declared.
     */
    public UiTaskRunnable(Object object, Object object2, Object object3, int n) {
        this.taskType = n;
        this.target = object;
        this.payload = object2;
        this.callback = object3;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Builds thermometer models from the program and the controller's circuit using the
            // application context, then replaces the level view's models and hides its loading
            // indicator.
            case 0: {
                TemperatureLevelController temperatureLevelController = (TemperatureLevelController) this.target;
                Program program = (Program) this.payload;
                Context context = (FragmentActivity) this.callback;
                List list = ThermometerModelMapper.getThermometerModels(program, temperatureLevelController.circuit, context.getApplicationContext());
                temperatureLevelController.levelView.setModels(list, temperatureLevelController.getChildFragmentManager());
                temperatureLevelController.levelView.hideLoading();
                return;
            }
            case 1: {
                GDPRConsentService consentService = (GDPRConsentService) this.target;
                ArrayList documents = (ArrayList) this.payload;
                CountDownLatch latch = (CountDownLatch) this.callback;
                // The list is filled before the latch is counted down, so a thread waiting on the
                // latch reads the documents only after addAll has finished.
                documents.addAll(consentService.privacyProvider.getAvailableDocuments());
                latch.countDown();
                return;
            }
            case 4: {
                PushNotificationsFragment fragment = (PushNotificationsFragment) this.target;
                ConsentService consentService = (ConsentService) this.payload;
                Activity activity = (FragmentActivity) this.callback;
                // Looks up the push terms meta document for the fragment's country code, then
                // hands it to the fragment by posting a type 22 DispatchRunnable2 to the
                // activity's UI thread.
                Model metaDocumentForCurrentLocale = consentService.getMetaDocumentForCurrentLocale(fragment.pushTermsProvider, fragment.country.getCode());
                activity.runOnUiThread(new DispatchRunnable2(22, fragment, metaDocumentForCurrentLocale));
                return;
            }
            case 5: {
                HomePageController controller = (HomePageController) this.target;
                com.bosch.de.tt.heathub.callback.Error error = (com.bosch.de.tt.heathub.callback.Error) this.payload;
                DialogFragment dialog = (DialogFragment) this.callback;
                // On success, operating condition polling starts again; in both cases the dialog
                // is dismissed last.
                if (error != null) {
                    // Restore the previous operation mode after a failed change
                    controller.mainView.setCurrentOperationMode(controller.operationModeConfig);
                } else {
                    controller.startOperatingConditionPolling();
                }
                dialog.dismiss();
                return;
            }
            case 6: {
                HomePageController controller = (HomePageController) this.target;
                CANHolidayModeConfiguration configuration = (CANHolidayModeConfiguration) this.payload;
                HomePageCallback resultCallback = (HomePageCallback) this.callback;
                // Cases 6 and 7 store a CAN or an EMS holiday configuration in the same
                // holidayModeConfig field, refresh the holiday text, and report completion with a
                // null error and a null result.
                controller.holidayModeConfig = configuration;
                controller.updateHolidayModeText();
                resultCallback.onResult(null, null);
                return;
            }
            case 7: {
                HomePageController controller = (HomePageController) this.target;
                EMSHolidayModeConfiguration configuration = (EMSHolidayModeConfiguration) this.payload;
                HomePageCallback resultCallback = (HomePageCallback) this.callback;
                controller.holidayModeConfig = configuration;
                controller.updateHolidayModeText();
                resultCallback.onResult(null, null);
                return;
            }
            case 8: {
                HomePageController controller = (HomePageController) this.target;
                ExtraDHW extraDHW = (ExtraDHW) this.payload;
                HomePageCallback resultCallback = (HomePageCallback) this.callback;
                controller.extraDHW = extraDHW;
                // Temperature and time texts change only when extra hot water is switched on. The
                // field, the listener and the callback are still updated otherwise, including when
                // extraDHW is null.
                if (extraDHW != null && extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON) {
                    float value = controller.extraDHW.getStopTemperature().getValue();
                    // One decimal place in the default locale, so a value of 45 shows as 45.0 or
                    // 45,0 depending on that locale.
                    String temperatureText = String.format(Locale.getDefault(), "%.1f", Float.valueOf(value));
                    controller.extraDHWView.setTemperatureValueText(temperatureText);
                    int time = (int) controller.extraDHW.getTime().getValue();
                    String unit = controller.getString(R.string.extra_dhw_time_unit);
                    // The time value is split into hours and minutes: 135 gives 135 / 60 = 2 and
                    // 135 % 60 = 15, shown as 02:15 followed by the unit.
                    int hours = time / 60;
                    int minutes = time % 60;
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(hours),
                            Integer.valueOf(minutes));
                    // A null unit string leaves the time text alone, without a trailing space.
                    String text = unit != null ? Concat.join(timeText, " ", unit) : timeText;
                    controller.extraDHWView.setTimeText(text);
                }
                HomePageController.HomePageControllerListener listener = controller.listener;
                if (listener != null) {
                    listener.homePageControllerExtraDHWUpdated(controller, extraDHW);
                }
                resultCallback.onResult(null, null);
                return;
            }
            case 9: {
                HomePageController controller = (HomePageController) this.target;
                WeekDay weekDay = (WeekDay) this.payload;
                OperatingCondition operatingCondition = (OperatingCondition) this.callback;
                // Nothing happens without a context, and that also skips the EMMA and TBSO status
                // requests at the end of this branch.
                if (controller.getContext() != null) {
                    // The current time, shifted by timeOffset and converted to minutes, later
                    // fixes where the temporary segment sits on the dial.
                    int convertToMinutes = TimeUtils.convertToMinutes(TimeUtils.dateWithSecondsOffset(controller.timeOffset));
                    DefaultDialSliderModel dialModel;
                    if (controller.program != null) {
                        controller.circuit.getPathID();
                        Program program = controller.program;
                        // CAN switch programs use mapper kind 0; level value programs and every
                        // other program use kind 1.
                        DayPointMapper mapper = program instanceof CanSwitchProgram ? new DayPointMapper(0)
                                : program instanceof LevelValueProgram ? new DayPointMapper(1) : new DayPointMapper(1);
                        dialModel = DialModels.fromProgram(controller.getContext(), controller.program, weekDay, mapper);
                        ObservedValue observedValue = controller.observedValue;
                        // A temporary override is shown as an extra segment on the dial
                        if (observedValue != null && observedValue.isSet() && controller.observedValue.getType() == ObservedValueConfigType.TEMPORAR) {
                            Context context = controller.getContext();
                            ObservedValue currentObservedValue = controller.observedValue;
                            // In dial state 3 the segment shows the observed override value; in
                            // any other state it shows the value already current on the dial.
                            float value = dialModel.state == 3 ? currentObservedValue.getValue() : ((Float) dialModel.currentValue.second).floatValue();
                            // Position is the minute of the week for the given day and the current
                            // minute of the day.
                            float position = ProgramUtils.toMinuteOfWeek(weekDay, convertToMinutes);
                            int[] colors = new int[3];
                            Resources resources = context.getResources();
                            colors[0] = resources.getColor(R.color.temporary_segment_first);
                            colors[1] = resources.getColor(R.color.temporary_segment_second);
                            colors[2] = resources.getColor(R.color.temporary_segment_third);
                            SpinnerSegment segment = new SpinnerSegment(position, value, colors, 4, false);
                            List segments = dialModel.segments;
                            // Segments are copied into a new list before the extra segment is
                            // added, so the list the dial model already holds is not modified.
                            ArrayList list = new ArrayList<>(segments);
                            list.add(segment);
                            dialModel.setSegments(list);
                        }
                    } else {
                        // Without a program, an error is logged and the dial shows an empty day;
                        // the middle view model is still built, with a null program.
                        Log.e("HomePageController", "Switch program is missing for circuit: " + controller.circuit.getPathID());
                        dialModel = DialModels.emptyDay(weekDay);
                    }
                    controller.mainView.setCircularRangeModel(dialModel);
                    HomePageMiddleViewModel model = HomePageMiddleViewModelMapper.modelFrom(controller.getContext(), controller.circuit,
                            controller.program, controller.observedValue, TimeUtils.dateWithSecondsOffset(controller.timeOffset));
                    controller.mainView.getMiddleView().setModel(model);
                    // A null operating condition keeps the one already shown.
                    if (operatingCondition != null) {
                        controller.mainView.setOperatingCondition(operatingCondition);
                    }
                    // Two status requests follow, answered through HomePageCallback types 7 and 8
                    // and keyed by the controller's cache key.
                    ServiceFactory.getInstance().getResourceManagerService().getEmmaStatus(new HomePageCallback(controller, 7), controller.cacheKey());
                    ServiceFactory.getInstance().getResourceManagerService()
                            .getTBSOStatusAtGatewayTime(controller.cacheKey(), new HomePageCallback(controller, 8));
                }
                return;
            }
            case 10: {
                HomePageController controller = (HomePageController) this.target;
                com.bosch.de.tt.heathub.callback.Error error = (com.bosch.de.tt.heathub.callback.Error) this.payload;
                EmmaStatus emmaStatus = (EmmaStatus) this.callback;
                // A failed EMMA request is ignored. On success the status is shown, together with
                // a flag telling whether the circuit is a heating circuit.
                if (error == null) {
                    controller.mainView.setEmmaStatus(emmaStatus, controller.circuit instanceof HeatingCircuit);
                }
                return;
            }
            case 11: {
                CANHolidayModeController controller = (CANHolidayModeController) this.target;
                com.bosch.de.tt.heathub.callback.Error error = (com.bosch.de.tt.heathub.callback.Error) this.payload;
                FragmentActivity activity = (FragmentActivity) this.callback;
                // Visibility values 4 and 0 are View.INVISIBLE and View.VISIBLE, so the delete
                // spinner is hidden and the delete label shown again before the outcome is
                // handled.
                controller.view.findViewById(R.id.deleteProgressBar).setVisibility(4);
                controller.view.findViewById(R.id.deleteTextView).setVisibility(0);
                if (error != null) {
                    UiUtils.showMessage(activity, controller.getResources().getString(R.string.temperature_level_save_failed));
                } else {
                    // On success the screen closes through the activity's back handling.
                    activity.onBackPressed();
                }
                return;
            }
            case 12: {
                EMSHolidayModeListController listController = (EMSHolidayModeListController) this.target;
                com.bosch.de.tt.heathub.callback.Error error = (com.bosch.de.tt.heathub.callback.Error) this.payload;
                EMSHolidayModeConfiguration configuration = (EMSHolidayModeConfiguration) this.callback;
                // HolidayListAction type 1 is posted to the UI thread before either outcome is
                // handled.
                listController.activity.runOnUiThread(new HolidayListAction(listController, 1));
                // FEATURE_NOT_SUPPORTED is not reported as a failure; it continues into opening
                // the holiday mode editor with the delivered configuration, just like a success.
                if (error != null && error.getType() != ErrorType.FEATURE_NOT_SUPPORTED) {
                    listController.showMessage(R.string.temperature_level_load_failed);
                } else {
                    EMSHolidayModeModel eMSHolidayModeModel = new EMSHolidayModeModel(configuration, false);
                    eMSHolidayModeModel.setDhwModeAllowedValues(configuration.getDhwModeAllowedValues());
                    // A fresh editor controller receives the model built above and instantiates
                    // its view in the list controller's activity.
                    EMSHolidayModeController holidayModeController = new EMSHolidayModeController();
                    holidayModeController.setHolidayModeModel(eMSHolidayModeModel);
                    holidayModeController.instantiateView(listController.activity);
                }
                return;
            }
            default: {
                TBSOView view = (TBSOView) this.target;
                TBSOSubscriptionFragment fragment = (TBSOSubscriptionFragment) this.payload;
                TBSOModel model = (TBSOModel) this.callback;
                // The view's context is cast to TBSOController, so this branch requires a view
                // created inside that controller.
                fragment.refreshTariffProfile(model);
                ((TBSOController) view.context).hideLoading();
                return;
            }
        }
    }
}
