/*
 * Runs one of a set of small UI or persistence tasks, chosen by an integer task id and applied to
 * an untyped target and argument that each branch casts to the types it expects. Callers build an
 * instance with the id and objects, then hand it to a thread or handler that calls run; the object
 * holds no state beyond those three final fields. Task 26 shows the intended chaining: it fetches
 * a document model and posts a new instance with id 27 to the UI thread to display it. Any
 * throwable raised inside a branch, including a failed cast, leaves run unchanged and unwrapped.
 */
package app.controller;

import androidx.fragment.app.FragmentActivity;

import app.core2.SwitchTask;


import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.history.EnergyHistory;
import com.bosch.de.tt.heathub.domain.model.history.SolarHistory;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.domain.model.history.TemperatureHistory;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.CANListAdapter;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelView;
import com.bosch.de.tt.heathub.mvp.business.usecase.UseCaseGetHistoryRecords;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.DataType;
import com.bosch.de.tt.heathub.mvp.history.HistoryListAdapter;
import com.bosch.de.tt.heathub.mvp.history.HistoryPresenter;
import com.bosch.de.tt.heathub.mvp.history.HistoryViewController;
import com.bosch.de.tt.heathub.mvp.history.RecordInformation;
import com.bosch.de.tt.heathub.mvp.history.RecordUtil;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmFuelCellOffset;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmTemperatureLevelRepository;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.privacypolicy.core.Model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import app.check.CircuitCheckClickListener;

import app.holiday.HolidayListItemClickListener;

