/*
 * Gives the app one entry point for reading and changing heating-device data. Each call is passed
 * on to one of four places: a device request service, a tariff service, local persistence
 * repositories, or a date-time repository built in the constructor. Many overloads only fill in a
 * null request tag and forward. Composite reads and writes start several requests at once, join
 * them with an AsyncAwait created with a count of expected results, and let the callbacks share
 * one result holder before a single answer reaches the caller. Values stored on the current
 * gateway (circuits, bus type, system type, system info, firmware version) are returned directly
 * unless a forced read is requested. Many branches depend on the gateway bus type, and
 * systemBusType throws when no gateway or bus type is known, so those paths need an active
 * connection.
 */
package com.bosch.de.tt.heathub.service.coreresource;

import app.core2.CounterHolder;

import app.callbacks.ResultDispatcher;
import app.callbacks.ResultMapperCallback;
import app.callbacks.StepCallback;

import requests.CompositeResultCallback;
import app.talneren.request.OperationModeCallback;
import app.talneren.request.ResponseHandler;

import app.evlazo.callbacks.AsyncAwaitCallback;
import app.evlazo.callbacks.CountDownErrorCallback;
import app.evlazo.callbacks.CanDateAwaitCallback;
import app.evlazo.callbacks.ConnectResults;
import app.evlazo.callbacks.CoreResourceResultCallback;
import app.evlazo.callbacks.DateTimeAwaitCallback;
import app.evlazo.callbacks.ActiveHolidayCallback;
import app.evlazo.callbacks.EmsHolidayCallback;
import app.evlazo.callbacks.ExtraDhwCallback;
import app.evlazo.callbacks.GatewayCircuitsCallback;
import app.evlazo.callbacks.ObservedValueCallback;
import app.evlazo.callbacks.PathListResult;
import app.evlazo.callbacks.HolidayModeStartCallback;
import app.evlazo.callbacks.ServiceConnectionCallback;
import app.evlazo.callbacks.ServiceConnectionStatusCallback;
import app.evlazo.callbacks.StringHolder;
import app.evlazo.callbacks.SwitchProgramCallback;
import app.evlazo.callbacks.TariffHistoryCallback;
import app.evlazo.callbacks.TbsoStatusCallback;

import app.tasks.HolidayConfigCallback;

import app.core.Dispatcher;

import app.access.AccessLevel;

import app.common.ConfigFlagHolder;

import app.util.GestureHelper;

import android.content.Context;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.HolidayModeUtil;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.ComponentInfo;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Interval;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.exception.BusinessLogicException;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.service.EvlaZoTariffService;
import com.bosch.de.tt.heathub.service.RequestService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.ObservedValueConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.service.data.PersistenceStoreService;
import com.bosch.de.tt.heathub.service.repository.DateTimeRepository;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.ConstantsUtils;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Service providing access to the Resources of the Thermotechnical devices.
 */
@SuppressWarnings("checkstyle:MagicNumber")
public class CoreResourceManagerService implements ResourceManagerService {

  /**
   * Request service for the connected gateway. Most reads and writes here forward to it, and it
   * supplies the current Gateway whose stored fields several methods reuse instead of sending a
   * request.
   */
  public final RequestService requestService;

  /**
   * Tariff service. It is connected alongside requestService, holds the TBSO support and
   * configured flags and the tariff profiles, and takes part in removeFromQueue.
   */
  public final EvlaZoTariffService tariffService;

  /**
   * Local store whose repositories hold circuits, service messages, fuel-cell offsets and
   * gateways, including the gateway record loaded for the demo connection.
   */
  public final PersistenceStoreService persistenceStore;

  /**
   * Date-time source built over requestService. getDateTime and getOffsetOfGateWayDateTime go
   * through it, and TBSO status at gateway time and scheduled holiday modes depend on it.
   */
  public final DateTimeRepository dateTimeRepository;

  /**
   * Stores the services and builds the date-time repository from the same request service, so both
   * use one gateway connection.
   */
  public CoreResourceManagerService(Context context, RequestService requestService,
                                    PersistenceStoreService persistenceStore, EvlaZoTariffService tariffService) {
    this.requestService = requestService;
    this.persistenceStore = persistenceStore;
    this.tariffService = tariffService;
    dateTimeRepository = new DateTimeRepository(requestService);
    context.getApplicationContext();
  }

  // Keeps the first error and clears the value when the feature is not supported.
  public static void reportAwaitError(CoreResourceManagerService resourceManagerService, AsyncAwait asyncAwait,
                                      Error error) {
    // Only the first reported error is kept, so later failures of sibling requests joined by the
    // same await do not overwrite it.
    if (asyncAwait.getError() == null) {
      asyncAwait.setError(error);
    }
    // This check uses the error type alone, not whether the error was the first, so a later
    // unsupported error still clears a value even when an earlier error was kept.
    if (error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
      asyncAwait.setValue(null);
    }
  }

  /**
   * Connects the request service and the tariff service to the same gateway in parallel and
   * answers the caller once, after both have reported; longConnection is passed only to the
   * request service.
   */
  @Override
  public void connectToGateway(Gateway gateway, boolean longConnection, Callback<Void> callback) {
    final ConnectResults connectResults = new ConnectResults();
    final int endStep = 3;
    AsyncAwait<Void> asyncAwait = new AsyncAwait<>(2, new StepCallback(connectResults, callback, endStep, false));
    // The await is stored in the shared ConnectResults before any request starts, so both
    // connection callbacks can reach it whenever they answer.
    connectResults.await = asyncAwait;

    // The indices 0 and 1 let the two connection callbacks tell their results apart in the shared
    // ConnectResults.
    requestService.connectToGateway(gateway, longConnection, new ServiceConnectionCallback(connectResults, 0));
    tariffService.connectToGateway(gateway, new ServiceConnectionCallback(connectResults, 1));

    // Both requests are started before await is called, so they run at the same time rather than
    // one after the other.
    asyncAwait.await();
  }

  @Override
  public boolean isTBSOSupported() {
    return tariffService.isTbsoSupported();
  }

  @Override
  public void setTBSOSupported(boolean option) {
    tariffService.setTbsoSupported(option);
  }

  /**
   * The configured state comes from the tariff service only; isTBSOEnabled also requires the
   * HeatHubData support flag.
   */
  @Override
  public boolean isTBSOConfigured() {
    return tariffService.isTBSOConfigured();
  }

  /**
   * On an EMS2 bus, turning TBSO on first reads the operation mode of every heating circuit into
   * one shared TBSOStringCallback sized with the circuit count. Turning it off, or any other bus,
   * goes straight to the tariff service.
   */
  @Override
  public void changeTBSOState(boolean enable, Callback<Void> callback) {
    // Without HeatHubData TBSO support the callback gets TBSO_NOT_CONFIGURED_ERROR, and neither
    // service receives a request.
    if (!HeatHubData.hasTbsoSupport()) {
      callback.onResult(new Error("TBSO not configured!", ErrorType.TBSO_NOT_CONFIGURED_ERROR), null);
      return;
    }

    // enable is tested first, so systemBusType, which throws BusinessLogicException when there is
    // no gateway or no known bus type, runs only when enabling.
    if (enable && systemBusType() == BusType.BUS_TYPE_EMS2) {
      List<HeatingCircuit> circuits = getCurrentGateway().getHeatingCircuits();

      TBSOStringCallback tbsoStringCallback = new TBSOStringCallback(callback, requestService, circuits.size());

      // All mode reads start at once. With no heating circuits, no read is sent and the shared
      // callback is only built with a count of zero.
      for (HeatingCircuit circuit : circuits) {
        getOperationModeForCircuit(circuit, tbsoStringCallback);
      }
    } else {
      tariffService.changeTBSOState(enable, callback);
    }
  }

