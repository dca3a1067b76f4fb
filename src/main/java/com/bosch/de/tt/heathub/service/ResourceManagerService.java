/*
 * Declares the contract the app uses to read and write heating-system state: switch programs,
 * operation modes, holiday modes, temperature levels, measurements, system identity and circuits,
 * gateway connection, tariffs, TBSO state and fuel-cell readings. Most methods return void and
 * hand their result to a Callback, whose onResult receives an error and a result object, as
 * CriteriaFillCallback shows. A few methods return their value directly. Many getters come in
 * pairs, the second overload adding a String argument before the callback. ServiceFactory exposes
 * the CoreResourceManagerService it builds in init through this type.
 */
package com.bosch.de.tt.heathub.service;

import app.access.AccessLevel;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.ExtraDHW;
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
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevel;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.Date;
import java.util.List;

/**
 * The result types of getSystemBusType, getSystemType, getFirmwareVersion,
 * getIsHMI800LiteConnected, getHeatingCircuits, getDHWCircuits and getSolarCircuits match, in that
 * order, what CriteriaFillCallback writes for kinds 0 to 6. Because that class implements the raw
 * Callback, an instance of the matching kind can be passed to each of these methods to fill one
 * Criteria.
 */
public interface ResourceManagerService {
    void getSwitchPrograms(Circuit circuit, Callback<List<SwitchProgram>> callback);

    void getSwitchPrograms(Circuit circuit, String str, Callback<List<SwitchProgram>> callback);

    void getSwitchProgramNames(Circuit circuit, Callback<List<String>> callback);

    void getSwitchProgramNames(Circuit circuit, String str, Callback<List<String>> callback);

    void getActiveSwitchProgram(Circuit circuit, Callback<SwitchProgram> callback);

    void getActiveSwitchProgram(Circuit circuit, String str, Callback<SwitchProgram> callback);

    /**
     * These overloads take an OperationModeConfig and deliver a Program, where the two above
     * deliver a SwitchProgram.
     */
    void getActiveSwitchProgram(Circuit circuit, OperationModeConfig operationModeConfig, Callback<Program> callback);

    void getActiveSwitchProgram(Circuit circuit, OperationModeConfig operationModeConfig, String str, Callback<Program> callback);

    /**
     * Writes report through Callback<Void>, so the result object can only be null and the error
     * argument is what the callback learns.
     */
    void setActiveSwitchProgram(Circuit circuit, String str, Callback<Void> callback);

