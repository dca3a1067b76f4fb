/*
 * Serves as a multi-purpose continuation whose kind picks one of many request flows, while context
 * and target hold the objects that flow needs and are cast at use. Some kinds translate a result
 * and forward it to a callback held in context or target. Others write results into shared holder
 * objects and count down an AsyncAwait, so a waiting side can proceed. Several kinds merge errors
 * collected by parallel requests into one summary error. The last kinds drive a floor-control
 * page: they either apply a holiday-mode model or request further state through new
 * ResultDispatcher callbacks that wrap this instance.
 */
package app.callbacks;

import app.core.Dispatcher;

import app.core2.CounterHolder;

import app.talneren.request.ResponseHandler;
import app.talneren.request.SettingCallback;


import app.evlazo.callbacks.EmsHolidayCallback;
import app.evlazo.callbacks.ConnectResults;
import app.evlazo.callbacks.StringHolder;
import app.evlazo.callbacks.PathListResult;

import app.tasks.HolidayConfigCallback;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SystemInfo;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModelMapper;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class StepCallback implements Callback {
    /**
     * Selects the branch, and values above 13 take the default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind, and each branch casts it to the type that branch expects.
     */
    public final Object context;
    public final Object target;

    public StepCallback(int kind, Object context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    /**
     * Takes the same values in a different order, and the boolean argument is not used.
     */
    public StepCallback(Object target, Object context, int kind, boolean _unused) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override // Callback
    public final void onResult(Error error, Object obj) {
        switch (this.kind) {
            case 0 -> {
                // This runs only on success. The gateway comes from the GAlarmRegisterCallback
                // held in the dispatcher's secondary field, and its id is marked as migrated;
                // nothing is reported on error.
                if (error == null) {
                    Gateway gateway = ((GAlarmRegisterCallback) ((Dispatcher) this.context).secondary).gateway;
                    ((LocalStorageService) this.target).setFirebaseMethodMigrated(gateway.getGatewayId());
                }
            }
            case 1 -> {
                Criteria firstValueCriteria = (Criteria) obj;
                Circuit circuitType = (Circuit) this.target;
                SettingCallback settingCallback = (SettingCallback) this.context;
                if (error == null) {
                    // CAN hot-water circuits use dhwTimePrograms. Otherwise heating circuits map
                    // to /heatingCircuits/<id>/switchPrograms and hot-water circuits to
                    // /dhwCircuits/<id>/switchPrograms; for example, path id hc1 gives
                    // /heatingCircuits/hc1/switchPrograms. A circuit of neither type gets no
                    // callback.
                    if (firstValueCriteria.getBusType() == BusType.BUS_TYPE_CAN && (circuitType instanceof DHWCircuit)) {
                        settingCallback.onResult(null, "/dhwCircuits/" + circuitType.getPathID() + "/dhwTimePrograms");
                    } else if (circuitType instanceof HeatingCircuit) {
                        settingCallback.onResult(null, "/heatingCircuits/" + circuitType.getPathID() + "/switchPrograms");
                    } else if (circuitType instanceof DHWCircuit) {
                        settingCallback.onResult(null, "/dhwCircuits/" + circuitType.getPathID() + "/switchPrograms");
                    }
                } else {
                    settingCallback.onResult(error, null);
                }
            }
            case 2 -> {
                FloatValue floatValue = (FloatValue) obj;
                // The measurement stays null on error or on an empty payload, so the target gets
                // the error together with either a Measurement or null.
                Measurement measurement = null;
                if (error == null) {
                    if (floatValue != null) {
                        measurement = new Measurement(floatValue.getValue(), floatValue.getMinValue(), floatValue.getMaxValue(), floatValue.getUnitOfMeasure(), floatValue.isWriteable(), floatValue.getStates());
                    }
                }
                ((Callback) this.target).onResult(error, measurement);
            }
            case 3 -> {
                // Success requires both collected errors to be null. Otherwise a generic
                // connection error replaces them, and the payload is always null.
                if (((ConnectResults) this.target).firstError == null && ((ConnectResults) this.target).secondError == null) {
                    ((Callback) this.context).onResult(null, null);
                } else {
                    ((Callback) this.context).onResult(new Error("Error in connection process"), null);
                }
            }
            case 4 -> {
                List list = (List) obj;
                List arrayList = new ArrayList();
                // Each circuit id is resolved against the current gateway at callback time, and on
                // error the target receives an empty list.
                if (error == null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((CoreResourceManagerService) this.context).getCurrentGateway().getCircuitByID((String) it.next()));
                    }
                }
                ((EmsHolidayCallback) this.target).onResult(error, arrayList);
            }
            // Passes the HC mode held in target and the measurement from obj to the three-argument
            // callback held by the step callback in context.
            case 5 -> ((HolidayConfigCallback) ((app.talneren.request.StepCallback) this.context).target).onResult(error, (EMSHolidayModeHCMode) this.target, (Measurement) obj);
            case 6 -> {
                Callback callback = (Callback) this.context;
                Error error2 = null;
                // Any failed request: report "not supported" if one of them was unsupported, else a communication error
                if (((CounterHolder) this.target).firstError != null || ((CounterHolder) this.target).secondError != null || ((CounterHolder) this.target).thirdError != null || ((CounterHolder) this.target).fourthError != null || ((CounterHolder) this.target).fifthError != null) {
                    // The slots are checked from first to fifth, but every match builds the same
                    // FEATURE_NOT_SUPPORTED error. So the only thing that matters is whether any
                    // stored error has that type.
                    if (((CounterHolder) this.target).firstError != null && ((Error) ((CounterHolder) this.target).firstError).getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
                        error2 = new Error("Some of the holiday mode requests are not supported for the appliance", ErrorType.FEATURE_NOT_SUPPORTED);
                    } else if (((CounterHolder) this.target).secondError != null && ((Error) ((CounterHolder) this.target).secondError).getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
                        error2 = new Error("Some of the holiday mode requests are not supported for the appliance", ErrorType.FEATURE_NOT_SUPPORTED);
                    } else if (((CounterHolder) this.target).thirdError != null && ((Error) ((CounterHolder) this.target).thirdError).getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
                        error2 = new Error("Some of the holiday mode requests are not supported for the appliance", ErrorType.FEATURE_NOT_SUPPORTED);
                    } else if (((CounterHolder) this.target).fourthError != null && ((Error) ((CounterHolder) this.target).fourthError).getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
                        error2 = new Error("Some of the holiday mode requests are not supported for the appliance", ErrorType.FEATURE_NOT_SUPPORTED);
                    } else if (((CounterHolder) this.target).fifthError != null && ((Error) ((CounterHolder) this.target).fifthError).getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
                        error2 = new Error("Some of the holiday mode requests are not supported for the appliance", ErrorType.FEATURE_NOT_SUPPORTED);
                    } else {
                        error2 = new Error("An error occurred while setting the holiday mode.", ErrorType.COMMUNICATION_ERROR);
                    }
                }
                // error2 stays null when all five slots are null, which gives the callback a plain
                // success.
                callback.onResult(error2, null);
            }
            case 7 -> {
                String str = (String) obj;
                // On error the program id falls back to "A". The countdown runs in both cases, so
                // the waiting side is released either way.
                if (error == null) {
                    ((StringHolder) this.target).programId = str;
                } else {
                    ((StringHolder) this.target).programId = "A";
                }
                ((AsyncAwait) this.context).countDown();
            }
            case 8 -> {
                PathListResult pathListResult = (PathListResult) this.target;
                ArrayList arrayList2 = new ArrayList();
                // Each Path in the set is stored in its string form together with the error, and
                // then the countdown releases the waiter.
                Iterator it2 = ((Set) obj).iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((Path) it2.next()).toString());
                }
                pathListResult.paths = arrayList2;
                pathListResult.error = error;
                ((AsyncAwait) this.context).countDown();
            }
            case 9 -> {
                Callback callback2 = (Callback) this.context;
                // Any stored error replaces the incoming one with a generic holiday-mode message.
                // Otherwise the incoming error, which may be null, passes through.
                if (((ConnectResults) this.target).secondError != null || ((ConnectResults) this.target).firstError != null) {
                    error = new Error("An error occurred while setting the holiday mode.");
                }
                callback2.onResult(error, null);
            }
            case 10 -> {
                // Uses the same rule as kind 3: both stored errors must be null for success.
                if (((ConnectResults) this.target).firstError == null && ((ConnectResults) this.target).secondError == null) {
                    ((Callback) this.context).onResult(null, null);
                } else {
                    ((Callback) this.context).onResult(new Error("Error in connection process"), null);
                }
            }
            case 11 -> {
                SystemInfo systemInfo = (SystemInfo) obj;
                Gateway gateway2 = (Gateway) this.target;
                // On success the info is stored and flagged as requested. A 404 sets the flag
                // without storing anything, and other errors leave the flag alone. In every case
                // the callback receives the original error and payload.
                if (error == null) {
                    gateway2.setSystemInfo(systemInfo);
                    gateway2.setSystemInfoRequested(true);
                } else if (404 == ((ApiError) error).getCode()) {
                    gateway2.setSystemInfoRequested(true);
                }
                ((Callback) this.context).onResult(error, systemInfo);
            }
            case 12 -> {
                // Success reports (null, null, true). Failure reports the error held in target
                // rather than the incoming one, together with false.
                if (error == null) {
                    ((DualCallback) ((ResponseHandler) this.context).context).onResult(null, null, true);
                } else {
                    ((DualCallback) ((ResponseHandler) this.context).context).onResult((Error) this.target, null, false);
                }
            }
            case 13 -> {
                HolidayModeConfiguration configuration = (HolidayModeConfiguration) obj;
                AlternativeHomeFloorPage fragment = (AlternativeHomeFloorPage) ((ResultDispatcher) this.context).target;
                // The model is applied only when the request succeeded or was merely unsupported,
                // and a configuration arrived that is active at the date held in target. Otherwise
                // the operating condition is requested through a mode-3 dispatcher that wraps this
                // instance.
                if ((error == null || error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) && configuration != null && configuration.isActiveAtDate((Date) this.target)) {
                    AlternativeHomeFloorPage.applyModel(fragment, AlternativeHomeFloorModelMapper.alternativeHomeFloorModel(fragment.requireContext(), fragment.circuit, configuration));
                } else {
                    fragment.resourceManager.requestOperatingCondition(fragment.circuit, fragment.getControllerKey(), new app.controller.ResultDispatcher(this, 3));
                }
            }
            default -> {
                // Only an AUTO operation mode goes on to fetch the active switch program. Any
                // other mode, or a null payload, ends the chain here.
                if (obj != null && ((OperationModeConfig) obj).getType() == OperationModeConfigType.AUTO) {
                    AlternativeHomeFloorPage fragment2 = (AlternativeHomeFloorPage) this.context;
                    fragment2.resourceManager.getActiveSwitchProgram(fragment2.circuit, fragment2.getControllerKey(), new ResultDispatcher(this, 9));
                }
            }
        }
    }
}