  @Override
  public void disconnectFromGateway(Gateway gateway, Callback<Void> callback) {
    requestService.disconnectFromGateway(gateway, callback);
  }

  @Override
  public boolean isConnected() {
    return requestService.isConnected();
  }

  /**
   * Writes the holiday start/end date string and the activation flag for the configuration's
   * circuit as two parallel requests. One AsyncAwait of two joins them, and its StepCallback
   * answers the caller.
   */
  @Override
  public void setCANHolidayModeConfiguration(final CANHolidayModeConfiguration canConfiguration,
                                             Callback<Void> callback) {
    final HolidayMode mode = canConfiguration.getHolidayMode();
    final ConnectResults connectResults = new ConnectResults();
    final int endStep = 9;
    AsyncAwait<Void> asyncAwait = new AsyncAwait<>(2, new StepCallback(connectResults, callback, endStep, false));

    // HolidayModeUtil turns the mode's start and end dates into the single string the CAN date
    // write sends.
    String dateString = HolidayModeUtil.dateString(mode);

    requestService.setCANHolidayModeStartEndDate(dateString, canConfiguration.getCircuit(),
        new CanDateAwaitCallback(connectResults, asyncAwait, 0));

    requestService.setCANHolidayModeActivated(canConfiguration.getActivated(), canConfiguration.getCircuit(),
        new CanDateAwaitCallback(connectResults, asyncAwait, 1));

    asyncAwait.await();
  }

  /**
   * Deleting a CAN holiday mode only switches its activation to OFF for the circuit; no date is
   * written.
   */
  @Override
  public void deleteCANHolidayMode(Circuit circuit, Callback<Void> callback) {
    requestService.setCANHolidayModeActivated(CANHolidayModeConfiguration.CANHolidayModeActivated.OFF, circuit,
        callback);
  }

  /**
   * Writes an EMS holiday mode as four parallel requests: start/end date, assigned circuits,
   * heating-circuit mode and hot-water mode. All of them share one CounterHolder and one
   * AsyncAwait, whose StepCallback answers the caller.
   */
  @Override
  public void setEMSHolidayModeConfiguration(final EMSHolidayModeConfiguration configuration,
                                             Callback<Void> callback) {
    final CounterHolder counterHolder = new CounterHolder(2);
    final int endStep = 6;
    AsyncAwait<Void> asyncAwait = new AsyncAwait<>(3, new StepCallback(counterHolder, callback, endStep, false));

    final HolidayMode mode = configuration.getHolidayMode();

    String dateString = HolidayModeUtil.dateString(mode);

    List<Circuit> circuits = configuration.getAssignedToCircuits();
    // Assigned circuits are sent as path IDs only; an empty assignment list sends an empty ID
    // list.
    ArrayList<String> circuitIDs = new ArrayList<>();
    for (Circuit circuit : circuits) {
      circuitIDs.add(circuit.getPathID());
    }

    requestService.setHolidayModeStartEndDate(mode, dateString, new CountDownErrorCallback(counterHolder, asyncAwait, 0));
    requestService.setHolidayModeCircuitsAssignedTo(mode, circuitIDs,
        new CountDownErrorCallback(counterHolder, asyncAwait, 1));

    final int hcModeAwaitCallbackStep = 9;
    // The heating-circuit mode write uses a different StepCallback type that also receives this
    // service and the configuration, unlike the three CountDownErrorCallback writes indexed 0, 1
    // and 2.
    requestService.setHolidayModeHCMode(mode, configuration.getHcMode(),
        new app.talneren.request.StepCallback(this, counterHolder, configuration, asyncAwait, hcModeAwaitCallbackStep));

    requestService.setHolidayModeDHWMode(mode, configuration.getDhwMode(),
        new CountDownErrorCallback(counterHolder, asyncAwait, 2));

    asyncAwait.await();
  }

  @Override
  public void createNewHolidayModeConfiguration(String holidayModePathID,
                                                Callback<EMSHolidayModeConfiguration> callback) {
    createNewHolidayModeConfiguration(holidayModePathID, null, callback);
  }

  @Override
  public void createNewHolidayModeConfiguration(String holidayModePathID, String requestTag,
                                                Callback<EMSHolidayModeConfiguration> callback) {
    // A null path ID is rejected before any object is built or any request is sent.
    if (holidayModePathID == null) {
      callback.onResult(new Error("The ID of the holiday mode cannot be null."), null);
      return;
    }

    // The new holiday mode starts and ends at the current local time when it is created.
    HolidayMode holidayMode = new HolidayMode(holidayModePathID);
    holidayMode.setStartDate(Calendar.getInstance());
    holidayMode.setEndDate(Calendar.getInstance());

    // The configuration is completed only after the allowed DHW mode values are read;
    // ResponseHandler holds this service, the prepared holiday mode and the caller's callback.
    ResultMapperCallback resultMapperCallback = new ResultMapperCallback(20,
        new ResponseHandler(this, holidayMode, callback, 5));
    requestService.getDHWModeAllowedValues(resultMapperCallback);
  }

  /**
   * Picks the read by bus type. EMS2 looks up the circuit's active holiday mode and
   * ActiveHolidayCallback builds the configuration from it. CAN reads the CAN configuration, for
   * heating circuits only. Every other case reports an unsupported bus type.
   */
  @Override
  public void getActiveHolidayModeConfiguration(Circuit circuit, String requestTag,
                                                Callback<HolidayModeConfiguration> callback) {

    // systemBusType throws BusinessLogicException instead of returning when the gateway is missing
    // or its bus type is unsupported, so that case never reaches the error branch below.
    if (systemBusType() == BusType.BUS_TYPE_EMS2) {
      getActiveHolidayModeForCircuit(circuit, requestTag, new ActiveHolidayCallback(callback, this, requestTag));
    } else if (systemBusType() == BusType.BUS_TYPE_CAN && circuit instanceof HeatingCircuit) {
      getCANHolidayModeConfiguration((HeatingCircuit) circuit, requestTag,
          new ResultMapperCallback(17, callback));
    } else {
      callback.onResult(new Error("Unsupported bus type"), null);
    }
  }

  /**
   * The tariff methods from here on forward unchanged to the tariff service; the overloads without
   * a tag pass null.
   */
  @Override
  public void requestCurrencies(String user, String pwd, Callback<List<String>> callback) {
    tariffService.requestCurrencies(user, pwd, callback);
  }

  @Override
  public void requestCountries(Callback<List<String>> callback) {
    tariffService.requestCountries(callback);
  }

  @Override
  public void requestProviders(String country, Callback<List<String>> callback) {
    tariffService.requestProviders(country, callback);
  }

  @Override
  public void requestTariffNames(String country, String computePrices, String provider, Callback<List<String>> cb) {
    tariffService.requestTariffNames(country, computePrices, provider, cb);
  }

  @Override
  public void requestTariffProfile(String country, String computePrices, String provider, String tariffName,
                                   Callback<TariffProfile> callback) {
    requestTariffProfile(country, computePrices, provider, tariffName, null, callback);
  }

  @Override
  public void requestTariffProfile(String country, String computePrices, String provider, String tariffName,
                                   String requestTag, Callback<TariffProfile> callback) {
    tariffService.requestTariffProfile(country, computePrices, provider, tariffName, requestTag, callback);
  }

  /**
   * Reads the profile currently set, with a null tag, unlike requestTariffProfile, which looks one
   * up by country, provider and tariff name.
   */
  @Override
  public void getTariffProfile(Callback<TariffProfile> callback) {
    tariffService.requestTariffProfile(null, callback);
  }

  @Override
  public void setTariffProfile(TariffProfile profile, Callback<Void> callback) {
    tariffService.setTariffProfile(profile, callback);
  }