    void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> callback);

    void getOperationModeForCircuit(Circuit circuit, Callback<String> callback);

    void getOperationModeForCircuit(Circuit circuit, String str, Callback<String> callback);

    /**
     * The stored tariff profile is read by return value and written by argument, with no callback,
     * unlike requestTariffProfile and setTariffProfile.
     */
    TariffProfile getStoredTariffProfile();

    void storeTariffProfile(TariffProfile tariffProfile);

    void getScheduledHolidayModes(Callback<List<HolidayMode>> callback);

    void getScheduledHolidayModes(String str, Callback<List<HolidayMode>> callback);

    void createNewHolidayModeConfiguration(String str, Callback<EMSHolidayModeConfiguration> callback);

    void createNewHolidayModeConfiguration(String str, String str2, Callback<EMSHolidayModeConfiguration> callback);

    void getEMSHolidayModeConfiguration(HolidayMode holidayMode, Callback<EMSHolidayModeConfiguration> callback);

    void getEMSHolidayModeConfiguration(HolidayMode holidayMode, String str, Callback<EMSHolidayModeConfiguration> callback);

    void getActiveHolidayModeForCircuit(Circuit circuit, Callback<HolidayMode> callback);

    void getActiveHolidayModeForCircuit(Circuit circuit, String str, Callback<HolidayMode> callback);

    /**
     * This getter has only the String-taking form, and it delivers the general
     * HolidayModeConfiguration type rather than the EMS or CAN one.
     */
    void getActiveHolidayModeConfiguration(Circuit circuit, String str, Callback<HolidayModeConfiguration> callback);

    /**
     * EMS configurations are looked up from a HolidayMode, CAN configurations from a
     * HeatingCircuit. Deletion follows the same split: deleteEMS2HolidayMode takes a HolidayMode
     * and deleteCANHolidayMode takes a Circuit.
     */
    void getCANHolidayModeConfiguration(HeatingCircuit heatingCircuit, Callback<CANHolidayModeConfiguration> callback);

    void getCANHolidayModeConfiguration(HeatingCircuit heatingCircuit, String str, Callback<CANHolidayModeConfiguration> callback);

    void deleteEMS2HolidayMode(HolidayMode holidayMode, Callback<Void> callback);

    void setEMSHolidayModeConfiguration(EMSHolidayModeConfiguration eMSHolidayModeConfiguration, Callback<Void> callback);

    void setCANHolidayModeConfiguration(CANHolidayModeConfiguration cANHolidayModeConfiguration, Callback<Void> callback);

    void deleteCANHolidayMode(Circuit circuit, Callback<Void> callback);

    void getHolidayModeAllowedValues(Callback<List<String>> callback);

    void getHolidayModeAllowedValues(String str, Callback<List<String>> callback);

    /**
     * Returns the path String directly, while the getTemperatureLevelOfCircuit overloads below
     * deliver their levels through a callback.
     */
    String temperatureLevelPathForCircuit(Circuit circuit);

    void getTemperatureLevelOfCircuit(Circuit circuit, Callback<List<TemperatureLevel>> callback);

    /**
     * In the boolean overloads the refresh flag comes after the callback, while in the String
     * overloads the String comes before it.
     */
    void getTemperatureLevelOfCircuit(Circuit circuit, Callback<List<TemperatureLevel>> callback, boolean refresh);

    void getTemperatureLevelOfCircuit(Circuit circuit, String str, Callback<List<TemperatureLevel>> callback);

    void getTemperatureLevelOfCircuit(Circuit circuit, String str, Callback<List<TemperatureLevel>> callback, boolean refresh);

    /**
     * Results arrive through a DualCallback that pairs the setpoint levels with a TypedLevelConfig
     * list whose element bound matches the list argument.
     */
    void getTemperatureLevelValues(Circuit circuit, List<? extends TypedLevelConfig> list, DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> dualCallback);

    void getTemperatureLevelValues(Circuit circuit, List<? extends TypedLevelConfig> list, String str, DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> dualCallback);

    /**
     * This getter takes an AccessLevel and a list of Strings and delivers a single FloatValue
     * instead of a list of levels.
     */
    void getTemperatureLevelValueOfCircuit(Circuit circuit, AccessLevel accessLevel, List<String> list, Callback<FloatValue> callback);

    void saveCircuit(Circuit circuit);

    void setSetpointLevel(SetpointLevel setpointLevel, Circuit circuit, Callback<Void> callback);

    void setTemperatureLevelValue(TemperatureLevelValue temperatureLevelValue, Circuit circuit, Callback<Void> callback);

    /**
     * Each measurement getter here takes the String argument and delivers a Measurement.
     * validateMeasurement checks one against an Interval and returns a boolean directly.
     */
    void getCurrentRoomSetpoint(HeatingCircuit heatingCircuit, String str, Callback<Measurement> callback);

    void getRoomTemperature(HeatingCircuit heatingCircuit, String str, Callback<Measurement> callback);

    void getOutdoorTemperature(String str, Callback<Measurement> callback);

    void getChimneyTemperature(String str, Callback<Measurement> callback);

    void getSupplyTemperature(HeatingCircuit heatingCircuit, String str, Callback<Measurement> callback);

    void getCollectorTemperature(SolarCircuit solarCircuit, String str, Callback<Measurement> callback);

    void getActualTemperature(DHWCircuit dHWCircuit, String str, Callback<Measurement> callback);

    /**
     * The same flag-after-callback pattern applies here. isHMI800LiteConnectedBySystemInfo takes
     * an already fetched SystemInfo and returns a boolean directly, beside the callback form
     * getIsHMI800LiteConnected.
     */
    void getSystemInfo(Callback<SystemInfo> callback, boolean refresh);

    void getSystemInfo(Callback<SystemInfo> callback);

    /**
     * systemType and systemBusType return their value directly, while getSystemType and
     * getSystemBusType deliver the same types through a callback, in one overload with a boolean
     * after it.
     */
    SystemType systemType();

    void getSystemType(Callback<SystemType> callback);

    void getSystemType(Callback<SystemType> callback, boolean z);

    BusType systemBusType();

    void getSystemBusType(Callback<BusType> callback);

    void getSystemBusType(Callback<BusType> callback, boolean z);

    void getFirmwareVersion(Callback<String> callback);

    void getFirmwareVersion(Callback<String> callback, boolean z);

    void getApplianceUuid(Callback<String> callback);

    void getIsHMI800LiteConnected(Callback<Boolean> callback);

    /**
     * Each circuit kind has a plain getter and an overload with a refresh flag after the callback.
     * getMainCircuits has only the plain form and delivers a List<Circuit>.
     */
    void getHeatingCircuits(Callback<List<HeatingCircuit>> callback);

    void getHeatingCircuits(Callback<List<HeatingCircuit>> callback, boolean refresh);

    void getDHWCircuits(Callback<List<DHWCircuit>> callback);

    void getDHWCircuits(Callback<List<DHWCircuit>> callback, boolean refresh);

    /**
     * getOperationModeConfigForCircuit has only the String-taking form and delivers one
     * OperationModeConfig; getAvailableOperationModes further down delivers a list of them.
     */
    void getOperationModeConfigForCircuit(Circuit circuit, String str, Callback<OperationModeConfig> callback);

    void getSolarCircuits(Callback<List<SolarCircuit>> callback);

    void getSolarCircuits(Callback<List<SolarCircuit>> callback, boolean refresh);

    void getMainCircuits(Callback<List<Circuit>> callback);

    /**
     * These accessors and addOrUpdateServiceMessage act directly with no callback;
     * getServiceMessages below is the callback-based reader.
     */
    Gateway getCurrentGateway();

    String getSystemConfigurationFileName();

    void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway);

    void getServiceMessages(Callback<List<ServiceMessage>> callback);

    /**
     * Returns the count directly. removeFromQueue takes a String, and neither method uses a
     * callback.
     */
    int getNumberOfOngoingRequests();

    void disconnectFromGateway(Gateway gateway, Callback<Void> callback);

    /**
     * Connecting to a real gateway takes a Gateway and a boolean, while the demo variant takes a
     * String; both report completion through Callback<Void>.
     */
    void connectToGateway(Gateway gateway, boolean z, Callback<Void> callback);

    void connectToDemoGateway(String str, Callback<Void> callback);

    /**
     * The tariff lookups take zero, one, two, three, and then four or five Strings before the
     * callback, delivering countries, providers, currencies, tariff names and finally a
     * TariffProfile.
     */
    void requestCountries(Callback<List<String>> callback);

    void requestProviders(String str, Callback<List<String>> callback);

    void requestCurrencies(String str, String str2, Callback<List<String>> callback);

    void requestTariffNames(String str, String str2, String str3, Callback<List<String>> callback);

    void requestTariffProfile(String str, String str2, String str3, String str4, String str5, Callback<TariffProfile> callback);

    void requestTariffProfile(String str, String str2, String str3, String str4, Callback<TariffProfile> callback);

    void setTariffProfile(TariffProfile tariffProfile, Callback<Void> callback);

    /**
     * Delivers the same type it is given and takes its String after the callback, as
     * requestTariffHistoryRecord does; requestHistoryRecord has one String before the callback and
     * one after.
     */
    void requestSystemInfo(SystemInfoRequest systemInfoRequest, Callback<SystemInfoRequest> callback, String str);

    boolean validateMeasurement(Measurement measurement, Interval interval);

    void getDateTime(Callback<Date> callback);

    void getDateTime(String str, Callback<Date> callback);

    /**
     * Delivers an offset as a Long, while getDateTime delivers a Date.
     */
    void getOffsetOfGateWayDateTime(String str, Callback<Long> callback);

    void removeFromQueue(String str);

    /**
     * changeTBSOState reports through a callback, while isTBSOSupported, isTBSOConfigured and
     * setTBSOSupported act directly with no callback.
     */
    void changeTBSOState(boolean z, Callback<Void> callback);

    void getTBSOState(Callback<String> callback);

    void getTBSOState(String str, Callback<String> callback);

    boolean isTBSOSupported();

    boolean isTBSOConfigured();

    void setTBSOSupported(boolean z);

    /**
     * Observed values follow the OperationModeConfig pattern of getActiveSwitchProgram, with an
     * optional String before the callback.
     */
    void getObservedValue(Circuit circuit, OperationModeConfig operationModeConfig, Callback<ObservedValue> callback);

    void getObservedValue(Circuit circuit, OperationModeConfig operationModeConfig, String str, Callback<ObservedValue> callback);

    void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> callback);

    void getAvailableOperationModes(Circuit circuit, Callback<List<OperationModeConfig>> callback);

    void getAvailableOperationModes(Circuit circuit, String str, Callback<List<OperationModeConfig>> callback);

    void changeOperationModeForCircuit(Circuit circuit, String str, Callback<Void> callback);

    /**
     * ExtraDHW is read per DHWCircuit, with an optional String, and written back with
     * Callback<Void>.
     */
    void getExtraDHW(DHWCircuit dHWCircuit, Callback<ExtraDHW> callback);

    void getExtraDHW(DHWCircuit dHWCircuit, String str, Callback<ExtraDHW> callback);

    void setExtraDHW(DHWCircuit dHWCircuit, ExtraDHW extraDHW, Callback<Void> callback);

    void addOrUpdateFuelCell(FuelCellOffset fuelCellOffset);

    /**
     * From here through getEmmaStatus the callback comes first and the String second, the reverse
     * of the order used above, so each call must follow its own signature.
     */
    void getWorkingMode(Callback<FloatValue> callback, String str);

    void getOperationStatus(Callback<String> callback, String str);

    void getCumulatedGeneratedElectricPower(Callback<FloatValue> callback, String str);

    void getCumulatedFuelConsumption(Callback<FloatValue> callback, String str);

    void getCumulatedHeatEnergy(Callback<FloatValue> callback, String str);

    void getCumulatedCO2Savings(Callback<FloatValue> callback, String str);

    void getOperationHours(Callback<FloatValue> callback, String str);

    void getNumberOfStartups(Callback<FloatValue> callback, String str);

    void getActualGridPowerConsumption(Callback<FloatValue> callback, String str);

    void getActualGeneratedElectricPower(Callback<FloatValue> callback, String str);

    void getActualGridPowerFeed(Callback<FloatValue> callback, String str);

    void getGridFeed(Callback<FloatValue> callback, String str);

    void getEmmaStatus(Callback<EmmaStatus> callback, String str);

    void getHardwareVersion(Callback<String> callback);

    void requestHistoryRecord(History history, String str, Callback<History> callback, String str2);

    void requestTariffHistoryRecord(TariffHistory tariffHistory, Callback<TariffHistory> callback, String str);

    void requestOperatingCondition(Circuit circuit, String str, Callback<OperatingCondition> callback);

    /**
     * Delivers a TBSOUtils.TBSOColorStatus for a long offset plus a String; the two overloads
     * below take no offset.
     */
    void getTBSOStatusAtTimeOffset(long j, String str, Callback<TBSOUtils.TBSOColorStatus> callback);

    void getTBSOStatusAtGatewayTime(Callback<TBSOUtils.TBSOColorStatus> callback);

    void getTBSOStatusAtGatewayTime(String str, Callback<TBSOUtils.TBSOColorStatus> callback);

    boolean isConnected();

    boolean isHMI800LiteConnectedBySystemInfo(SystemInfo systemInfo);

    void getTariffProfile(Callback<TariffProfile> callback);

    /**
     * Pairs a firmware string with a BusType, the two values that CriteriaFillCallback kinds 2 and
     * 0 write into a Criteria.
     */
    boolean isAllowedFirmwareVersion(String firmwareVersion, BusType busType);
}
