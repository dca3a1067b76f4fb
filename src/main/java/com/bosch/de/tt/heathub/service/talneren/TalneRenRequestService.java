/*
 * Maps each request of the RequestService interface onto a read, or a write of a value block, at a
 * device path through one communication adapter, so results always come back through callbacks.
 * Plain reads hand the caller's callback, sometimes wrapped in a numbered mapping callback,
 * straight to the adapter. Writes first wrap the value in a StringValue, FloatValue or
 * SwitchProgram block and report a block-building failure through the callback rather than
 * throwing. Requests whose path depends on device configuration first call loadCriteria, which
 * answers from the shared criteria field or asks the criteria builder, and then hand the criteria
 * to a chain of step callbacks.
 */
package com.bosch.de.tt.heathub.service.talneren;

import app.callbacks.ResultMapperCallback;
import app.callbacks.StepCallback;

import app.talneren.request.TalneRenResultCallback;
import requests.CompositeResultCallback;
import app.talneren.request.DateRangeCallback;
import app.talneren.request.DhwCircuitResultCallback;
import app.talneren.request.HolidayModeRequestCallback;
import app.talneren.request.OperationModeCallback;
import app.talneren.request.ResponseCallback;
import app.talneren.request.ResponseHandler;
import app.talneren.request.SettingCallback;
import app.talneren.request.SwitchProgramCallback;
import app.talneren.request.TariffIdCallback;
import app.talneren.request.TbsoEnableCallback;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.ErrorType;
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
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.exception.BusinessLogicException;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.service.RequestService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.talneren.adapter.CommunicationAdapter;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.CriteriaBuilder;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetupBuilder;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.util.Joiner;

/**
 * Apart from getCurrentGateway, isConnected, getNumberOfOngoingRequests and
 * temperatureLevelPathForCircuit, every method answers through a callback rather than a return
 * value, and removeFromQueue answers neither way.
 */
public class TalneRenRequestService implements RequestService {
    /**
     * Carries every read and write and also holds the connection state: isConnected and
     * getCurrentGateway both ask it, so this adapter decides whether the service counts as
     * connected.
     */
    @NonNull
    public final IComDataCommunicationAdapter communicationAdapter;
    /**
     * Builds path-and-callback setups; in this class only getOperatingCondition uses it.
     */
    @NonNull
    public final RequestSetupBuilder requestSetupBuilder;
    /**
     * Answers loadCriteria through a TalneRenResultCallback whenever the criteria field is null.
     */
    @NonNull
    public final CriteriaBuilder criteriaBuilder;
    /**
     * Null until something assigns it. loadCriteria returns it unchanged when set, while
     * getOperatingCondition reads it directly without loading, so that method can see null here.
     */
    @Nullable
    public Criteria criteria;

    public TalneRenRequestService(@NonNull final Context context,
            @NonNull CriteriaBuilder criteriaBuilder) {
        // Each service owns its adapter, created from the given context. The criteria builder
        // answers every loadCriteria call while no criteria are cached, so it must be given.
        communicationAdapter = new IComDataCommunicationAdapter(context);
        requestSetupBuilder = new RequestSetupBuilder();
        this.criteriaBuilder = criteriaBuilder;
    }

    // Issues the float value request for the next setup of the iterator.
    public static void fetchFloatValues(TalneRenRequestService service,
            Iterator<RequestSetup> iterator, String pathArgument, String str) {

        // Takes exactly one setup per call. The composite callback is given the same iterator, so
        // the setups left after this one stay reachable from it.
        if (iterator.hasNext()) {
            RequestSetup next = iterator.next();

            // The setup path is a format template filled with pathArgument by String.format, e.g.
            // a template "/a/%s/b" with "hc1" gives "/a/hc1/b"; str reaches the adapter unchanged.
            service.communicationAdapter
                    .getRequest(String.format(next.getPath(), pathArgument), FloatValue.class,
                            str, new CompositeResultCallback(service, iterator, pathArgument, str, next));
        } else {
            // With no setup left, only a log entry is written and no callback is called, so the
            // caller hears nothing back.
            Log.e("TalneRenRequestService", "Fetching requests failed, the list is empty!");
        }
    }