/**
 * Runnable that performs one of several small tasks, selected by its task id, on the given target and argument.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the switch branch in run; ids 0, 1, 7, 8, 12, 13, 14, 18 and 22 to 28 have their own
     * branch, and every other value, for example 2 or 99, falls into the default branch.
     */
    public final int taskId;
    /**
     * Primary object a branch acts on; its runtime type must match what the chosen branch casts it
     * to, or run throws ClassCastException.
     */
    public final Object target;
    /**
     * Secondary input for the branch, such as a list, date, model or error; some branches accept
     * null here (23 reads null as success), while others dereference it directly.
     */
    public final Object argument;

    /**
     * Stores the three values as given; nothing is checked here, so a mismatched id and object
     * pair only fails later, when run casts them.
     */
    public DispatchRunnable2(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // One try block around the whole switch lets every branch share the single rethrow path at
        // the end of run.
        try {
            switch (taskId) {
                case 0: {
                    TemperatureLevelController controller = (TemperatureLevelController) target;
                    FragmentActivity newGateway = (FragmentActivity) argument;
                    // Shows the failure dialog and passes a click listener built with id 1 that
                    // holds both the controller and the activity, so a button press can act on
                    // either.
                    controller.showSetFailedDialog(new DispatchClickListener(1, controller, newGateway));
                    return;
                }
                case 1: {
                    TemperatureLevelView view = (TemperatureLevelView) target;
                    List temperatureLevels = (List) argument;
                    // The pager receives its data before the indicator is bound, because the
                    // indicator is attached to the view pager that setViewPagerData has just
                    // filled; the thermometer is then refreshed to match.
                    view.pagerFragment.setViewPagerData(temperatureLevels, new ServiceDispatcher(0), false);
                    view.pageIndicator.setViewPager(view.pagerFragment.getViewPager());
                    view.updateThermometer();
                    return;
                }
                case 7: {
                    HistoryViewController viewController = (HistoryViewController) target;
                    List graphModels = (List) argument;
                    // Shows the no-data layout and hides the chart with INVISIBLE, which keeps the
                    // chart's layout space, while still handing the list to the adapter and
                    // notifying it so the recycler redraws.
                    viewController.noDataLayout.setVisibility(View.VISIBLE);
                    viewController.chartLayout.setVisibility(View.INVISIBLE);
                    viewController.historyAdapter.setList(graphModels);
                    viewController.historyAdapter.notifyDataSetChanged();
                    return;
                }
                case 8: {
                    HistoryViewController viewController = (HistoryViewController) target;
                    Date date = (Date) argument;
                    // Collects one RecordInformation per history series; the list's order is the
                    // order the series are added below and is passed unchanged to the use case.
                    List<RecordInformation> recordInformations = new ArrayList<>();

                    ResourceManagerService resourceManagerService = ServiceFactory
                            .getInstance()
                            .getResourceManagerService();
                    // Adds one temperature series per main circuit of the current gateway; hot
                    // water circuits are labelled with the dash-separated name and abbreviation,
                    // all others with their plain name, and a gateway with no main circuits simply
                    // adds none.
                    for (Circuit currentCircuit : resourceManagerService.getCurrentGateway().getMainCircuits()) {
                        String circuitProfile = RecordUtil.getCircuitRecordingPath(currentCircuit);
                        TemperatureHistory currentCircuitHistoryEntity = new TemperatureHistory(circuitProfile);
                        RecordInformation recordInformation = new RecordInformation(currentCircuitHistoryEntity,
                                RecordUtil.getTemperatureRecordColor(currentCircuit),
                                DataType.TEMPERATURE,
                                currentCircuit instanceof DHWCircuit
                                        ? currentCircuit.getNameWithAbbreviationSeparatedWithDash(viewController)
                                        : currentCircuit.getActualName(viewController));
                        recordInformations.add(recordInformation);
                    }
                    // The outdoor temperature path depends on the system bus type, so it is looked
                    // up instead of being fixed like the solar path.
                    String outdoorTemperatureProfile = RecordUtil.getOutdoorTemperaturePath(
                            ServiceFactory.getInstance().getResourceManagerService().systemBusType())
                            .toString();
                    TemperatureHistory outdoorTemperatureHistoryEntity = new TemperatureHistory(outdoorTemperatureProfile);
                    RecordInformation outdoorTemperatureRecord = new RecordInformation(outdoorTemperatureHistoryEntity,
                            R.color.outdoor_temperature_color,
                            DataType.TEMPERATURE,
                            viewController.getString(R.string.value_unit_outdoor_temperature));
                    recordInformations.add(outdoorTemperatureRecord);

                    // The solar yield series is added for every gateway, whatever its system type.
                    SolarHistory solarHistoryEntity = new SolarHistory("/recordings/solarCircuits/sc1/solarYield");
                    RecordInformation solarRecord = new RecordInformation(solarHistoryEntity,
                            R.color.solar_color,
                            DataType.ENERGY,
                            viewController.getString(R.string.value_title_section_solar));
                    recordInformations.add(solarRecord);

                    SystemType systemType = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getSystemType();
                    // Only heat pump systems get the three energy monitoring series (output
                    // produced, consumed energy, electrical backup); any other system type skips
                    // all three, so the list holds at least the circuit, outdoor and solar
                    // entries.
                    if (systemType == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                        String outputProducedProfile = "/recordings/heatSources/total/energyMonitoring/outputProduced";
                        EnergyHistory outputProducedHistoryEntity = new EnergyHistory(outputProducedProfile);
                        RecordInformation outputProducedRecord = new RecordInformation(outputProducedHistoryEntity,
                                R.color.output_produced_color,
                                DataType.ENERGY,
                                viewController.getString(R.string.value_input_title_output_produced));
                        recordInformations.add(outputProducedRecord);

                        String consumedEnergyProfile = "/recordings/heatSources/total/energyMonitoring/consumedEnergy";
                        EnergyHistory consumedEnergyHistoryEntity = new EnergyHistory(consumedEnergyProfile);
                        // Consumed energy reuses the solar colour resource, so both series are
                        // drawn with the same colour.
                        RecordInformation consumedEnergyRecord = new RecordInformation(consumedEnergyHistoryEntity,
                                R.color.solar_color,
                                DataType.ENERGY,
                                viewController.getString(R.string.value_input_title_consumed_energy));
                        recordInformations.add(consumedEnergyRecord);

                        String eheaterProfile = "/recordings/heatSources/total/energyMonitoring/eheater";
                        EnergyHistory eheaterHistoryEntity = new EnergyHistory(eheaterProfile);
                        RecordInformation eheaterRecord = new RecordInformation(eheaterHistoryEntity,
                                R.color.electrical_backup_color,
                                DataType.ENERGY,
                                viewController.getString(R.string.value_input_title_electrical_backup));
                        recordInformations.add(eheaterRecord);
                    }

                    // A tariff series is added only when TBSO is configured; it is keyed by the
                    // stored tariff profile's id and gets a second colour for its limit line in
                    // addition to the price colour.
                    if (resourceManagerService.isTBSOConfigured()) {
                        final String currentTariffId = resourceManagerService.getStoredTariffProfile().getTariffID();
                        TariffHistory tariffHistoryEntity = new TariffHistory(currentTariffId);
                        RecordInformation tariffRecordInformation = new RecordInformation(
                                tariffHistoryEntity,
                                R.color.record_tariff_price,
                                DataType.PRICE,
                                viewController.getString(R.string.value_title_section_tariff));
                        tariffRecordInformation.setSecondaryColorId(R.color.record_tariff_limit);
                        recordInformations.add(tariffRecordInformation);
                    }

                    // The chart always opens on the day view, for the date passed in as argument.
                    ChartType chartType = ChartType.CHART_DAY;
                    UseCaseGetHistoryRecords useCaseGetHistoryRecords = new UseCaseGetHistoryRecords(
                            recordInformations,
                            chartType,
                            ServiceFactory.getInstance().getResourceManagerService(),
                            date);

                    // Builds a chart title for every DataType by resource name: the prefix plus
                    // the lowercased enum name, for example DataType.TEMPERATURE gives the name
                    // history_chart_title_temperature.
                    HashMap<DataType, String> chartTitleMap = new HashMap<>();
                    for (DataType type : DataType.values()) {
                        chartTitleMap.put(type,
                                MapNamesUtils.getStringResourceByName(
                                        viewController,
                                        "history_chart_title_",
                                        type.toString().toLowerCase()));
                    }

                    // The presenter is created and attached to the view before any data is
                    // requested, so loadHistoryData has a view to report to.
                    viewController.presenter = new HistoryPresenter(chartTitleMap, useCaseGetHistoryRecords);
                    viewController.presenter.attachView(viewController);

                    // Create and attach history adapter
                    viewController.historyAdapter = new HistoryListAdapter(BoschTextView.createBoschTypeface(
                            viewController.getBaseContext()),
                            viewController,
                            viewController);
                    viewController.chartRecyclerView.setAdapter(viewController.historyAdapter);
                    viewController.presenter.loadHistoryData();

                    // Show chart info dialog if DoNotShowAgain not selected
                    SharedPreferences preferences = viewController.getSharedPreferences("HistoryViewController",
                            Context.MODE_PRIVATE);
                    boolean isDialogHidden = preferences.getBoolean("do_not_show_again_dialog", false);
                    if (!isDialogHidden && !HistoryViewController.sIsActive) {
                        FragmentTransaction transaction = viewController.getFragmentManager().beginTransaction();
                        final ButtonDialogFragment fragmentDialog = ButtonDialogFragment.create(viewController,
                                viewController.getString(R.string.value_history_view_info_title));
                        // The dialog cannot be dismissed by back or outside touch, so the OK
                        // button is the only way to close it.
                        fragmentDialog.setCancelable(false);
                        fragmentDialog.setMessage(viewController.getString(R.string.value_history_view_info_text));
                        String checkBoxString = viewController.getString(R.string.checkbox_do_not_show_again);
                        // Unchecked "do not show again" check box added to the dialog content
                        final CheckBox checkBox = new CheckBox(fragmentDialog.context);
                        checkBox.setSelected(false);
                        checkBox.setText(checkBoxString);
                        checkBox.setButtonDrawable(R.drawable.checkbox_button_style);
                        checkBox.setPadding(fragmentDialog.context.getResources().getDimensionPixelSize(R.dimen.dialog_checkbox_padding), 0, 0, 0);
                        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                        checkBox.setTextColor(-1);
                        // A random id gives the check box an id distinct from fixed resource ids;
                        // collisions are not checked.
                        checkBox.setId(new Random().nextInt());
                        fragmentDialog.checkBoxes.add(checkBox);
                        fragmentDialog.addContentView(checkBox);
                        List<DialogButton> buttons = new ArrayList<>(2);
                        // The single OK button has id 1 and a listener that holds the view
                        // controller, the check box and the dialog, so it can read the box when
                        // pressed.
                        buttons.add(new DialogButton(viewController.getString(R.string.value_ok_text), 1, new CircuitCheckClickListener(viewController, checkBox, fragmentDialog, 0)));
                        fragmentDialog.setButtons(buttons);
                        fragmentDialog.show(transaction, "chartInfoDialog");
                    }
                    return;
                }
                case 12: {
                    RealmFuelCellOffset offset = (RealmFuelCellOffset) target;
                    RealmGateway gateway = (RealmGateway) argument;
                    // try-with-resources closes the default Realm instance on success and on
                    // failure; the catch below also covers a RuntimeException thrown while
                    // closing.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // executeTransaction runs the SwitchTask inside one write transaction,
                        // which Realm rolls back if the task throws.
                        realm.executeTransaction(new SwitchTask(4, offset, gateway));
                    } catch (RuntimeException exception) {
                        Log.e("RealmFuelCelOffsetRepository", "An error occurred during the fuel cell offset save");
                        // The runtime failure is logged and wrapped with its cause kept, then
                        // passes through the common rethrow at the end of run.
                        throw new PersistenceException("An error occurred during the fuel cell offset save", exception);
                    }
                    return;
                }
                case 13: {
                    RealmList values = (RealmList) target;
                    RealmDHWCircuit dhwCircuit = (RealmDHWCircuit) argument;
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // Same pattern as case 12, but the task saves a list of values together
                        // with a hot water circuit; target and argument come from the second
                        // constructor, which puts the list in target and the circuit in argument.
                        realm.executeTransaction(new SwitchTask(5, values, dhwCircuit));
                    } catch (RuntimeException exception) {
                        Log.e("TemperatureLevelRepository",
                                "An error occurred while saving the temperature levels and the dhw circuit");
                        throw new PersistenceException("An error occurred while saving the temperature levels and the dhw circuit",
                                exception);
                    }
                    return;
                }
                case 14: {
                    RealmList values = (RealmList) target;
                    RealmHeatingCircuit heatingCircuit = (RealmHeatingCircuit) argument;
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // Heating circuit variant of case 13, using SwitchTask id 6 instead of 5,
                        // with the same logging and wrapping on failure.
                        realm.executeTransaction(new SwitchTask(6, values, heatingCircuit));
                    } catch (RuntimeException exception) {
                        Log.e("TemperatureLevelRepository",
                                "An error occurred while saving the temperature levels and the heating circuit");
                        throw new PersistenceException("An error occurred while saving the temperature levels and the heating circuit",
                                exception);
                    }
                    return;
                }
                case 18: {
                    EvlaZoController controller = (EvlaZoController) target;
                    String text = (String) argument;
                    controller.headerTitleView.setText(text);
                    return;
                }
                case 22: {
                    PushNotificationsFragment fragment = (PushNotificationsFragment) target;
                    Model metaDocument = (Model) argument;
                    // nextModel is the same reference as metaDocument; its country and language
                    // choose which document version is loaded.
                    Model nextModel = metaDocument;

                    fragment.activityComponent.loadDocument(
                            fragment.pushTermsProvider,
                            nextModel.getCountry(),
                            nextModel.getLanguage(),
                            fragment);
                    // The custom CSS is applied right after loadDocument is called on the same
                    // component; case 27 uses the identical string.
                    fragment.activityComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");
                    return;
                }
                case 23: {
                    HomePageController homePageController = (HomePageController) target;
                    com.bosch.de.tt.heathub.callback.Error errorStatus = (com.bosch.de.tt.heathub.callback.Error) argument;

                    // A non-null error refreshes the gateway offset and leaves the views as they
                    // are; null is read as success, which hides the holiday container, shows the
                    // main view and starts polling operating conditions.
                    if (errorStatus != null) {
                        homePageController.updateGatewayOffset();
                    } else {
                        homePageController.holidayViewContainer.setVisibility(View.INVISIBLE);
                        homePageController.mainViewContainer.setVisibility(View.VISIBLE);
                        homePageController.startOperatingConditionPolling();
                    }
                    return;
                }
                case 24: {
                    HomePageController controller = (HomePageController) target;
                    List operationModes = (List) argument;
                    // The list is passed unchanged to the main view; it is not copied or checked
                    // here.
                    controller.mainView.setAvailableOperationModes(operationModes);
                    return;
                }
                case 25: {
                    HomePageController controller = (HomePageController) target;
                    TBSOUtils.TBSOColorStatus tbsoColorStatus = (TBSOUtils.TBSOColorStatus) argument;
                    // Does nothing if the main view does not exist yet; for any circuit that is
                    // not a HeatingCircuit the status is forced to COLOR_NONE whatever the
                    // argument holds.
                    if (controller.mainView != null) {
                        if (controller.circuit instanceof HeatingCircuit) {
                            controller.mainView.setTbsoStatus(tbsoColorStatus);
                        } else {
                            controller.mainView.setTbsoStatus(TBSOUtils.TBSOColorStatus.COLOR_NONE);
                        }
                    }
                    return;
                }
                case 26: {
                    TBSOConsentController consentController = (TBSOConsentController) target;
                    ConsentService consentService = (ConsentService) argument;
                    // Looks up the document model for the controller's terms provider and country
                    // code, then posts task 27 with it through runOnUiThread; the lookup runs on
                    // whatever thread runs this task.
                    Model metaDocument = consentService.getMetaDocumentForCurrentLocale(consentController.termsProvider, consentController.country.getCode());
                    consentController.runOnUiThread(new DispatchRunnable2(27, consentController, metaDocument));
                    return;
                }
                case 27: {
                    TBSOConsentController consentController = (TBSOConsentController) target;
                    Model metaDocument = (Model) argument;
                    // Expects the model produced by case 26 and loads the document for its country
                    // and language into the controller's activity component.
                    consentController.activityComponent.loadDocument(consentController.termsProvider, metaDocument.getCountry(), metaDocument.getLanguage(), consentController);
                    consentController.activityComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");
                    return;
                }
                case 28: {
                    CANHolidayModeListController holidayListController = (CANHolidayModeListController) target;
                    ArrayList holidayConfigurations = (ArrayList) argument;
                    // Hides the add-holiday prompt and shows the list, so the list view replaces
                    // the empty-state view.
                    holidayListController.rootView.findViewById(R.id.home_add_holiday_mode).setVisibility(View.INVISIBLE);
                    holidayListController.rootView.findViewById(R.id.home_holiday_mode_list_view).setVisibility(View.VISIBLE);
                    // The adapter is built from holidayModeConfigurations after the setter runs,
                    // so it sees whatever the setter stored there, and the click listener receives
                    // that same adapter.
                    holidayListController.setHolidayModeConfigurations(holidayConfigurations);
                    CANListAdapter listAdapter = new CANListAdapter(holidayListController.getActivity()
                            .getBaseContext(), holidayListController.holidayModeConfigurations);
                    holidayListController.listView.setAdapter(listAdapter);
                    holidayListController.listView.setOnItemClickListener(new HolidayListItemClickListener(holidayListController, listAdapter));
                    return;
                }
                default: {
                    // Every id without its own case lands here, so target and argument must be the
                    // EMS list controller and the EMS holiday mode controller, or the casts throw.
                    EMSHolidayModeListController emsHolidayModeListController = (EMSHolidayModeListController) target;
                    EMSHolidayModeController emsHolidayModeController = (EMSHolidayModeController) argument;
                    emsHolidayModeController.instantiateView(emsHolidayModeListController.activity);
                    return;
                }
            }
        } catch (Throwable error) {
            // Rethrows the original throwable, checked or not, without wrapping; the throw keyword
            // lets the Java language's flow rules see that run ends here.
            throw sneakyThrow(error);
        }
    }

    /**
     * Stores the list as target and the object as argument, matching the casts in cases 13 and 14,
     * with the task id taken from the last parameter.
     */
    public DispatchRunnable2(RealmTemperatureLevelRepository repository, RealmList list, RealmObject object, int taskId) {
        this.taskId = taskId;
        this.target = list;
        this.argument = object;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, this unchecked cast does
        // nothing at runtime and the original throwable propagates as it is.
        throw (T) thrown;
    }
}
