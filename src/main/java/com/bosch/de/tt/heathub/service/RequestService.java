/*
 * Declares the app's gateway calls. Nearly every method returns nothing and delivers its result,
 * or Void for a write, through a Callback or DualCallback; only the gateway, the count of ongoing
 * requests, the connection flag and a level path come back directly. Circuit values are reached
 * through Circuit subtypes such as HeatingCircuit, DHWCircuit and SolarCircuit, holiday settings
 * through HolidayMode or the CAN-named calls. Many calls also take a plain String whose
 * nullability annotations vary between methods.
 */
package com.bosch.de.tt.heathub.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ObservedValue;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.talneren.path.Path;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the gateway's resources, each call on its own path.
 */
public interface RequestService {

    /**
     * Operation modes are written by circuit id string rather than by Circuit object.
     */
    void changeOperationModeForDHW(String circuitId, String operationMode, Callback<Void> callback);

    void changeOperationModeForHC(@NonNull String circuitId, @NonNull String operationMode, @NonNull Callback<Void> callback);

    /**
     * Writes the enabled flag as a plain boolean; the read side, getTBSOState, delivers a String.
     */
    void changeTBSOEnabledState(boolean b, @NonNull Callback<Void> callback);

    /**
     * One of two connect overloads; the other takes a String in place of this boolean.
     */
    void connectToGateway(@NonNull Gateway gateway, boolean b, @NonNull Callback<Void> callback);

    void deleteHolidayMode(@NonNull HolidayMode holidayMode, @NonNull Callback<Void> callback);

    void disconnectFromGateway(@NonNull Gateway gateway, @NonNull Callback<Void> callback);

    /**
     * The DualCallback delivers two values: a String and a list of strings.
     */
    void getActivatedTemperatureLevel(Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig, String str, DualCallback<String, List<String>> dualCallback);

    void getActiveHolidayModeForCircuit(@NonNull Circuit circuit, @NonNull String str, Callback<String> callback);

    void getActiveSwitchProgram(@NonNull Circuit circuit, @Nullable String str, @NonNull Callback<String> callback);

    /**
     * This group of readers takes the callback first and the String second, the reverse of most
     * other methods, and yields raw FloatValue results.
     */
    void getActualGeneratedElectricPower(Callback<FloatValue> callback, String str);

    void getActualGridPowerConsumption(Callback<FloatValue> callback, String str);

    void getActualGridPowerFeed(Callback<FloatValue> callback, String str);

    void getActualTemperature(DHWCircuit dHWCircuit, String str, Callback<Measurement> callback);

    /**
     * Three readers deliver a SystemType: this one, getHeatingSourceSystemType and getSystemType.
     */
    void getApplianceSystemType(Callback<SystemType> callback);

    void getApplianceUuid(@NonNull Callback<String> callback);

    void getAvailableOperationModes(Circuit circuit, String str, Callback<List<String>> callback);

    /**
     * Both CAN holiday reads take a HeatingCircuit and deliver a String.
     */
    void getCANHolidayModeActivated(HeatingCircuit heatingCircuit, String str, Callback<String> callback);

    void getCANHolidayModeStartEndDate(HeatingCircuit heatingCircuit, String str, Callback<String> callback);

    void getChimneyTemperature(String str, Callback<Measurement> callback);

    /**
     * Delivers the circuits assigned to a holiday mode as id strings, which
     * setHolidayModeCircuitsAssignedTo writes back as a list.
     */
    void getCircuitsAssignedTo(HolidayMode holidayMode, String str, Callback<List<String>> callback);

    void getCollectorTemperature(@NonNull SolarCircuit solarCircuit, @Nullable String str, @NonNull Callback<Measurement> callback);

    void getCumulatedCO2Savings(Callback<FloatValue> callback, String str);

    void getCumulatedFuelConsumption(Callback<FloatValue> callback, String str);

    void getCumulatedGeneratedElectricPower(Callback<FloatValue> callback, String str);

    void getCumulatedHeatEnergy(Callback<FloatValue> callback, String str);