    /**
     * Reduces a reference enumeration to its reference paths as strings, in the key set's
     * iteration order. An error wins over any value, and with neither an error nor a value the
     * callback gets an UNKNOWN_ERROR. An enumeration with no references yields an empty list, not
     * an error.
     */
    public static void deliverReferencePaths(TalneRenRequestService requestService,
            com.bosch.de.tt.heathub.callback.Error error, RefEnum refEnum, Callback<List<String>> callback) {
        if (error != null) {
            callback.onResult(error, null);
        } else if (refEnum != null) {
            Set<Path> keys = refEnum.getReferences().keySet();
            List<String> arrayList = new ArrayList<>(keys.size());

            for (Path path : keys) {
                arrayList.add(path.toString());
            }

            callback.onResult(null, arrayList);
        } else {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(
                    "The received value is null!", ErrorType.UNKNOWN_ERROR), null);
        }
    }

    /**
     * With criteria cached, the callback runs at once on the caller's thread; otherwise the
     * builder answers through TalneRenResultCallback in mode 4. Every criteria-dependent method
     * below starts here, so the callbacks passed in must work for either route.
     */
    public final void loadCriteria(@NonNull Callback<Criteria> callback) {
        if (criteria != null) {
            callback.onResult(null, criteria);
        } else {
            criteriaBuilder.getCriteria(
                    new TalneRenResultCallback(this, callback, 4));
        }
    }

    @Override
    public void changeOperationModeForDHW(String circuitId, String operationMode, Callback<Void> callback) {
        // The path puts the circuit id between the dhwCircuits and operationMode segments; the
        // mode string itself is not checked here.
        String join = Joiner.join("/dhwCircuits/", circuitId, "/operationMode");

        try {
            // A SemanticException from building or filling the block is reported as an error that
            // carries only its message, and then no put is made.
            StringValue stringValue = new StringValue(new StringValueTemplate());
            stringValue.setValue(operationMode);
            communicationAdapter.putRequest(join, stringValue, callback);
        } catch (com.bosch.tt.icomdata.pojo.exception.SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
        }
    }

    @Override
    public void changeOperationModeForHC(@NonNull String circuitId, @NonNull String operationMode, @NonNull Callback<Void> callback) {
        // Same steps as the DHW variant above; only the heatingCircuits path differs.
        String join = Joiner.join("/heatingCircuits/", circuitId, "/operationMode");

        try {
            StringValue stringValue = new StringValue(new StringValueTemplate());
            stringValue.setValue(operationMode);
            communicationAdapter.putRequest(join, stringValue, callback);
        } catch (com.bosch.tt.icomdata.pojo.exception.SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
        }
    }

    @Override
    public void changeTBSOEnabledState(boolean b, @NonNull Callback<Void> callback) {
        // TBSOState is asked for the allowed values of the enable node. While it has none, they
        // are first read from the device, and TbsoEnableCallback carries the wanted state and the
        // caller's callback onward. Once they are known, the boolean is turned into one of those
        // values and written directly.
        List<String> allowedValues = TBSOState.getAllowedValues();
        // The local alias points at the same adapter as the field.
        CommunicationAdapter communicationAdapter = this.communicationAdapter;
        if (allowedValues == null) {
            communicationAdapter
                    .getAllowedValuesRequest("/application/tbso/enable", new TbsoEnableCallback(this, b, callback));
        } else {
            try {
                StringValue stringValue = new StringValue(new StringValueTemplate());
                stringValue.setValue(TBSOState.convertBooleanToAllowedValue(b));
                communicationAdapter.putRequest("/application/tbso/enable", stringValue, callback);
            } catch (SemanticException e) {
                callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
            }
        }
    }

    @Override
    public void connectToGateway(@NonNull Gateway gateway, boolean b, @NonNull Callback<Void> callback) {
        // Passes the gateway, flag and callback straight to the adapter; the String overload at
        // the end of the class does the same.
        communicationAdapter.connectToGateway(gateway, b, callback);
    }

    /**
     * Copies value, unit and both range limits of the measurement into the float block. Building
     * the block can throw a SemanticException, which ends in an error callback with no put. Both
     * setTemperatureLevelValue and setObservedValue write through here.
     */
    public final void putMeasurement(Measurement measurement, String path, Callback<Void> callback) {
        FloatValueTemplate floatValueTemplate = new FloatValueTemplate();
        floatValueTemplate.setValue(measurement.getValue());
        floatValueTemplate.setUnitOfMeasure(measurement.getUnit());
        floatValueTemplate.setMaxValue(measurement.getMaxValue());
        floatValueTemplate.setMinValue(measurement.getMinValue());

        try {
            FloatValue floatValue = new FloatValue(floatValueTemplate);
            communicationAdapter.putRequest(path, floatValue, callback);
        } catch (SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
        }
    }

    @Override
    public void deleteHolidayMode(@NonNull HolidayMode holidayMode, @NonNull Callback<Void> callback) {
        String holidayModeID = holidayMode.getHolidayModeID();
        // Deletion is a write: the string "TRUE" is put to the delete node under the holiday
        // mode's id.
        String join = Joiner.join("/system/holidayModes/", holidayModeID, "/delete");

        try {
            StringValue stringValue = new StringValue(new StringValueTemplate());
            stringValue.setValue("TRUE");
            communicationAdapter.putRequest(join, stringValue, callback);
        } catch (com.bosch.tt.icomdata.pojo.exception.SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
        } catch (RequestNotSupportedException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error("Feature not supported!",
                    ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
    }

    @Override
    public void disconnectFromGateway(@NonNull Gateway gateway, @NonNull Callback<Void> callback) {
        communicationAdapter.disconnect(callback);
    }

    /**
     * Shared writer for plain string settings, used by the holiday-mode, CAN holiday-mode and
     * activated-level setters. Unlike the other block builders here, a failure reports
     * COMMUNICATION_ERROR with the path in its message.
     */
    public final void putStringValue(String value, String path, Callback<Void> callback) {
        StringValueTemplate stringValueTemplate = new StringValueTemplate();
        stringValueTemplate.setValue(value);
        StringValue stringValue = null;

        try {
            stringValue = new StringValue(stringValueTemplate);
        } catch (com.bosch.tt.icomdata.pojo.exception.SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(
                    Joiner.join("Can't create string value for: ", path),
                    ErrorType.COMMUNICATION_ERROR), null);
            // The early return keeps the null block from reaching the adapter.
            return;
        }

        communicationAdapter.putRequest(path, stringValue, callback);
    }

    @Override
    public void getActivatedTemperatureLevel(Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig, String str,
            DualCallback<String, List<String>> dualCallback) {
        // Without an activated-level config nothing is requested; the dual callback gets the error
        // with both of its result slots null.
        if (switchPointLevelConfig.getActivatedTemperatureLevelConfig() == null) {
            dualCallback.onResult(
                    new ApiError("No activated temp level for the switch point level config!", null),
                    null, null);
        } else {
            // Only the first "%@" is replaced by the circuit's path id, e.g.
            // "/heatingCircuits/%@/level" with id "hc1" gives "/heatingCircuits/hc1/level".
            String replaceFirst = switchPointLevelConfig.getActivatedTemperatureLevelConfig().getPath()
                    .replaceFirst("%@", circuit.getPathID());
            // The raw StringValue answer goes to DateRangeCallback in mode 0, which is handed the
            // dual callback to answer.
            DateRangeCallback dateRangeCallback = new DateRangeCallback(dualCallback, 0);
            communicationAdapter
                    .getRequest(replaceFirst, StringValue.class, str, dateRangeCallback);
        }

    }

    @Override
    public void getActiveHolidayModeForCircuit(@NonNull Circuit circuit, @NonNull String str, Callback<String> callback) {
        String join = null;

        // Only heating and DHW circuits get a path here. Any other subtype, such as a solar
        // circuit, leaves join null, so no request is made and the callback gets a
        // COMMUNICATION_ERROR.
        if (circuit instanceof HeatingCircuit) {
            join = Joiner.join("/heatingCircuits/", circuit.getPathID(),
                    "/holidayMode/activated");
        } else if (circuit instanceof DHWCircuit) {
            join = Joiner.join("/dhwCircuits/", circuit.getPathID(), "/holidayMode/activated");
        }

        if (join != null) {
            communicationAdapter.getRequest(join, String.class, str, callback);
        } else {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(
                    "The type of the received object is invalid",
                    ErrorType.COMMUNICATION_ERROR), null);
        }
    }

    @Override
    public void getActiveSwitchProgram(@NonNull Circuit circuit, @Nullable String str,
            @NonNull Callback<String> callback) {
        // Runs in stages: criteria are loaded first, OperationModeCallback then takes them with
        // this circuit, and SettingCallback in mode 0 is the stage that holds the caller's
        // callback. getSwitchProgramNames and setActiveSwitchProgram build the same chain with
        // other SettingCallback forms.
        SettingCallback settingCallback = new SettingCallback(this, str, callback, 0);
        loadCriteria(
                new OperationModeCallback(circuit, settingCallback, 0));
    }

    @Override
    public void getActualGeneratedElectricPower(Callback<FloatValue> callback, String str) {
        // In these plain float reads str reaches the adapter unchanged, and the FloatValue block
        // goes straight to the caller's callback without mapping.
        communicationAdapter
                .getRequest("/heatSources/actualGeneratedElPower", FloatValue.class, str, callback);
    }

    @Override
    public void getActualGridPowerConsumption(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/system/actualGridPowerConsumption", FloatValue.class, str, callback);
    }

    @Override
    public void getActualGridPowerFeed(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/system/actualGridPowerFeed", FloatValue.class, str, callback);
    }

    @Override
    public void getActualTemperature(DHWCircuit dHWCircuit, String str, Callback<Measurement> callback) {
        // Reads the DHW circuit's actualTemp node as a Measurement; str is passed on unchanged.
        String join = Joiner.join("/dhwCircuits/", dHWCircuit.getPathID(), "/actualTemp");
        communicationAdapter.getRequest(join, Measurement.class, str, callback);
    }

    @Override
    public void getApplianceSystemType(Callback<SystemType> callback) {
        // The device answers with a string; ResultMapperCallback from app.callbacks, in mode 5,
        // sits between that string and the caller's SystemType callback.
        // getHeatingSourceSystemType and getSystemType read other paths through modes 7 and 6.
        Callback<String> resultMapperCallback = new ResultMapperCallback(5, callback);
        // This adapter overload takes no str argument, unlike most reads here.
        communicationAdapter.getRequest("/system/appliance/type", String.class, resultMapperCallback);
    }

    @Override
    public void getApplianceUuid(@NonNull Callback<String> callback) {
        communicationAdapter.getRequest("/gateway/uuid", String.class, callback);
    }

    @Override
    public void getAvailableOperationModes(Circuit circuit, String str, Callback<List<String>> callback) {
        String join = null;

        if (circuit instanceof HeatingCircuit) {
            join = Joiner.join("/heatingCircuits/", circuit.getPathID(), "/operationMode");
        } else if (circuit instanceof DHWCircuit) {
            join = Joiner.join("/dhwCircuits/", circuit.getPathID(), "/operationMode");
        }

        // Asks for the allowed values of the circuit's operationMode node rather than for its
        // current value.
        communicationAdapter.getAllowedValuesRequest(join, str, callback);
    }

    @Override
    public void getCANHolidayModeActivated(HeatingCircuit heatingCircuit, String str, Callback<String> callback) {
        // The CAN holiday-mode reads always use the heating circuit's holidayMode node, activated
        // here and startStop below.
        String join = Joiner
                .join("/heatingCircuits/", heatingCircuit.getPathID(), "/holidayMode/activated");
        communicationAdapter.getRequest(join, String.class, str, callback);
    }

    @Override
    public void getCANHolidayModeStartEndDate(HeatingCircuit heatingCircuit, String str, Callback<String> callback) {
        String join = Joiner
                .join("/heatingCircuits/", heatingCircuit.getPathID(), "/holidayMode/startStop");
        communicationAdapter.getRequest(join, String.class, str, callback);
    }

    @Override
    public void getChimneyTemperature(String str, Callback<Measurement> callback) {
        communicationAdapter
                .getRequest("/heatSources/chimneyTemperature", Measurement.class, str, callback);
    }

    @Override
    public void getCircuitsAssignedTo(HolidayMode holidayMode, String str, Callback<List<String>> callback) {
        // HolidayModeRequestCallback in mode 0 gets the holiday mode and str together with the
        // criteria. Modes 1, 2 and 3 serve the HC mode, DHW mode and fixed-temperature getters.
        loadCriteria(new HolidayModeRequestCallback(this, callback, holidayMode, str, 0));
    }

    @Override
    public void getCollectorTemperature(@NonNull SolarCircuit solarCircuit, @Nullable String str,
            @NonNull Callback<Measurement> callback) {
        String join = Joiner
                .join("/solarCircuits/", solarCircuit.getPathID(), "/collectorTemperature");
        communicationAdapter.getRequest(join, Measurement.class, str, callback);
    }

    @Override
    public void getCumulatedCO2Savings(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/cumulatedCO2SavingSecondBurner", FloatValue.class, str,
                        callback);
    }

    @Override
    public void getCumulatedFuelConsumption(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/cumulatedFuelConsumptionSecondBurner", FloatValue.class,
                        str, callback);
    }

    @Override
    public void getCumulatedGeneratedElectricPower(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/cumulatedGeneratedElPower", FloatValue.class, str,
                        callback);
    }

    @Override
    public void getCumulatedHeatEnergy(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/cumulatedHeatEnergySecondBurner", FloatValue.class, str,
                        callback);
    }

    @Nullable
    @Override
    public Gateway getCurrentGateway() {
        // isConnected treats a null from here as not connected.
        return communicationAdapter.getCurrentGateway();
    }

    @Override
    public void getCurrentRoomSetpoint(@NonNull HeatingCircuit heatingCircuit,
            String str,
            @NonNull Callback<Measurement> callback) {
        String join = Joiner
                .join("/heatingCircuits/", heatingCircuit.getPathID(), "/currentRoomSetpoint");
        // Reads the heating circuit's currentRoomSetpoint node as a Measurement.
        communicationAdapter.getRequest(join, Measurement.class, str, callback);
    }

    @Override
    public void getDHWCircuits(@NonNull Callback<List<String>> callback) {
        // Lists the references under /dhwCircuits; TalneRenResultCallback in mode 6 receives the
        // RefEnum and holds the caller's list callback. getHeatingCircuits and getSolarCircuits do
        // the same with modes 5 and 0.
        TalneRenResultCallback resultCallback = new TalneRenResultCallback(this, callback, 6);
        communicationAdapter.getRequest("/dhwCircuits", RefEnum.class, resultCallback);
    }

    @Override
    public void getDHWModeAllowedValues(Callback<List<EMSHolidayModeDHWMode>> callback) {
        // Needs criteria first; TalneRenResultCallback in mode 1 takes them. getServiceMessages
        // and getEmmaStatus use modes 2 and 3, and loadCriteria itself uses mode 4.
        loadCriteria(new TalneRenResultCallback(this, callback, 1));
    }

    @Override
    public void getDHWModeForHolidayMode(@NonNull HolidayMode holidayMode, @Nullable String str,
            @NonNull Callback<EMSHolidayModeDHWMode> callback) {
        loadCriteria(new HolidayModeRequestCallback(this, callback, holidayMode, str, 2));
    }

    @Override
    public void getDateTime(@NonNull String str, @NonNull Callback<Date> callback) {
        communicationAdapter.getRequest("/gateway/DateTime", Date.class, str, callback);
    }

    @Override
    public void getEmmaStatus(Callback<EmmaStatus> callback) {
        loadCriteria(new TalneRenResultCallback(this, callback, 3));
    }

    @Override
    public void getExtraDHWActivationStatus(@NonNull DHWCircuit dHWCircuit,
            @Nullable String str,
            @NonNull Callback<ExtraDHWActivationStatus> callback) {
        // DhwCircuitResultCallback mode 2 serves the activation status; modes 0 and 1 serve the
        // stop temperature and extra DHW time below.
        loadCriteria(new DhwCircuitResultCallback(this, callback, dHWCircuit, str, 2));
    }

    @Override
    public void getExtraDHWStopTemperature(@NonNull DHWCircuit dHWCircuit,
            @Nullable String str, @NonNull Callback<Measurement> callback) {
        loadCriteria(new DhwCircuitResultCallback(this, callback, dHWCircuit, str, 0));
    }

    @Override
    public void getExtraDHWTime(@NonNull DHWCircuit dHWCircuit,
            @Nullable String str, @NonNull Callback<Measurement> callback) {
        loadCriteria(new DhwCircuitResultCallback(this, callback, dHWCircuit, str, 1));
    }

    @Override
    public void getFirmwareVersion(Callback<String> callback) {
        // Firmware and hardware versions are read as plain strings without the str argument.
        communicationAdapter.getRequest("/gateway/versionFirmware", String.class, callback);
    }

    @Override
    public void getFixTemperatureForHolidayMode(HolidayMode holidayMode,
            String str,
            Callback<Measurement> callback) {
        loadCriteria(new HolidayModeRequestCallback(this, callback, holidayMode, str, 3));
    }

    @Override
    public void getGridFeed(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/system/cumulatedGridEnergyFeed", FloatValue.class, str, callback);
    }

    @Override
    public void getHCModeForHolidayMode(@NonNull HolidayMode holidayMode,
            @Nullable String str, @NonNull Callback<EMSHolidayModeHCMode> callback) {
        loadCriteria(new HolidayModeRequestCallback(this, callback, holidayMode, str, 1));
    }

    @Override
    public void getHardwareVersion(Callback<String> callback) {
        communicationAdapter.getRequest("/gateway/versionHardware", String.class, callback);
    }

    @Override
    public void getHeatingCircuits(Callback<List<String>> callback) {
        TalneRenResultCallback resultCallback = new TalneRenResultCallback(this, callback, 5);
        communicationAdapter.getRequest("/heatingCircuits", RefEnum.class, resultCallback);
    }

    @Override
    public void getHeatingSourceSystemType(Callback<SystemType> callback) {
        Callback<String> resultMapperCallback = new ResultMapperCallback(7,
                callback);
        communicationAdapter.getRequest("/heatSources/hs1/type", String.class, resultMapperCallback);
    }

    @Override
    public void getHolidayModes(@Nullable String str, @NonNull Callback<List<String>> callback) {
        // ResultMapperCallback in mode 4 receives the RefEnum of holiday modes and holds the
        // caller's list callback.
        Callback<RefEnum> resultMapperCallback = new ResultMapperCallback(4, callback);
        communicationAdapter.getRequest("/system/holidayModes", RefEnum.class, str, resultMapperCallback);
    }

    @Override
    public int getNumberOfOngoingRequests() {
        // The count comes from the adapter; this service keeps no count of its own.
        return communicationAdapter.getNumberOfOngoingRequests();
    }

    @Override
    public void getNumberOfStartups(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/numberOfStartsSecondBurner", FloatValue.class, str,
                        callback);
    }

    @Override
    public void getObservedValue(Circuit circuit, String str, String str2, Callback<Measurement> callback) {
        // str is a path template, and replace substitutes every "%@" in it, unlike the
        // replaceFirst used for level configs; str2 goes to the adapter.
        String replace = str.replace("%@", circuit.getPathID());
        communicationAdapter.getRequest(replace, Measurement.class, str2, callback);
    }

    @Override
    public void getOperatingCondition(@NonNull Circuit circuit, @Nullable String str,
            @NonNull Callback<String> callback) {
        try {
            // Passes the criteria field as it stands; this method does not call loadCriteria.
            RequestSetup applianceStatusGetRequestSetup = requestSetupBuilder
                    .getApplianceStatusGetRequestSetup(circuit, criteria, callback);
            // Both the path and the callback come from the setup, so the caller's callback is
            // reached only through the setup's callback.
            communicationAdapter.getRequest(applianceStatusGetRequestSetup.getPath(), String.class, str,
                    applianceStatusGetRequestSetup.getCallback());
        } catch (com.bosch.de.tt.heathub.exception.RequestNotSupportedException e) {
            // An unsupported request is turned into FEATURE_NOT_SUPPORTED, and no read is made.
            callback.onResult(
                    new com.bosch.de.tt.heathub.callback.Error(e.getMessage(), ErrorType.FEATURE_NOT_SUPPORTED), null);
        }

    }

    @Override
    public void getOperationHours(Callback<FloatValue> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/workingTime/secondBurner", FloatValue.class, str,
                        callback);
    }

    @Override
    public void getOperationModeForDHW(String str, String str1, Callback<String> callback) {
        String join = Joiner.join("/dhwCircuits/", str, "/operationMode");
        communicationAdapter.getRequest(join, String.class, str1, callback);
    }

    @Override
    public void getOperationModeForHC(String str, String str1, Callback<String> callback) {
        String join = Joiner.join("/heatingCircuits/", str, "/operationMode");
        communicationAdapter.getRequest(join, String.class, str1, callback);
    }

    @Override
    public void getOperationStatus(Callback<String> callback, String str) {
        communicationAdapter
                .getRequest("/heatSources/fuelCell/operationMode", StringValue.class, str,
                        new app.talneren.request.ResultMapperCallback(0, callback));
    }

    @Override
    public void getOutdoorTemperature(@NonNull String str, @NonNull Callback<Measurement> callback) {
        // Criteria decide the outdoor temperature read; SettingCallback in mode 4 takes them with
        // str and the caller's callback.
        loadCriteria(new SettingCallback(this, str, callback, 4));
    }

    @Override
    public void getRoomTemperature(HeatingCircuit heatingCircuit, String str, Callback<Measurement> callback) {
        String join = Joiner
                .join("/heatingCircuits/", heatingCircuit.getPathID(), "/roomtemperature");
        communicationAdapter.getRequest(join, Measurement.class, str, callback);
    }

    @Override
    public void getServiceMessages(@NonNull Callback<List<ServiceMessage>> callback) {
        loadCriteria(new TalneRenResultCallback(this, callback, 2));
    }

    @Override
    public void getSolarCircuits(Callback<List<String>> callback) {
        TalneRenResultCallback resultCallback = new TalneRenResultCallback(this, callback, 0);
        communicationAdapter.getRequest("/solarCircuits", RefEnum.class, resultCallback);
    }

    @Override
    public void getStartEndDate(String str, String str1, Callback<String> callback) {
        // str is the holiday mode id placed in the path; str1 goes to the adapter.
        String join = Joiner.join("/system/holidayModes/", str, "/startStop");
        communicationAdapter.getRequest(join, String.class, str1, callback);
    }

    @Override
    public void getSupplyTemperature(@NonNull HeatingCircuit heatingCircuit,
            @Nullable String str, @NonNull Callback<Measurement> callback) {
        // This StepCallback is the app.talneren.request class; the imported
        // app.callbacks.StepCallback, used in getSwitchPrograms, is a different one.
        loadCriteria(new app.talneren.request.StepCallback(this, heatingCircuit, str, callback));
    }

    @Override
    public void getSwitchProgram(Circuit circuit, String str, List<? extends SetpointLevel> list, String str2, Callback<SwitchProgram> callback) {
        // SwitchProgramCallback holds the caller's callback and the setpoint levels. The
        // ResponseHandler in mode 0 takes the criteria with the circuit and str and is given
        // SwitchProgramCallback as its next step.
        SwitchProgramCallback switchProgramCallback = new SwitchProgramCallback(this, str2, circuit, callback, str, list);
        ResponseHandler responseHandler = new ResponseHandler(0, circuit,
                switchProgramCallback, str);
        loadCriteria(responseHandler);
    }

    @Override
    public void getSwitchProgramNames(@NonNull Circuit circuit, @NonNull String str,
            @NonNull Callback<List<String>> callback) {
        // Same chain as getActiveSwitchProgram, with SettingCallback in mode 2 for the list of
        // program names.
        SettingCallback settingCallback = new SettingCallback(this, str, callback, 2);
        loadCriteria(
                new OperationModeCallback(circuit, settingCallback, 0));
    }

    @Override
    public void getSwitchPrograms(@NonNull Circuit circuit, @Nullable String str,
            @NonNull Callback<Set<Path>> callback) {
        SettingCallback settingCallback = new SettingCallback(this, str, callback, 1);
        // Here the imported app.callbacks.StepCallback, in mode 1 with its flag false, takes the
        // criteria before SettingCallback in mode 1.
        loadCriteria(new StepCallback(circuit, settingCallback, 1,
                false));
    }

    @Override
    public void getSystemBusType(Callback<BusType> callback) {
        Callback<String> resultMapperCallback = new ResultMapperCallback(8, callback);
        communicationAdapter.getRequest("/system/bus", String.class, resultMapperCallback);
    }

    @Override
    public void getSystemInfo(Callback<SystemInfo> callback) {
        // The icomdata block SystemInfo and the domain SystemInfo are separate types;
        // ResultMapperCallback in mode 9 stands between them.
        Callback<com.bosch.tt.icomdata.block.SystemInfo> resultMapperCallback = new ResultMapperCallback(9, callback);
        communicationAdapter.getRequest("/system/info", com.bosch.tt.icomdata.block.SystemInfo.class, resultMapperCallback);
    }

    @Override
    public void getSystemType(@NonNull Callback<SystemType> callback) {
        Callback<String> resultMapperCallback = new ResultMapperCallback(6, callback);
        communicationAdapter.getRequest("/heatSources/type", String.class, resultMapperCallback);
    }

    @Override
    public void getTBSOState(@NonNull String str, @NonNull Callback<String> callback) {
        // Reading the TBSO state uses the three-argument TariffIdCallback form. getTariffProfileID
        // uses mode 2, and setTariffProfileID mode 0 with str as the value to write.
        loadCriteria(new TariffIdCallback(this, callback, str));
    }

    @Override
    public void getTariffProfileID(@NonNull String str, @NonNull Callback<String> callback) {
        loadCriteria(
                new TariffIdCallback(this, str, callback, 2));
    }

    @Override
    public void getTemperatureLevelOfCircuit(@NonNull Circuit circuit, @Nullable String str,
            @NonNull Callback<Set<Path>> callback) {
        // The path may be a dhwSpLevels node on a CAN bus; ResultMapperCallback in mode 3 receives
        // the RefEnum and holds the set callback.
        String temperatureLevelPathForCircuit = temperatureLevelPathForCircuit(circuit);
        Callback<RefEnum> resultMapperCallback = new ResultMapperCallback(3, callback);
        communicationAdapter
                .getRequest(temperatureLevelPathForCircuit, RefEnum.class, str, resultMapperCallback);
    }

    @Override
    public void getTemperatureLevelValue(Circuit circuit, TypedLevelConfig typedLevelConfig, String str,
            Callback<Measurement> callback) {
        // Every "%@" in the level config path is replaced with the circuit's path id.
        String replace = typedLevelConfig.getPath().replace("%@", circuit.getPathID());
        communicationAdapter.getRequest(replace, Measurement.class, str, callback);
    }

    @Override
    public void getTemperatureLevelValueOfCircuit(@NonNull Circuit circuit,
            @NonNull String str,
            @NonNull Callback<FloatValue> callback) {
        // str here is a level name appended as the last path segment, not an adapter argument,
        // e.g. "/heatingCircuits/hc1/temperatureLevels" with "comfort" gives
        // "/heatingCircuits/hc1/temperatureLevels/comfort"; the adapter is called without it.
        String temperatureLevelPathForCircuit = temperatureLevelPathForCircuit(circuit);
        temperatureLevelPathForCircuit = temperatureLevelPathForCircuit.concat("/" + str);
        communicationAdapter.getRequest(temperatureLevelPathForCircuit, FloatValue.class, callback);
    }

    @Override
    public void getWorkingMode(Callback<FloatValue> callback, String str) {
        // Reads the cumulated grid energy consumption as a float block.
        communicationAdapter
                .getRequest("/system/cumulatedGridEnergyConsumption", FloatValue.class, str, callback);
    }

    @Override
    public boolean isConnected() {
        // Connection is judged only by whether the adapter reports a current gateway.
        return communicationAdapter.getCurrentGateway() != null;
    }

    @Override
    public void removeFromQueue(@NonNull String str) {
        // Passes the string straight to the adapter's queue.
        communicationAdapter.removeFromQueue(str);
    }

    @Override
    public void requestHistoryRecord(final History history, String str, Callback<History> callback, String str3) {
        // The history's identifier and str are concatenated as is, so str must bring any separator
        // it needs. str3 goes to the adapter, and ResponseCallback in mode 2 gets the history
        // object along with the recording.
        String join = history.getIdentifier() + str;
        ResponseCallback responseCallback = new ResponseCallback(2, history, callback);
        communicationAdapter.getRequest(join, Recording.class, str3, responseCallback);
    }

    @Override
    public void requestSystemInfo(SystemInfoRequest systemInfoRequest, Callback<SystemInfoRequest> callback, String str) {
        // Float requests are read as Measurement through ResponseCallback mode 0; the return keeps
        // them from reaching the string branch.
        if (systemInfoRequest instanceof FloatSystemInfoRequest) {
            Callback<Measurement> resultMapperCallback = new ResponseCallback(0, (FloatSystemInfoRequest) systemInfoRequest, callback);
            communicationAdapter.getRequest(systemInfoRequest.getRequestPath(), Measurement.class, str, resultMapperCallback);
            return;
        }
        // String requests are read as String through mode 1. A request of neither subtype returns
        // with no read and no callback.
        if (systemInfoRequest instanceof StringSystemInfoRequest) {
            Callback<String> resultMapperCallback = new ResponseCallback(1, (StringSystemInfoRequest) systemInfoRequest, callback);
            communicationAdapter.getRequest(systemInfoRequest.getRequestPath(), String.class, str, resultMapperCallback);
        }
    }

    @Override
    public void setActivatedTemperatureLevel(String str, Circuit circuit, SwitchPointLevelConfig switchPointLevelConfig,
            Callback<Void> callback) {

        // The path comes from the activated-level config with only its first "%@" replaced; the
        // write goes through putStringValue.
        String replaceFirst = switchPointLevelConfig.getActivatedTemperatureLevelConfig().getPath()
                .replaceFirst("%@", circuit.getPathID());
        this.putStringValue(str, replaceFirst, callback);
    }

    @Override
    public void setActiveSwitchProgram(@NonNull Circuit circuit, @NonNull String str,
            @NonNull Callback<Void> callback) {
        // The SettingCallback form taking the callback and the program name str is the write stage
        // of the getActiveSwitchProgram chain.
        SettingCallback settingCallback = new SettingCallback(this, callback, str);
        loadCriteria(
                new OperationModeCallback(circuit, settingCallback, 0));
    }

    @Override
    public void setCANHolidayModeActivated(CANHolidayModeConfiguration.CANHolidayModeActivated cANHolidayModeActivated,
            Circuit circuit, Callback<Void> callback) {
        // The path always uses the heatingCircuits segment, whatever the circuit's subtype;
        // EnumParser turns the enum into the string written.
        String join = Joiner
                .join("/heatingCircuits/", circuit.getPathID(), "/holidayMode/activated");
        putStringValue(EnumParser.CANHolidayModeActivatedToString(cANHolidayModeActivated), join,
                callback);
    }

    @Override
    public void setCANHolidayModeStartEndDate(String str, Circuit circuit, Callback<Void> callback) {
        String join = Joiner
                .join("/heatingCircuits/", circuit.getPathID(), "/holidayMode/startStop");
        putStringValue(str, join, callback);
    }

    @Override
    public void setExtraDHWActivationStatus(DHWCircuit dHWCircuit, ExtraDHWActivationStatus extraDHWActivationStatus, Callback<Void> callback) {
        // Extra DHW setters use the app.talneren.request StepCallback, mode 1 for the activation
        // status and mode 0 for the time; holiday mode setters use modes 2 to 5.
        loadCriteria(new app.talneren.request.StepCallback(this, extraDHWActivationStatus, callback, dHWCircuit, 1));
    }

    @Override
    public void setExtraDHWTime(DHWCircuit dHWCircuit, Measurement measurement, Callback<Void> callback) {
        loadCriteria(new app.talneren.request.StepCallback(this, measurement, callback, dHWCircuit, 0));
    }

    @Override
    public void setHolidayModeCircuitsAssignedTo(HolidayMode holidayMode, List<String> list, Callback<Void> callback) {
        loadCriteria(new app.talneren.request.StepCallback(this, list, callback, holidayMode, 2));
    }

    @Override
    public void setHolidayModeDHWMode(HolidayMode holidayMode, EMSHolidayModeDHWMode eMSHolidayModeDHWMode,
            Callback<Void> callback) {
        loadCriteria(new app.talneren.request.StepCallback(this, eMSHolidayModeDHWMode, callback, holidayMode, 4));
    }

    @Override
    public void setHolidayModeFixTemperature(HolidayMode holidayMode, Measurement measurement, Callback<Void> callback) {
        loadCriteria(new app.talneren.request.StepCallback(this, measurement, callback, holidayMode,
                5));
    }

    @Override
    public void setHolidayModeHCMode(HolidayMode holidayMode, EMSHolidayModeHCMode eMSHolidayModeHCMode,
            Callback<Void> callback) {
        loadCriteria(new app.talneren.request.StepCallback(this, eMSHolidayModeHCMode, callback, holidayMode, 3));
    }

    @Override
    public void setHolidayModeStartEndDate(HolidayMode holidayMode, String str, Callback<Void> callback) {
        // Holiday start and end are written as one string to the startStop node under the holiday
        // mode's id.
        String join = Joiner.join("/system/holidayModes/", holidayMode.getHolidayModeID(), "/startStop");
        putStringValue(str, join, callback);
    }

    @Override
    public void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> callback) {
        // All "%@" in the observed value's path are replaced before its measurement is written.
        String path = observedValue.getPath().replace("%@", circuit.getPathID());
        putMeasurement(observedValue.getMeasurement(), path, callback);
    }

    @Override
    public void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> callback) {
        // The domain program is turned into a device SwitchProgram block before anything is sent;
        // if the block is rejected, the callback gets the error and criteria are never loaded.
        ArrayList<SwitchPointTemplate> arrayList = new ArrayList<>();
        for (SwitchPoint switchPoint : switchProgram.getSwitchPoints()) {
            // Days are matched by ordinal, so both day enums must list the days in the same order.
            WeekDayUtils.WeekDay weekDay = WeekDayUtils.WeekDay.values()[switchPoint.getDay().ordinal()];
            // FREE setpoints are sent as their value with one decimal, and Locale.ROOT keeps the
            // decimal point as "." in every locale, e.g. 21.0 becomes "21.0" and 19.56 becomes
            // "19.6". Every other setpoint is cast to SetpointLevel and sent by its level config
            // name.
            String name = switchPoint.getSetpoint().getType() == SetpointType.FREE
                    ? String.format(Locale.ROOT, "%.1f", switchPoint.getSetpoint().getMeasurement().getValue())
                    : ((SetpointLevel) switchPoint.getSetpoint()).getTypedLevelConfig().getName();
            arrayList.add(
                    new SwitchPointTemplate(WeekDayUtils.toName(weekDay), name, switchPoint.getTime()));
        }
        SwitchProgramTemplate switchProgramTemplate = new SwitchProgramTemplate();
        switchProgramTemplate.setSwitchPoints(arrayList);
        switchProgramTemplate.setSetpointProperty(new ReferenceTemplate("Unkown", "Unkown"));
        switchProgramTemplate.setMaxNbOfSwitchPoints(switchProgram.getMaxNrOfSwitchPointsPerWeek());
        switchProgramTemplate.setMaxNbOfSwitchPointsPerDay(switchProgram.getMaxNrOfSwitchPointsPerDay());
        switchProgramTemplate.setSwitchPointTimeRaster(switchProgram.getSwitchPointTimeRaster());
        // The writeable flag goes into the template as 1 or 0.
        switchProgramTemplate.setWriteable(switchProgram.isWriteable() ? 1 : 0);
        com.bosch.tt.icomdata.block.SwitchProgram switchProgram2;
        try {
            switchProgram2 = new com.bosch.tt.icomdata.block.SwitchProgram(switchProgramTemplate);
        } catch (SemanticException e) {
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage()), null);
            return;
        }
        String switchProgramId = switchProgram.getSwitchProgramId();
        // The inner ResponseHandler in mode 1 holds the block and the caller's callback. The outer
        // one, in mode 0, takes the criteria with the circuit and program id and is given the
        // inner one as its next step, the same form getSwitchProgram uses.
        ResponseHandler responseHandler = new ResponseHandler(this, switchProgram2, callback, 1);
        loadCriteria(new ResponseHandler(0, circuit, responseHandler, switchProgramId));
    }

    @Override
    public void setTariffProfileID(String str, Callback<Void> callback) {
        loadCriteria(new TariffIdCallback(this, str, callback, 0));
    }

    @Override
    public void setTemperatureLevelValue(Measurement measurement, Circuit circuit, TypedLevelConfig typedLevelConfig, Callback<Void> callback) {
        // Only the first "%@" of the level config path is replaced, unlike
        // getTemperatureLevelValue, which replaces all.
        String replaceFirst = typedLevelConfig.getPath().replaceFirst("%@", circuit.getPathID());
        putMeasurement(measurement, replaceFirst, callback);
    }

    @Nullable
    @Override
    public String temperatureLevelPathForCircuit(@NonNull Circuit circuit) {
        // On a CAN bus, DHW circuits keep their levels under dhwSpLevels, e.g. path id "dhw1"
        // gives "/dhwCircuits/dhw1/dhwSpLevels". If the bus type cannot be found, the exception is
        // only logged and the path is built from the circuit type below.
        try {
            if (BusType.BUS_TYPE_CAN.equals(
                    ServiceFactory.getInstance().getResourceManagerService().systemBusType())
                    && circuit instanceof DHWCircuit) {
                return "/dhwCircuits/" + circuit.getPathID() + "/dhwSpLevels";
            }
        } catch (BusinessLogicException e) {
            Log.e("TalneRenRequestService", "The system bus type cannot be defined!", e);
        }

        // Falls back by circuit subtype: heating, DHW and solar circuits each get a
        // temperatureLevels node, and any other subtype returns null.
        String str = null;
        if (circuit instanceof HeatingCircuit) {
            str = Joiner.join("/heatingCircuits/", circuit.getPathID(), "/temperatureLevels");
        } else if (circuit instanceof DHWCircuit) {
            str = Joiner.join("/dhwCircuits/", circuit.getPathID(), "/temperatureLevels");
        } else if (circuit instanceof SolarCircuit) {
            str = Joiner.join("/solarCircuits/", circuit.getPathID(), "/temperatureLevels");
        }

        return str;
    }

    @Override
    public void connectToGateway(@NonNull Gateway gateway, @NonNull String str,
            @NonNull Callback<Void> callback) {
        // Same as the boolean overload, but passes a string to the adapter instead of the flag.
        communicationAdapter.connectToGateway(gateway, str, callback);
    }

}