  /**
   * Status at a given offset comes straight from the tariff service; getTBSOStatusAtGatewayTime
   * below first derives that offset from the gateway clock.
   */
  @Override
  public void getTBSOStatusAtTimeOffset(long timeOffset, String requestTag,
                                        Callback<TBSOUtils.TBSOColorStatus> callback) {
    tariffService.requestTBSOStatusAtTimeOffset(timeOffset, requestTag, callback);
  }

  @Override
  public void getTBSOStatusAtGatewayTime(Callback<TBSOUtils.TBSOColorStatus> callback) {
    getTBSOStatusAtGatewayTime(null, callback);
  }

  /**
   * A two-step read. The offset of the gateway date-time is fetched through dateTimeRepository,
   * and TbsoStatusCallback, which holds this service and the tag, receives that offset.
   */
  @Override
  public void getTBSOStatusAtGatewayTime(String requestTag, final Callback<TBSOUtils.TBSOColorStatus> callback) {
    getOffsetOfGateWayDateTime(requestTag, new TbsoStatusCallback(callback, this, requestTag));
  }

  @Override
  public void getTBSOState(Callback<String> callback) {
    getTBSOState(null, callback);
  }

  @Override
  public void getTBSOState(String requestTag, Callback<String> callback) {
    tariffService.requestTBSOState(requestTag, callback);
  }

  /**
   * Storing and reading the stored profile go through the tariff service without a callback,
   * unlike setTariffProfile, which reports completion asynchronously.
   */
  @Override
  public void storeTariffProfile(TariffProfile profile) {
    tariffService.storeTariffProfile(profile);
  }

  @Override
  public TariffProfile getStoredTariffProfile() {
    return tariffService.getStoredTariffProfile();
  }

  /**
   * Returns the gateway the request service holds. systemBusType and systemType turn a null
   * gateway into BusinessLogicException.
   */
  @Override
  public Gateway getCurrentGateway() {
    return requestService.getCurrentGateway();
  }

  @Override
  public int getNumberOfOngoingRequests() {
    return requestService.getNumberOfOngoingRequests();
  }

  /**
   * The persistence calls take no callback and go to the repositories of persistenceStore.
   */
  @Override
  public void saveCircuit(Circuit circuit) {
    persistenceStore.getCircuitRepository().saveCircuit(circuit);
  }