    Gateway getCurrentGateway();

    void getCurrentRoomSetpoint(@NonNull HeatingCircuit heatingCircuit, String str, @NonNull Callback<Measurement> callback);

    void getDHWCircuits(@NonNull Callback<List<String>> callback);

    /**
     * Lists the allowed DHW modes as typed values rather than strings.
     */
    void getDHWModeAllowedValues(Callback<List<EMSHolidayModeDHWMode>> callback);

    void getDHWModeForHolidayMode(@NonNull HolidayMode holidayMode, @Nullable String str, @NonNull Callback<EMSHolidayModeDHWMode> callback);

    void getDateTime(@NonNull String str, @NonNull Callback<Date> callback);

    void getEmmaStatus(Callback<EmmaStatus> callback);

    /**
     * The extra DHW reads all take a DHWCircuit; the activation status comes as a typed value,
     * stop temperature and time as Measurement.
     */
    void getExtraDHWActivationStatus(@NonNull DHWCircuit dHWCircuit, @Nullable String str, @NonNull Callback<ExtraDHWActivationStatus> callback);

    void getExtraDHWStopTemperature(@NonNull DHWCircuit dHWCircuit, @Nullable String str, @NonNull Callback<Measurement> callback);

    void getExtraDHWTime(@NonNull DHWCircuit dHWCircuit, @Nullable String str, @NonNull Callback<Measurement> callback);

    void getFirmwareVersion(Callback<String> callback);

    void getFixTemperatureForHolidayMode(HolidayMode holidayMode, String str, Callback<Measurement> callback);

    void getGridFeed(Callback<FloatValue> callback, String str);

    void getHCModeForHolidayMode(@NonNull HolidayMode holidayMode, @Nullable String str, @NonNull Callback<EMSHolidayModeHCMode> callback);

    void getHardwareVersion(Callback<String> callback);

    /**
     * Circuit lists for heating, DHW and solar circuits come back as lists of strings, not Circuit
     * objects.
     */
    void getHeatingCircuits(Callback<List<String>> callback);

    void getHeatingSourceSystemType(Callback<SystemType> callback);

    void getHolidayModes(@Nullable String str, @NonNull Callback<List<String>> callback);

    int getNumberOfOngoingRequests();

    void getNumberOfStartups(Callback<FloatValue> callback, String str);

    void getObservedValue(Circuit circuit, String str, String str2, Callback<Measurement> callback);

    void getOperatingCondition(@NonNull Circuit circuit, @Nullable String str, @NonNull Callback<String> callback);

    void getOperationHours(Callback<FloatValue> callback, String str);

    void getOperationModeForDHW(String str, String str1, Callback<String> callback);

    void getOperationModeForHC(String str, String str1, Callback<String> callback);

    void getOperationStatus(Callback<String> callback, String str);

    void getOutdoorTemperature(@NonNull String str, @NonNull Callback<Measurement> callback);

    void getRoomTemperature(HeatingCircuit heatingCircuit, String str, Callback<Measurement> callback);

    /**
     * One of the few reads with only a callback parameter.
     */
    void getServiceMessages(@NonNull Callback<List<ServiceMessage>> callback);

    void getSolarCircuits(Callback<List<String>> callback);

    void getStartEndDate(String str, String str1, Callback<String> callback);

    void getSupplyTemperature(@NonNull HeatingCircuit heatingCircuit, @Nullable String str, @NonNull Callback<Measurement> callback);

    /**
     * Takes the setpoint levels as a list of any SetpointLevel subtype, next to two strings.
     */
    void getSwitchProgram(Circuit circuit, String str, List<? extends SetpointLevel> list, String str2, Callback<SwitchProgram> callback);

    void getSwitchProgramNames(@NonNull Circuit circuit, @NonNull String str, @NonNull Callback<List<String>> callback);

    /**
     * Delivers a set of Path values rather than names; getSwitchProgramNames gives the names as
     * strings.
     */
    void getSwitchPrograms(@NonNull Circuit circuit, @Nullable String str, @NonNull Callback<Set<Path>> callback);