  @Override
  public void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway) {
    persistenceStore.getServiceMessageRepository().addOrUpdateServiceMessage(serviceMessage, gateway);
  }

  /**
   * The fuel-cell offset is stored against the current gateway.
   */
  @Override
  public void addOrUpdateFuelCell(FuelCellOffset fuelCellOffset) {
    persistenceStore.getFuelCellOffsetRepository().addOrUpdateFuelCellOffset(fuelCellOffset, getCurrentGateway());
  }

  /**
   * Connects both services to a gateway record loaded from the local gateway repository by a fixed
   * ID, passing demoGatewayId to each service. The join works as in connectToGateway but uses
   * ServiceConnectionStatusCallback and a different end step.
   */
  @Override
  public void connectToDemoGateway(String demoGatewayId, Callback<Void> callback) {
    Gateway demoGateway = persistenceStore.getGatewayRepository().getGateway("000000000");
    final ConnectResults connectResults = new ConnectResults();
    final int endStep = 10;
    AsyncAwait<Void> asyncAwait = new AsyncAwait<>(2, new StepCallback(connectResults, callback, endStep, false));
    connectResults.await = asyncAwait;

    requestService.connectToGateway(demoGateway, demoGatewayId, new ServiceConnectionStatusCallback(connectResults, 0));
    tariffService.connectToGateway(demoGateway, demoGatewayId, new ServiceConnectionStatusCallback(connectResults, 1));

    asyncAwait.await();
  }

  @Override
  public void requestSystemInfo(final SystemInfoRequest request, Callback<SystemInfoRequest> callback,
                                String requestTag) {
    requestService.requestSystemInfo(request, callback, requestTag);
  }

  /**
   * For a heating circuit with TBSO enabled on EMS2, TBSO is first switched off through the
   * request service, and HolidayModeStartCallback, given this service, the circuit and the mode,
   * handles that result. Otherwise the mode goes straight to the HC or DHW request, and other
   * circuit types get an error.
   */
  @Override
  public void changeOperationModeForCircuit(Circuit circuit, String mode, Callback<Void> callback) {
    // A null mode ends the call with an error and sends no request.
    if (mode == null) {
      callback.onResult(new Error("Mode is null!"), null);
      return;
    }
    if (circuit instanceof HeatingCircuit) {
      // isTBSOEnabled is checked first, so systemBusType, which can throw, is only consulted when
      // TBSO is on.
      if (isTBSOEnabled() && systemBusType() == BusType.BUS_TYPE_EMS2) {
        requestService.changeTBSOEnabledState(false,
            new HolidayModeStartCallback(this, callback, (HeatingCircuit) circuit, mode));
        // The return stops the direct mode change below from also being sent while TBSO is being
        // switched off.
        return;
      }

      requestService.changeOperationModeForHC(circuit.getPathID(), mode, callback);
    } else if (circuit instanceof DHWCircuit) {
      requestService.changeOperationModeForDHW(circuit.getPathID(), mode, callback);
    } else {
      callback.onResult(new Error("This circuit type is not supported:" + circuit.getClass().getSimpleName()), null);
    }
  }

  /**
   * True only when the build reports TBSO support and the tariff service reports TBSO configured.
   */
  public boolean isTBSOEnabled() {
    return HeatHubData.hasTbsoSupport() && tariffService.isTBSOConfigured();
  }

  @Override
  public void deleteEMS2HolidayMode(HolidayMode holidayMode, Callback<Void> callback) {
    requestService.deleteHolidayMode(holidayMode, callback);
  }

  /**
   * The circuit getters without a flag reuse the lists stored on the gateway whenever they are
   * present.
   */
  @Override
  public void getHeatingCircuits(Callback<List<HeatingCircuit>> callback) {
    getHeatingCircuits(callback, false);
  }

  @Override
  public void getDHWCircuits(Callback<List<DHWCircuit>> callback) {
    getDHWCircuits(callback, false);
  }

  @Override
  public void getSolarCircuits(Callback<List<SolarCircuit>> callback) {
    getSolarCircuits(callback, false);
  }

  /**
   * Combines heating and DHW circuits through collectCircuits without forcing, so stored lists are
   * reused.
   */
  @Override
  public void getMainCircuits(Callback<List<Circuit>> callback) {
    collectCircuits(new CoreResourceResultCallback(this, callback, 9), false);
  }

  @Override
  public void getSwitchPrograms(Circuit circuit, Callback<List<SwitchProgram>> callback) {
    getSwitchPrograms(circuit, null, callback);
  }

  /**
   * Reads the circuit's switch programs and the values of its supported temperature levels in
   * parallel. Both callbacks write into one PathListResult that is also the await's value, and
   * SwitchProgramCallback builds the final list from it.
   */
  @Override
  public void getSwitchPrograms(final Circuit circuit, final String requestTag,
                                Callback<List<SwitchProgram>> callback) {
    // The configuration service decides which levels this circuit supports, and so which level
    // values are fetched.
    List<TypedLevelConfig> levelConfigs = ServiceFactory.getInstance().getConfigurationService()
        .getSupportedLevels(circuit);
    final PathListResult validSwitchPrograms = new PathListResult();
    AsyncAwait asyncAwait =
        new AsyncAwait<>(2, new SwitchProgramCallback(this, circuit, requestTag, callback));
    asyncAwait.setValue(validSwitchPrograms);

    requestService.getSwitchPrograms(circuit, requestTag,
        new StepCallback(validSwitchPrograms,
            asyncAwait, 8, false));
    // getTemperatureLevelValues always re-reads the circuit's level list before the values,
    // because it calls the three-argument getTemperatureLevelOfCircuit, which forces a read.
    getTemperatureLevelValues(circuit, levelConfigs, requestTag,
        new Dispatcher(29, validSwitchPrograms, asyncAwait));

    asyncAwait.await();
  }

  @Override
  public void getSwitchProgramNames(Circuit circuit, Callback<List<String>> callback) {
    getSwitchProgramNames(circuit, null, callback);
  }

  @Override
  public void getSwitchProgramNames(Circuit circuit, String requestTag, Callback<List<String>> callback) {
    ResultMapperCallback resultMapperCallback = new ResultMapperCallback(18, callback);
    requestService.getSwitchProgramNames(circuit, requestTag, resultMapperCallback);
  }

  @Override
  public void getActiveSwitchProgram(Circuit circuit, Callback<SwitchProgram> callback) {
    getActiveSwitchProgram(circuit, (String) null, callback);
  }

  /**
   * Follows the same pattern as getSwitchPrograms, but the shared holder is a StringHolder for the
   * active program's name. SwitchProgramCallback joins the two parallel reads and is built here
   * with callback before circuit, the other constructor order.
   */
  @Override
  public void getActiveSwitchProgram(Circuit circuit, String requestTag, Callback<SwitchProgram> callback) {
    List<TypedLevelConfig> temperatureLevels =
        ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit);
    final StringHolder activeName = new StringHolder();
    AsyncAwait asyncAwait = new AsyncAwait<>(2,
        new SwitchProgramCallback(this, callback, circuit, requestTag));
    asyncAwait.setValue(activeName);

    requestService.getActiveSwitchProgram(circuit, requestTag,
        new StepCallback(activeName, asyncAwait, 7, false));
    getTemperatureLevelValues(circuit, temperatureLevels, requestTag,
        new Dispatcher(28, activeName, asyncAwait));

    asyncAwait.await();
  }

  @Override
  public void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> callback) {
    requestService.setSwitchProgram(circuit, switchProgram, callback);
  }

  @Override
  public void setActiveSwitchProgram(Circuit circuit, String switchProgramName, Callback<Void> callback) {
    requestService.setActiveSwitchProgram(circuit, switchProgramName, callback);
  }

  @Override
  public void getTemperatureLevelOfCircuit(Circuit circuit, Callback<List<TemperatureLevel>> callback) {
    getTemperatureLevelOfCircuit(circuit, null, callback);
  }

  /**
   * This tagged overload defaults force to true. The callback-only overload also reaches it with a
   * null tag, so it forces too; only the overloads with an explicit force flag can use the stored
   * list.
   */
  @Override
  public void getTemperatureLevelOfCircuit(Circuit circuit, String requestTag,
                                           Callback<List<TemperatureLevel>> callback) {
    getTemperatureLevelOfCircuit(circuit, requestTag, callback, true);
  }

  @Override
  public void getTemperatureLevelOfCircuit(Circuit circuit, Callback<List<TemperatureLevel>> callback,
                                           boolean force) {
    getTemperatureLevelOfCircuit(circuit, null, callback, force);
  }

  /**
   * A read is sent when forced or when the circuit has no levels (null or empty). Otherwise the
   * circuit's stored list is returned at once with no error.
   */
  @Override
  public void getTemperatureLevelOfCircuit(Circuit circuit, String requestTag,
                                           Callback<List<TemperatureLevel>> callback, boolean force) {
    if (force || circuit.getTemperatureLevels() == null
        || circuit.getTemperatureLevels().isEmpty()) {
      ResponseHandler responseHandler = new ResponseHandler(this, circuit, callback, 4);
      requestService.getTemperatureLevelOfCircuit(circuit, requestTag, responseHandler);
    } else {
      callback.onResult(null, circuit.getTemperatureLevels());
    }
  }

  @Override
  public void getTemperatureLevelValues(Circuit circuit, List<? extends TypedLevelConfig> levelConfigs,
                                        DualCallback<List<? extends SetpointLevel>,
                                            List<? extends TypedLevelConfig>> callback) {
    getTemperatureLevelValues(circuit, levelConfigs, null, callback);
  }

  /**
   * CompositeResultCallback gets this service, the circuit, the level configs, the tag and the
   * caller's dual callback. It is then fed the circuit's temperature levels, which this path
   * always re-reads.
   */
  @Override
  public void getTemperatureLevelValues(final Circuit circuit, final List<? extends TypedLevelConfig> levelConfigs,
                                        final String requestTag,
                                        DualCallback<List<? extends SetpointLevel>,
                                            List<? extends TypedLevelConfig>> callback) {
    Callback<List<TemperatureLevel>> temperatureLevelCallback = new CompositeResultCallback(this, circuit,
        levelConfigs, requestTag, callback, 2);

    getTemperatureLevelOfCircuit(circuit, requestTag, temperatureLevelCallback);
  }

  /**
   * Handles two kinds of setpoint. A switch-point level sends the name of its selected activated
   * level, with its config cast to SwitchPointLevelConfig. A temperature level sends its
   * measurement. Any other SetpointLevel type leads to no request and no callback.
   */
  @Override
  public void setSetpointLevel(SetpointLevel setpointLevel, Circuit circuit, Callback<Void> callback) {
    if (setpointLevel instanceof SwitchPointLevelValue) {
      SwitchPointLevelValue switchPointLevelValue = (SwitchPointLevelValue) setpointLevel;
      requestService.setActivatedTemperatureLevel(
          switchPointLevelValue.getSelectedActivatedTemperatureLevel().getName(),
          circuit, (SwitchPointLevelConfig) switchPointLevelValue.getTypedLevelConfig(), callback);
    } else if (setpointLevel instanceof TemperatureLevelValue) {
      TemperatureLevelValue temperatureLevelValue = (TemperatureLevelValue) setpointLevel;
      requestService.setTemperatureLevelValue(temperatureLevelValue.getMeasurement(),
          circuit, temperatureLevelValue.getTypedLevelConfig(), callback);
    }
  }

  /**
   * Sends the same request as the TemperatureLevelValue branch of setSetpointLevel, without the
   * type check.
   */
  @Override
  public void setTemperatureLevelValue(TemperatureLevelValue temperatureLevelValue, Circuit circuit,
                                       Callback<Void> callback) {
    requestService.setTemperatureLevelValue(temperatureLevelValue.getMeasurement(), circuit,
        temperatureLevelValue.getTypedLevelConfig(), callback);
  }

  @Override
  public void getExtraDHW(DHWCircuit circuit, Callback<ExtraDHW> callback) {
    getExtraDHW(circuit, null, callback);
  }

  /**
   * Reads stop temperature, time and activation status in parallel into one ExtraDHW seeded with
   * three nulls. Each ExtraDhwCallback gets its slot index 0, 1 or 2, and the await of three hands
   * the filled object to the caller.
   */
  @Override
  public void getExtraDHW(DHWCircuit circuit, String requestTag, final Callback<ExtraDHW> callback) {
    final AsyncAwait<ExtraDHW> asyncAwait = new AsyncAwait<>(3, callback);
    // The value is seeded before any request starts, so every callback has an object to fill
    // whichever answers first.
    asyncAwait.setValue(new ExtraDHW(null, null, null));

    requestService.getExtraDHWStopTemperature(
        circuit, requestTag, new ExtraDhwCallback(this, asyncAwait, 0));
    requestService.getExtraDHWTime(
        circuit, requestTag, new ExtraDhwCallback(this, asyncAwait, 1));
    requestService.getExtraDHWActivationStatus(circuit, requestTag, new ExtraDhwCallback(this,
        asyncAwait, 2));

    asyncAwait.await();
  }

  /**
   * Always writes the extra-DHW time. On EMS2 it also writes an activation status derived from
   * that time, and the await of two finishes after both writes.
   */
  @Override
  public void setExtraDHW(DHWCircuit circuit, ExtraDHW extraDHW, Callback<Void> callback) {

    Gateway gateway = getCurrentGateway();

    final AsyncAwait<Void> asyncAwait = new AsyncAwait<>(2, callback);

    requestService.setExtraDHWTime(circuit, extraDHW.getTime(), new AsyncAwaitCallback(asyncAwait, 2));
    if (BusType.BUS_TYPE_EMS2.equals(gateway.getBusType())) {

      // A time above zero turns activation on, and zero or below turns it off; for example, time
      // 30 gives ON and time 0 gives OFF.
      ExtraDHWActivationStatus extraDHWActivationStatus =
          extraDHW.getTime().getValue() > 0 ? ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON
              : ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;

      requestService.setExtraDHWActivationStatus(circuit,
          extraDHWActivationStatus, new AsyncAwaitCallback(asyncAwait, 3));
    } else {
      // Other buses send no status write, so countDown takes the place of its result and the await
      // of two can finish after the time write alone.
      asyncAwait.countDown();
    }
    asyncAwait.await();
  }

  @Override
  public void getDateTime(Callback<Date> callback) {
    getDateTime(null, callback);
  }

  @Override
  public void getDateTime(String requestTag, Callback<Date> callback) {
    dateTimeRepository.getDateTime(requestTag, callback);
  }

  /**
   * The offset comes from dateTimeRepository, and TBSO status at gateway time is built on top of
   * it.
   */
  @Override
  public void getOffsetOfGateWayDateTime(String requestTag, Callback<Long> callback) {
    dateTimeRepository.getDateTimeOffset(requestTag, callback);
  }

  /**
   * Picks which configured temperature level name to read for the user's access level. A name's
   * level comes from its position in the list: 0 gives LEVEL_0, 1 gives LEVEL_1, 2 gives LEVEL_2,
   * and positions from 3 keep LEVEL_0. The first name whose level equals accessLevelOfUser is
   * read; with no match, a null name is sent.
   */
  @Override
  public void getTemperatureLevelValueOfCircuit(final Circuit circuit, AccessLevel accessLevelOfUser,
                                                final List<String> configuredTemperatureLevels,
                                                Callback<FloatValue> callback) {
    String temperatureLevelToGet = null;
    // Example: with names [eco, comfort, high] and a LEVEL_1 user, eco maps to LEVEL_0 and comfort
    // to LEVEL_1, so comfort is read.
    for (String tempLevel : configuredTemperatureLevels) {
      AccessLevel tempAccessLevel = AccessLevel.FREE;
      // Every position is scanned and the last case-insensitive match wins. For [eco, ECO], the
      // name eco maps to LEVEL_1 because its duplicate at position 1 is matched last.
      for (int i = 0; i < configuredTemperatureLevels.size(); i++) {
        // Empty entries never match, so they keep FREE and can be chosen only for a FREE user.
        if (!configuredTemperatureLevels.get(i).isEmpty() && tempLevel.equalsIgnoreCase(
            configuredTemperatureLevels.get(i))) {
          // LEVEL_0 is set before the switch, so a match at position 3 or later, which hits the
          // empty default, ends as LEVEL_0.
          tempAccessLevel = AccessLevel.LEVEL_0;
          switch (i) {
            case 0:
              tempAccessLevel = AccessLevel.LEVEL_0;
              break;
            case 1:
              tempAccessLevel = AccessLevel.LEVEL_1;
              break;
            case 2:
              tempAccessLevel = AccessLevel.LEVEL_2;
              break;
            default:
          }
        }
      }
      if (accessLevelOfUser == tempAccessLevel) {
        temperatureLevelToGet = tempLevel;
        break;
      }
    }
    // The chosen name, or null, is passed with the circuit to the request service.
    requestService.getTemperatureLevelValueOfCircuit(circuit, temperatureLevelToGet, callback);
  }

  @Override
  public void getSystemType(Callback<SystemType> callback) {
    getSystemType(callback, false);
  }

  /**
   * Returns the gateway's stored system type unless forced or still unsupported. Otherwise the
   * read depends on the bus type: EMS2 asks for the heat-source system type, EMS1 for the system
   * type, and every other bus for the appliance system type. GatewayCircuitsCallback, given the
   * gateway, handles the answer.
   */
  @Override
  public void getSystemType(Callback<SystemType> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    SystemType systemType = gateway.getSystemType();
    if (!forceRead && systemType != SystemType.SYSTEM_TYPE_UNSUPPORTED) {
      callback.onResult(null, systemType);
    } else {
      GatewayCircuitsCallback typeCallback = new GatewayCircuitsCallback(
          this, gateway, callback, 3);
      if (gateway.getBusType() == BusType.BUS_TYPE_EMS2) {
        requestService.getHeatingSourceSystemType(typeCallback);
      } else if (gateway.getBusType() == BusType.BUS_TYPE_EMS1) {
        requestService.getSystemType(typeCallback);
      } else {
        requestService.getApplianceSystemType(typeCallback);
      }
    }
  }

  @Override
  public void getSystemBusType(Callback<BusType> callback) {
    getSystemBusType(callback, false);
  }

  /**
   * Uses the stored bus type unless forced or unsupported; otherwise it reads the bus type from
   * the device, and GatewayCircuitsCallback, given the gateway, handles the result.
   */
  @Override
  public void getSystemBusType(Callback<BusType> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    BusType busType = gateway.getBusType();

    if (!forceRead && busType != BusType.BUS_TYPE_UNSUPPORTED) {
      callback.onResult(null, busType);
    } else {
      requestService.getSystemBusType(new GatewayCircuitsCallback(this, gateway, callback, 0));
    }
  }

  /**
   * Synchronous form for code that needs the bus type at once. It never sends a request and throws
   * BusinessLogicException when the gateway is null or its bus type is unsupported.
   */
  @Override
  public BusType systemBusType() {
    Gateway gateway = requestService.getCurrentGateway();
    if (gateway != null && gateway.getBusType() != BusType.BUS_TYPE_UNSUPPORTED) {
      return gateway.getBusType();
    } else {
      throw new BusinessLogicException("There is no current gateway or its bus type is unsupported");
    }
  }

  /**
   * Follows the same contract as systemBusType, applied to the stored system type.
   */
  @Override
  public SystemType systemType() {
    Gateway gateway = requestService.getCurrentGateway();
    if (gateway != null && gateway.getSystemType() != SystemType.SYSTEM_TYPE_UNSUPPORTED) {
      return gateway.getSystemType();
    } else {
      throw new BusinessLogicException("There is no current gateway or its system type is unsupported");
    }
  }

  @Override
  public String temperatureLevelPathForCircuit(Circuit circuit) {
    return requestService.temperatureLevelPathForCircuit(circuit);
  }

  @Override
  public void getSystemInfo(Callback<SystemInfo> callback) {
    getSystemInfo(callback, false);
  }

  /**
   * System info is fetched only when forced or when the gateway reports it was not yet requested;
   * otherwise the gateway's stored info is returned.
   */
  @Override
  public void getSystemInfo(Callback<SystemInfo> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    if (forceRead || !gateway.isSystemInfoRequested()) {
      requestService.getSystemInfo(new StepCallback(gateway, callback, 11, false));
    } else {
      callback.onResult(null, gateway.getSystemInfo());
    }
  }

  /**
   * Reads system info, using the stored info once it has been requested, and
   * CoreResourceResultCallback turns it into the Boolean answer.
   */
  @Override
  public void getIsHMI800LiteConnected(Callback<Boolean> callback) {
    getSystemInfo(new CoreResourceResultCallback(this, callback, 8));
  }

  @Override
  public boolean isHMI800LiteConnectedBySystemInfo(SystemInfo systemInfo) {
    // A null system info, or one with no matching component, gives false.
    if (systemInfo != null) {
      // An HMI800Lite is listed as component token 9 with identifier 240.
      for (ComponentInfo componentInfo : systemInfo.getComponentInfos()) {
        if ("9".equals(componentInfo.getToken()) && "240".equals(componentInfo.getIdentifier())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Chooses the constants file from the flag stored on the gateway instead of re-reading system
   * info; without a current gateway the default file is used.
   */
  @Override
  public String getSystemConfigurationFileName() {
    if (getCurrentGateway() != null && getCurrentGateway().isHMI800LiteConnected()) {
      return "config/constants_hmi800lite.json";
    }
    return "config/constants.json";
  }

  @Override
  public void getFirmwareVersion(Callback<String> callback) {
    getFirmwareVersion(callback, false);
  }

  /**
   * The stored firmware version is reused unless the read is forced or the version is null; a
   * fresh read goes through CoreResourceResultCallback.
   */
  @Override
  public void getFirmwareVersion(final Callback<String> callback, boolean forceRequest) {
    Gateway gateway = getCurrentGateway();

    if (forceRequest || gateway.getFirmwareVersion() == null) {
      requestService.getFirmwareVersion(new CoreResourceResultCallback(this, callback, 10));
    } else {
      callback.onResult(null, gateway.getFirmwareVersion());
    }
  }

  /**
   * String.compareTo compares the versions character by character against the bus type's minimum
   * from ConstantsUtils. Equal strings pass, and for example 04.07 against a minimum of 04.05
   * passes.
   */
  @Override
  public boolean isAllowedFirmwareVersion(String firmwareVersion, BusType busType) {
    return firmwareVersion.compareTo(ConstantsUtils.getMinimumRequiredFirmwareVersion(busType)) >= 0;
  }

  @Override
  public void getApplianceUuid(Callback<String> callback) {
    requestService.getApplianceUuid(callback);
  }

  @Override
  public void getCumulatedHeatEnergy(Callback<FloatValue> callback, String requestTag) {
    requestService.getCumulatedHeatEnergy(callback, requestTag);
  }

  @Override
  public void getEmmaStatus(Callback<EmmaStatus> callback, String requestTag) {
    requestService.getEmmaStatus(callback);
  }

  @Override
  public void getOperationHours(Callback<FloatValue> callback, String requestTag) {
    requestService.getOperationHours(callback, requestTag);
  }

  @Override
  public void getOperationStatus(Callback<String> callback, String requestTag) {
    requestService.getOperationStatus(callback, requestTag);
  }

  @Override
  public void getWorkingMode(Callback<FloatValue> callback, String requestTag) {
    requestService.getWorkingMode(callback, requestTag);
  }

  @Override
  public void getActualGridPowerConsumption(Callback<FloatValue> callback, String requestTag) {
    requestService.getActualGridPowerConsumption(callback, requestTag);
  }

  @Override
  public void getActualGridPowerFeed(Callback<FloatValue> callback, String requestTag) {
    requestService.getActualGridPowerFeed(callback, requestTag);
  }

  @Override
  public void getGridFeed(Callback<FloatValue> callback, String requestTag) {
    requestService.getGridFeed(callback, requestTag);
  }

  @Override
  public void getCumulatedGeneratedElectricPower(Callback<FloatValue> callback, String requestTag) {
    requestService.getCumulatedGeneratedElectricPower(callback, requestTag);
  }

  @Override
  public void getActualGeneratedElectricPower(Callback<FloatValue> callback, String requestTag) {
    requestService.getActualGeneratedElectricPower(callback, requestTag);
  }

  @Override
  public void getNumberOfStartups(Callback<FloatValue> callback, String requestTag) {
    requestService.getNumberOfStartups(callback, requestTag);
  }

  @Override
  public void getHardwareVersion(Callback<String> callback) {
    requestService.getHardwareVersion(callback);
  }

  @Override
  public void getCumulatedCO2Savings(Callback<FloatValue> callback, String requestTag) {
    requestService.getCumulatedCO2Savings(callback, requestTag);
  }

  @Override
  public void getCumulatedFuelConsumption(Callback<FloatValue> callback, String requestTag) {
    requestService.getCumulatedFuelConsumption(callback, requestTag);
  }

  /**
   * When states are present, a particular state is invalid whatever its value; otherwise only the
   * inclusive range counts. Example: an interval of 5 to 30 accepts 30 and rejects 30.5.
   */
  @Override
  public boolean validateMeasurement(Measurement measurement, Interval interval) {

    if (measurement.getStates() != null) {
      return !measurement.isParticularState() && measurement.getValue() >= interval.getLowerBound()
          && measurement.getValue() <= interval.getUpperBound();
    } else {
      return measurement.getValue() >= interval.getLowerBound()
          && measurement.getValue() <= interval.getUpperBound();
    }
  }

  /**
   * The operating condition is mapped by the request package's ResultMapperCallback, not the
   * callbacks-package one used elsewhere in this class.
   */
  @Override
  public void requestOperatingCondition(Circuit circuit, String requestTag,
                                        Callback<OperatingCondition> callback) {
    app.talneren.request.ResultMapperCallback mappingCallback = new app.talneren.request.ResultMapperCallback(6, callback);
    requestService.getOperatingCondition(circuit, requestTag, mappingCallback);
  }

  @Override
  public void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> callback) {
    requestService.setObservedValue(observedValue, circuit, callback);
  }

  @Override
  public void getObservedValue(Circuit circuit, OperationModeConfig config, Callback<ObservedValue> callback) {
    getObservedValue(circuit, config, null, callback);
  }

  /**
   * Only the first supported observed value is requested, selected by its path.
   * ObservedValueCallback receives index 0 together with the whole list, the circuit, the tag and
   * that config.
   */
  @Override
  public void getObservedValue(Circuit circuit, OperationModeConfig config, String requestTag,
                               Callback<ObservedValue> callback) {
    List<ObservedValueConfig> observedValuesSupported = config.getObservedValues();
    // A null or empty list ends with an error and sends no request.
    if (observedValuesSupported != null && !observedValuesSupported.isEmpty()) {
      final ObservedValueConfig observedValueConfig = observedValuesSupported.get(0);
      String pathID = observedValueConfig.getPath();
      ObservedValueCallback observedValueCallback = new ObservedValueCallback(this, 0, observedValuesSupported, circuit,
          requestTag, callback, observedValueConfig);
      requestService.getObservedValue(circuit, pathID, requestTag, observedValueCallback);
    } else {
      callback.onResult(new Error("The are no observerd values."), null);
    }
  }

  @Override
  public void getOperationModeForCircuit(Circuit circuit, Callback<String> callback) {
    getOperationModeForCircuit(circuit, null, callback);
  }

  /**
   * Routes the read by circuit type; solar and other circuits get an error. Config lookup and TBSO
   * enabling both go through this method.
   */
  @Override
  public void getOperationModeForCircuit(Circuit circuit, String requestTag, Callback<String> callback) {
    if (circuit instanceof HeatingCircuit) {
      requestService.getOperationModeForHC(circuit.getPathID(), requestTag, callback);
    } else if (circuit instanceof DHWCircuit) {
      requestService.getOperationModeForDHW(circuit.getPathID(), requestTag, callback);
    } else {
      callback.onResult(new Error("Unsupported circuit type: " + circuit.getClass().getSimpleName()), null);
    }
  }

  @Override
  public void getOperationModeConfigForCircuit(Circuit circuit, String requestTag,
                                               Callback<OperationModeConfig> callback) {
    // The current mode string is read first, and OperationModeCallback, given the circuit, turns
    // it into the config the caller expects.
    getOperationModeForCircuit(circuit,
        requestTag, new OperationModeCallback(circuit, callback));
  }

  @Override
  public void getAvailableOperationModes(Circuit circuit, Callback<List<OperationModeConfig>> callback) {
    getAvailableOperationModes(circuit, null, callback);
  }

  @Override
  public void getAvailableOperationModes(Circuit circuit, String requestTag,
                                         Callback<List<OperationModeConfig>> callback) {
    OperationModeCallback operationModeCallback = new OperationModeCallback(circuit, callback, 2);
    requestService.getAvailableOperationModes(circuit, requestTag, operationModeCallback);
  }

  @Override
  public void getActiveSwitchProgram(Circuit circuit, OperationModeConfig operationMode,
                                     Callback<Program> callback) {
    getActiveSwitchProgram(circuit, operationMode, null, callback);
  }

  /**
   * AUTO and DUMMY modes read the active switch program. Any other mode reads the values of the
   * levels the configuration service supports for that mode, and GestureHelper passes the result
   * to callback.
   */
  @Override
  public void getActiveSwitchProgram(Circuit circuit, OperationModeConfig operationMode, String requestTag,
                                     Callback<Program> callback) {
    if (operationMode.getType() == OperationModeConfigType.AUTO
        || operationMode.getType() == OperationModeConfigType.DUMMY) {
      getActiveSwitchProgram(circuit, requestTag, new ResultMapperCallback(16,
          callback));
    } else {
      List<TypedLevelConfig> levelConfigs = ServiceFactory.getInstance().getConfigurationService()
          .getSupportedLevels(circuit, operationMode);
      getTemperatureLevelValues(circuit, levelConfigs, requestTag,
          new GestureHelper(callback, 17));
    }
  }

  /**
   * Each temperature read wraps the caller's callback in CoreResourceResultCallback with its own
   * index, so one callback class serves all of these readings.
   */
  @Override
  public void getChimneyTemperature(String requestTag, Callback<Measurement> callback) {
    Callback<Measurement> chimneyTemperatureCallback = new CoreResourceResultCallback(this, callback,
        5);
    requestService.getChimneyTemperature(requestTag, chimneyTemperatureCallback);
  }

  @Override
  public void getOutdoorTemperature(String requestTag, Callback<Measurement> callback) {
    Callback<Measurement> outdoorTemperatureCallback = new CoreResourceResultCallback(this, callback,
        1);
    requestService.getOutdoorTemperature(requestTag, outdoorTemperatureCallback);
  }

  /**
   * Checks a received temperature. When states are present, only a particular state fails;
   * otherwise the value must lie in the range from -100 to 200, and a failure is reported as
   * INVALID_VALUE_ERROR.
   */
  public static void validateTemperature(CoreResourceManagerService resourceManagerService,
                                         Measurement result, Callback callback) {
    if (result.getStates() != null) {
      // A particular state fails regardless of its numeric value; any other measurement with
      // states passes without a range check.
      if (result.isParticularState()) {
        callback.onResult(new Error("The received value is not a valid temperature.",
            ErrorType.INVALID_VALUE_ERROR), null);
        return;
      }
      callback.onResult(null, result);
      return;
    }
    // Both bounds are inclusive, because a value fails only when strictly below -100 or strictly
    // above 200; for example, 200.0 passes and 200.5 fails.
    if (!(result.getValue() < -100.0F)
        && !(result.getValue() > 200.0F)) {
      callback.onResult(null, result);
    } else {
      callback.onResult(new Error("The received value is not a valid temperature.",
          ErrorType.INVALID_VALUE_ERROR), null);
    }
  }

  @Override
  public void getRoomTemperature(HeatingCircuit heatingCircuit, String requestTag,
                                 Callback<Measurement> callback) {
    Callback<Measurement> roomTemperatureCallback = new CoreResourceResultCallback(this, callback, 3);
    requestService.getRoomTemperature(heatingCircuit, requestTag, roomTemperatureCallback);
  }

  @Override
  public void getCurrentRoomSetpoint(HeatingCircuit heatingCircuit, String requestTag,
                                     Callback<Measurement> callback) {
    Callback<Measurement> currentRoomSetpointCallback = new CoreResourceResultCallback(this, callback, 6);
    requestService.getCurrentRoomSetpoint(heatingCircuit, requestTag, currentRoomSetpointCallback);
  }

  @Override
  public void getActualTemperature(DHWCircuit circuit, String requestTag, Callback<Measurement> callback) {
    Callback<Measurement> actualTemperatureCallback = new CoreResourceResultCallback(this, callback, 7);
    requestService.getActualTemperature(circuit, requestTag, actualTemperatureCallback);
  }

  @Override
  public void getSupplyTemperature(HeatingCircuit circuit, String requestTag,
                                   Callback<Measurement> callback) {
    Callback<Measurement> supplyTemperatureCallback = new CoreResourceResultCallback(this, callback, 4);
    requestService.getSupplyTemperature(circuit, requestTag, supplyTemperatureCallback);
  }

  @Override
  public void getCollectorTemperature(SolarCircuit circuit, String requestTag,
                                      Callback<Measurement> callback) {
    Callback<Measurement> collectorTemperatureCallback = new CoreResourceResultCallback(this, callback, 2);
    requestService.getCollectorTemperature(circuit, requestTag, collectorTemperatureCallback);
  }

  @Override
  public void getServiceMessages(Callback<List<ServiceMessage>> callback) {
    requestService.getServiceMessages(new CoreResourceResultCallback(this, callback, 0));
  }

  @Override
  public void getActiveHolidayModeForCircuit(Circuit circuit, Callback<HolidayMode> callback) {
    getActiveHolidayModeForCircuit(circuit, null, callback);
  }

  @Override
  public void getActiveHolidayModeForCircuit(Circuit circuit, String requestTag,
                                             Callback<HolidayMode> callback) {
    // When the gateway reports isHMI800LiteConnected, this reads the list of allowed holiday modes
    // instead of sending a per-circuit request. ActiveHolidayCallback gets 1 as its last argument
    // on this path and 0 on the other.
    if (getCurrentGateway().isHMI800LiteConnected()) {
      // With an HMI800Lite connection only heating circuits are queried; others report no holiday mode.
      if (!(circuit instanceof HeatingCircuit)) {
        callback.onResult(null, null);
        return;
      }

      ActiveHolidayCallback activeHolidayCallback = new ActiveHolidayCallback(this,
          requestTag, callback, 1);
      getHolidayModeAllowedValues(requestTag, activeHolidayCallback);
    } else {
      ActiveHolidayCallback activeHolidayModeForCircuitCallback = new ActiveHolidayCallback(this,
          requestTag, callback, 0);
      requestService.getActiveHolidayModeForCircuit(circuit, requestTag, activeHolidayModeForCircuitCallback);
    }
  }

  @Override
  public void getHolidayModeAllowedValues(Callback<List<String>> callback) {
    getHolidayModeAllowedValues(null, callback);
  }

  @Override
  public void getHolidayModeAllowedValues(String requestTag, Callback<List<String>> callback) {
    ResultMapperCallback resultMapperCallback = new ResultMapperCallback(21, callback);
    requestService.getHolidayModes(requestTag, resultMapperCallback);
  }

  @Override
  public void getScheduledHolidayModes(Callback<List<HolidayMode>> callback) {
    getScheduledHolidayModes(null, callback);
  }

  /**
   * Reads the gateway date-time and the allowed holiday modes in parallel. Both
   * DateTimeAwaitCallbacks write into one ConnectResults, and CompositeResultCallback combines
   * them with the dispatcher to answer the caller.
   */
  @Override
  public void getScheduledHolidayModes(final String requestTag, final Callback<List<HolidayMode>> callback) {
    final ConnectResults connectResults = new ConnectResults();
    Dispatcher dispatcher = new Dispatcher(27);
    CompositeResultCallback resultCallback =
        new CompositeResultCallback(this, connectResults, callback, dispatcher, requestTag);
    AsyncAwait<List<HolidayMode>> asyncAwait = new AsyncAwait<>(2, resultCallback);

    getDateTime(requestTag, new DateTimeAwaitCallback(connectResults, dispatcher, asyncAwait, 0));
    getHolidayModeAllowedValues(requestTag,
        new DateTimeAwaitCallback(connectResults, dispatcher, asyncAwait, 1));

    asyncAwait.await();
  }

  @Override
  public void getEMSHolidayModeConfiguration(HolidayMode holidayMode,
                                             Callback<EMSHolidayModeConfiguration> callback) {
    getEMSHolidayModeConfiguration(holidayMode, null, callback);
  }

  @Override
  public void getEMSHolidayModeConfiguration(final HolidayMode holidayMode, final String requestTag,
                                             final Callback<EMSHolidayModeConfiguration> callback) {
    // Fills one configuration object for the given holiday mode from parallel reads. Every
    // EmsHolidayCallback shares that object, the flag holder and the await.
    final EMSHolidayModeConfiguration eMSHolidayModeConfiguration = new EMSHolidayModeConfiguration(holidayMode);
    final ConfigFlagHolder configHolder = new ConfigFlagHolder(8, false);
    // The await count must match the requests below: two for a lite connection (assigned circuits
    // and fixed temperature) and four otherwise (circuits, HC mode, DHW mode and allowed DHW
    // values). The flag is read twice, so both reads must agree.
    AsyncAwait<EMSHolidayModeConfiguration> asyncAwait =
        new AsyncAwait<>(getCurrentGateway().isHMI800LiteConnected() ? 2 : 4,
        new app.talneren.request.StepCallback(configHolder, holidayMode, callback, eMSHolidayModeConfiguration));

    StepCallback stepCallback =
        new StepCallback(4, this, new EmsHolidayCallback(eMSHolidayModeConfiguration,
            configHolder, asyncAwait, 0));
    // Assigned circuits are read on both paths, through a StepCallback that also receives this
    // service.
    requestService.getCircuitsAssignedTo(holidayMode, requestTag, stepCallback);

    if (getCurrentGateway().isHMI800LiteConnected()) {
      requestService.getFixTemperatureForHolidayMode(holidayMode, requestTag,
          new EmsHolidayCallback(eMSHolidayModeConfiguration, configHolder, asyncAwait, 1));
    } else {
      // The HC mode read nests HolidayConfigCallback inside a request-package StepCallback that
      // gets this service, the mode and the tag.
      requestService.getHCModeForHolidayMode(holidayMode, requestTag,
          new app.talneren.request.StepCallback(this, holidayMode, requestTag, new HolidayConfigCallback(eMSHolidayModeConfiguration,
              configHolder, asyncAwait, 7), 8));
      requestService.getDHWModeForHolidayMode(holidayMode, requestTag,
          new ResultDispatcher(new EmsHolidayCallback(eMSHolidayModeConfiguration, configHolder, asyncAwait, 2), 5));

      final ResultMapperCallback dhwModeCallback = new ResultMapperCallback(20,
          new EmsHolidayCallback(eMSHolidayModeConfiguration, configHolder, asyncAwait, 3));
      // The allowed DHW modes are read without the tag.
      requestService.getDHWModeAllowedValues(dhwModeCallback);
    }

    asyncAwait.await();
  }

  @Override
  public void getCANHolidayModeConfiguration(HeatingCircuit circuit, Callback<CANHolidayModeConfiguration> callback) {
    getCANHolidayModeConfiguration(circuit, null, callback);
  }

  @Override
  public void getCANHolidayModeConfiguration(HeatingCircuit circuit, String requestTag,
                                             Callback<CANHolidayModeConfiguration> callback) {
    // The CAN configuration read starts with the circuit's start/end date, and
    // HolidayModeStartCallback, which holds this service, the circuit and the tag, receives that
    // result.
    HolidayModeStartCallback holidayModeStartCallback =
        new HolidayModeStartCallback(this, circuit, requestTag, callback);
    requestService.getCANHolidayModeStartEndDate(circuit, requestTag, holidayModeStartCallback);
  }

  /**
   * A stored list that is not null, even an empty one, is returned unless the read is forced;
   * otherwise GatewayCircuitsCallback receives the gateway to handle the fresh list.
   */
  @Override
  public void getHeatingCircuits(Callback<List<HeatingCircuit>> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    List<HeatingCircuit> heatingCircuits = gateway.getHeatingCircuits();
    if (!forceRead && heatingCircuits != null) {
      callback.onResult(null, heatingCircuits);
    } else {
      requestService.getHeatingCircuits(new GatewayCircuitsCallback(this, gateway, callback, 1));
    }
  }

  @Override
  public void getDHWCircuits(Callback<List<DHWCircuit>> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    // DHW circuits count as unsupported only on EMS1, and only when the HeatHubData build check is
    // false.
    boolean supported = HeatHubData.isBuderusBuild()
        || gateway.getBusType() != BusType.BUS_TYPE_EMS1;
    List<DHWCircuit> dhwCircuits = gateway.getDhwCircuits();
    if (!supported) {
      // The unsupported case reports null for both the error and the list, so callers,
      // collectCircuits included, must accept a null list without an error.
      callback.onResult(null, null);
    } else if (!forceRead && dhwCircuits != null) {
      callback.onResult(null, dhwCircuits);
    } else {
      requestService.getDHWCircuits(
          new GatewayCircuitsCallback(this, gateway, callback, 2));
    }
  }

  @Override
  public void getSolarCircuits(Callback<List<SolarCircuit>> callback, boolean forceRead) {
    Gateway gateway = requestService.getCurrentGateway();
    List<SolarCircuit> solarCircuits = gateway.getSolarCircuits();
    if (!forceRead && solarCircuits != null) {
      callback.onResult(null, solarCircuits);
    } else {
      requestService.getSolarCircuits(new GatewayCircuitsCallback(this, gateway, callback, 4));
    }
  }

  /**
   * Joins heating and DHW circuits into one list seeded empty. AsyncAwaitCallback indices 0 and 1
   * tell the two parts apart, and ResultMapperCallback hands the result to callback.
   */
  public final void collectCircuits(Callback callback, boolean forceRead) {
    AsyncAwait<List<Circuit>> asyncAwait = new AsyncAwait<>(2,
        new ResultMapperCallback(19, callback));
    asyncAwait.setValue(new ArrayList<Circuit>());

    getHeatingCircuits(new AsyncAwaitCallback(asyncAwait, 0), forceRead);
    getDHWCircuits(new AsyncAwaitCallback(asyncAwait, 1), forceRead);

    asyncAwait.await();
  }

  /**
   * A tag cancels the queued requests in both services, the tariff service first.
   */
  @Override
  public void removeFromQueue(final String requestTag) {
    tariffService.removeFromQueue(requestTag);
    requestService.removeFromQueue(requestTag);
  }

  @Override
  public void requestHistoryRecord(History history, String recordPath, Callback<History> callback,
                                   String requestTag) {
    requestService.requestHistoryRecord(history, recordPath, callback, requestTag);
  }

  /**
   * The date is fetched through the factory's resource manager service rather than this instance,
   * and TariffHistoryCallback, given this service, the history and the tag, receives it.
   */
  @Override
  public void requestTariffHistoryRecord(TariffHistory history,
                                         Callback<TariffHistory> callback, String requestTag) {
    ServiceFactory.getInstance().getResourceManagerService().getDateTime(
        new TariffHistoryCallback(this, history, requestTag, callback, 0));
  }

}