    /**
     * Delivers a BusType, the type RecordUtil.getOutdoorTemperaturePath chooses its path by.
     */
    void getSystemBusType(Callback<BusType> callback);

    void getSystemInfo(Callback<SystemInfo> callback);

    void getSystemType(@NonNull Callback<SystemType> callback);

    void getTBSOState(@NonNull String str, @NonNull Callback<String> callback);

    /**
     * Read side of the tariff profile id; setTariffProfileID writes a new id string back.
     */
    void getTariffProfileID(@NonNull String str, @NonNull Callback<String> callback);

    /**
     * Like getSwitchPrograms, delivers a Set of Path.
     */
    void getTemperatureLevelOfCircuit(@NonNull Circuit circuit, @Nullable String str, @NonNull Callback<Set<Path>> callback);

    void getTemperatureLevelValue(Circuit circuit, TypedLevelConfig typedLevelConfig, String str, Callback<Measurement> callback);

    void getTemperatureLevelValueOfCircuit(@NonNull Circuit circuit, @NonNull String str, @NonNull Callback<FloatValue> callback);

    void getWorkingMode(Callback<FloatValue> callback, String str);

    boolean isConnected();

    /**
     * Takes a single non-null String; EvlaZoTariffService declares a method of the same name and
     * shape.
     */
    void removeFromQueue(@NonNull String str);

    /**
     * UseCaseGetHistoryRecords calls a method of the same shape on ResourceManagerService with the
     * record's history, its interval query, a callback and its request tag.
     */
    void requestHistoryRecord(History history, String str, Callback<History> callback, String str3);

    /**
     * The callback receives a SystemInfoRequest, the same type as the request passed in.
     */
    void requestSystemInfo(SystemInfoRequest systemInfoRequest, Callback<SystemInfoRequest> callback, String str);

    void setActivatedTemperatureLevel(String str, Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig, Callback<Void> callback);

    void setActiveSwitchProgram(@NonNull Circuit circuit, @NonNull String str, @NonNull Callback<Void> callback);

    /**
     * The CAN holiday writes act on a Circuit, while their reads take a HeatingCircuit.
     */
    void setCANHolidayModeActivated(CANHolidayModeConfiguration.CANHolidayModeActivated cANHolidayModeActivated, Circuit circuit, Callback<Void> callback);

    void setCANHolidayModeStartEndDate(String str, Circuit circuit, Callback<Void> callback);

    void setExtraDHWActivationStatus(DHWCircuit dHWCircuit, ExtraDHWActivationStatus extraDHWActivationStatus, Callback<Void> callback);

    void setExtraDHWTime(DHWCircuit dHWCircuit, Measurement measurement, Callback<Void> callback);

    /**
     * The HolidayMode writes each set one part of a holiday mode: assigned circuits, DHW mode,
     * fixed temperature, HC mode and start and end date.
     */
    void setHolidayModeCircuitsAssignedTo(HolidayMode holidayMode, List<String> list, Callback<Void> callback);

    void setHolidayModeDHWMode(HolidayMode holidayMode, EMSHolidayModeDHWMode eMSHolidayModeDHWMode, Callback<Void> callback);

    void setHolidayModeFixTemperature(HolidayMode holidayMode, Measurement measurement, Callback<Void> callback);

    void setHolidayModeHCMode(HolidayMode holidayMode, EMSHolidayModeHCMode eMSHolidayModeHCMode, Callback<Void> callback);

    void setHolidayModeStartEndDate(HolidayMode holidayMode, String str, Callback<Void> callback);

    void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> callback);

    void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> callback);

    void setTariffProfileID(String str, Callback<Void> callback);

    void setTemperatureLevelValue(Measurement measurement, Circuit circuit, TypedLevelConfig typedLevelConfig, Callback<Void> callback);

    String temperatureLevelPathForCircuit(@NonNull Circuit circuit);

    void connectToGateway(@NonNull Gateway gateway, @NonNull String str, @NonNull Callback<Void> callback);
}
