/*
 * Adapts raw results from lower layers into the shapes callers expect, with one branch per kind
 * set at construction and a single delegate as the destination. Kinds 0 to 2 turn a push-token
 * lookup into an alarm-service request that unregisters the device, updates its device group or
 * unregisters the group; the reply then reaches the delegate through a response handler. The
 * remaining kinds convert the payload synchronously and call the delegate directly. They turn enum
 * references into key sets; strings into system, bus or status enums; system info blocks into
 * component lists; and float values into measurements. Lists are sorted, filtered, or replaced
 * with empty ones on error. Each branch ends with the labeled break, so exactly one branch runs
 * per call.
 */
package app.callbacks;

import app.wrap.TaggedDelegate;

import app.alarm.AlarmResponseHandler;
import app.errors.AlarmRequestException;
import app.net.RequestError;
import app.push.PushTokenInfo;
import app.rest.AlarmRestClient;
import app.util.GestureHelper;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.gservice.alarm.dto.GServiceDTO;
import com.bosch.de.tt.gservice.alarm.dto.UpdateDeviceGroupDTO;
import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.ComponentInfo;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.service.alarm.galarm.GAlarmService;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.tt.icomdata.block.ComplexBlock;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.SystemInfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * For mapping the given result into a usable result.
 */
public final class ResultMapperCallback implements Callback {
    /**
     * Chooses the branch of onResult, and values above 20 fall to the default sorting branch.
     */
    public final int kind;
    public final Callback delegate;

    public ResultMapperCallback(int i, Callback callback) {
        this.kind = i;
        this.delegate = callback;
    }

    @Override // Callback
    public final void onResult(Error error, Object obj) {
        entry: {
        switch (this.kind) {
            case 0 -> {
                PushTokenInfo info = (PushTokenInfo) obj;
                Callback callback = this.delegate;
                // On success an unregister call starts with handler mode 1. On failure the lookup
                // error is forwarded with a null payload and nothing is sent.
                if (error == null) {
                    GestureHelper weakCallback = new GestureHelper(callback);
                    GServiceDTO dto = new GServiceDTO(info.context.getPackageName(), info.getToken());
                    // Unlike kinds 1 and 2, this calls the client's unregisterDevice directly, so
                    // there is no local catch turning a synchronous failure into a handler
                    // response.
                    info.restClient.unregisterDevice(new AlarmResponseHandler(info, weakCallback, 1), dto, info.uuid);
                    break entry;
                }
                callback.onResult(error, null);
                break entry;
            }
            case 1 -> {
                PushTokenInfo info2 = (PushTokenInfo) obj;
                Callback callback2 = this.delegate;
                if (error == null) {
                    GestureHelper weakCallback = new GestureHelper(callback2);
                    Context context = info2.context;
                    // The group is read from push_storage under a key derived from the uuid, and
                    // it is null when nothing was stored for that uuid.
                    String key = PushTokenInfo.storageKey(info2.uuid);
                    String storedGroup = context.getSharedPreferences("push_storage", 0).getString(key, null);
                    // The DTO carries the package name, the stored group and the current token.
                    UpdateDeviceGroupDTO dto = new UpdateDeviceGroupDTO(info2.context.getPackageName(), storedGroup, info2.getToken());
                    AlarmRestClient restClient = info2.restClient;
                    AlarmResponseHandler handler = new AlarmResponseHandler(info2, weakCallback, 3);
                    String uuid = info2.uuid;
                    try {
                        // Tag 19 with handler mode 3 marks the update-group request, and a
                        // synchronous AlarmRequestException is turned into a RequestError for the
                        // same handler.
                        restClient.post("/gservice_alarm/updateDeviceGroup?uuid=" + uuid, new TaggedDelegate(handler, 19), dto);
                    } catch (AlarmRequestException requestException) {
                        handler.onResponse(new RequestError(requestException.getMessage()), null);
                    }
                    break entry;
                }
                callback2.onResult(error, null);
                break entry;
            }
            case 2 -> {
                PushTokenInfo info3 = (PushTokenInfo) obj;
                Callback callback3 = this.delegate;
                if (error == null) {
                    GestureHelper weakCallback = new GestureHelper(callback3);
                    GServiceDTO dto = new GServiceDTO(info3.context.getPackageName(), info3.getToken());
                    AlarmRestClient restClient = info3.restClient;
                    AlarmResponseHandler handler = new AlarmResponseHandler(info3, weakCallback, 2);
                    String uuid = info3.uuid;
                    try {
                        // Tag 18 with handler mode 2 is used for group unregistration, and the
                        // synchronous-failure path matches kind 1.
                        restClient.post("/gservice_alarm/unregisterDeviceGroup?uuid=" + uuid, new TaggedDelegate(handler, 18), dto);
                    } catch (AlarmRequestException requestException) {
                        handler.onResponse(new RequestError(requestException.getMessage()), null);
                    }
                    break entry;
                }
                callback3.onResult(error, null);
                break entry;
            }
            case 3 -> {
                RefEnum refEnum = (RefEnum) obj;
                Callback callback4 = this.delegate;
                if (error == null) {
                    // A success with a null RefEnum yields an empty set rather than null.
                    // Otherwise the set is the key view of the references map, not a copy.
                    Set set = new HashSet();
                    if (refEnum != null) {
                        set = refEnum.getReferences().keySet();
                    }
                    callback4.onResult(null, set);
                    break entry;
                }
                callback4.onResult(error, null);
                break entry;
            }
            case 4 -> {
                // On error a missing RefEnum gives a null payload. Otherwise obj must be a non-null
                // RefEnum.
                this.delegate.onResult(error, error != null && obj == null ? null : ((RefEnum) obj).getLastComponents());
                break entry;
            }
            // Cases 5 to 7 map identically. Only 5 and 6 log the error under the
            // "TalneRenRequestService" tag.
            case 5 -> {
                // The string is mapped to a system-type enum, and on error the delegate gets null.
                String value = (String) obj;
                Callback callback5 = this.delegate;
                if (error == null) {
                    callback5.onResult(null, EnumParser.stringToSystemType(value));
                    break entry;
                }
                Log.e("TalneRenRequestService", "Error in getting appliance system type: " + error.getMessage());
                callback5.onResult(error, null);
                break entry;
            }
            case 6 -> {
                String systemType = (String) obj;
                Callback callback13 = this.delegate;
                if (error == null) {
                    callback13.onResult(null, EnumParser.stringToSystemType(systemType));
                    break entry;
                }
                Log.e("TalneRenRequestService", "Error in getting system type: " + error.getMessage());
                callback13.onResult(error, null);
                break entry;
            }
            case 7 -> {
                String systemType2 = (String) obj;
                Callback callback14 = this.delegate;
                if (error == null) {
                    callback14.onResult(null, EnumParser.stringToSystemType(systemType2));
                    break entry;
                }
                error.getMessage();
                callback14.onResult(error, null);
                break entry;
            }
            case 8 -> {
                String value2 = (String) obj;
                Callback callback6 = this.delegate;
                // An error is logged and forwarded with null, and a success maps the string
                // through stringToBusType.
                if (error != null) {
                    Log.e("TalneRenRequestService", "Error in getting bus type: " + error.getMessage());
                    callback6.onResult(error, null);
                    break entry;
                }
                callback6.onResult(null, EnumParser.stringToBusType(value2));
                break entry;
            }
            case 9 -> {
                SystemInfo systemInfo = (SystemInfo) obj;
                Callback callback7 = this.delegate;
                // A success with a null SystemInfo also reaches the call below, so the delegate
                // receives (null, null).
                if (error == null && systemInfo != null) {
                    com.bosch.de.tt.heathub.domain.model.SystemInfo systemInfoMapped = new com.bosch.de.tt.heathub.domain.model.SystemInfo();
                    for (SystemInfoItem item : systemInfo.getValues()) {
                        ComponentInfo componentInfo = new ComponentInfo();
                        // The item id is used as both the identifier and the number of the
                        // component.
                        componentInfo.setIdentifier(item.getId());
                        componentInfo.setNumber(item.getId());
                        componentInfo.setToken(item.getTok());
                        componentInfo.setVersion(item.getVer());
                        systemInfoMapped.addComponentInfo(componentInfo);
                    }
                    callback7.onResult(null, systemInfoMapped);
                    break entry;
                }
                callback7.onResult(error, null);
                break entry;
            }
            case 10 -> {
                String value3 = (String) obj;
                Callback callback8 = this.delegate;
                if (error == null) {
                    callback8.onResult(null, EmmaStatus.stringToEmmaStatus(value3));
                    break entry;
                }
                // Unlike the other string mappings, an error is paired with EmmaStatus.UNKNOWN
                // instead of null.
                callback8.onResult(error, EmmaStatus.UNKNOWN);
                break entry;
            }
            case 11 -> {
                FloatValue floatValue = (FloatValue) obj;
                Callback callback9 = this.delegate;
                // The error is passed along whether or not a value arrived, so a payload that
                // comes with an error still yields a Measurement.
                if (floatValue != null) {
                    callback9.onResult(error, new Measurement(floatValue.getValue(), floatValue.getMinValue(), floatValue.getMaxValue(), floatValue.getUnitOfMeasure(), floatValue.isWriteable(), floatValue.getStates()));
                    break entry;
                }
                callback9.onResult(error, null);
                break entry;
            }
            case 12 -> {
                List resultList = (List) obj;
                if (error != null) {
                    // On error the payload is replaced by an empty list, so a failure still
                    // delivers a non-null list; a success passes obj as received.
                    resultList = new ArrayList();
                }
                this.delegate.onResult(error, resultList);
                break entry;
            }
            case 13 -> {
                // The mode starts as UNDEFINED, so an error reports UNDEFINED instead of null. On
                // success obj must be a StringValue.
                EMSHolidayModeHCMode modeHCMode = EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
                if (error == null) {
                    modeHCMode = EnumParser.stringToEMSHolidayModeHCMode(((StringValue) obj).getValue());
                }
                this.delegate.onResult(error, modeHCMode);
                break entry;
            }
            case 14 -> {
                // Same scheme as kind 13 for the hot-water mode, defaulting to the DHW UNDEFINED
                // value.
                EMSHolidayModeDHWMode modeDHWMode = EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
                if (error == null) {
                    modeDHWMode = EnumParser.stringToEMSHolidayModeDHWMode(((StringValue) obj).getValue());
                }
                this.delegate.onResult(error, modeDHWMode);
                break entry;
            }
            case 15 -> {
                ComplexBlock str = (ComplexBlock) obj;
                ArrayList arrayList = new ArrayList();
                // A null block gives an empty list. Otherwise each allowed string is mapped to a
                // DHW mode in order, and any error is passed along unchanged.
                if (str != null) {
                    Iterator<String> it = str.getAllowedValues().iterator();
                    while (it.hasNext()) {
                        arrayList.add(EnumParser.stringToEMSHolidayModeDHWMode(it.next()));
                    }
                }
                this.delegate.onResult(error, arrayList);
                break entry;
            }
            case 16 -> {
                // In these pass-through kinds, the cast only narrows the payload type before
                // forwarding.
                this.delegate.onResult(error, (SwitchProgram) obj);
                break entry;
            }
            case 17 -> {
                this.delegate.onResult(error, (CANHolidayModeConfiguration) obj);
                break entry;
            }
            case 18 -> {
                List list = (List) obj;
                Callback callback10 = this.delegate;
                if (error != null) {
                    // A 404 ApiError counts as success with the one-element list ["A"]. Any other
                    // error, including one that is not an ApiError, is forwarded with null.
                    if (!(error instanceof ApiError) || ((ApiError) error).getCode() != 404) {
                        callback10.onResult(error, null);
                        break entry;
                    }
                    callback10.onResult(null, Collections.singletonList("A"));
                    break entry;
                }
                callback10.onResult(null, list);
                break entry;
            }
            case 19 -> {
                List list2 = (List) obj;
                Callback callback11 = this.delegate;
                if (error != null) {
                    // Any error is replaced by a fixed message, while the list that was received
                    // is still passed on.
                    callback11.onResult(new Error("Error in getting main circuit!"), list2);
                    break entry;
                }
                callback11.onResult(null, list2);
                break entry;
            }
            case 20 -> {
                List list3 = (List) obj;
                Callback callback12 = this.delegate;
                if (error != null) {
                    callback12.onResult(error, null);
                    break entry;
                } else if (list3.contains(EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED)) {
                    Iterator it2 = list3.iterator();
                    while (it2.hasNext()) {
                        if (((EMSHolidayModeDHWMode) it2.next()) == EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                            it2.remove();
                        }
                    }
                    callback12.onResult(null, list3);
                    break entry;
                } else {
                    callback12.onResult(null, list3);
                    break entry;
                }
            }
            // Kinds above 20 sort the list in natural order, which needs a modifiable list of
            // mutually Comparable elements. On error an empty list is delivered instead.
            default -> {
                List sortedList = (List) obj;
                if (error == null) {
                    Collections.sort(sortedList);
                } else {
                    sortedList = new ArrayList();
                }
                this.delegate.onResult(error, sortedList);
                break entry;
            }
        }
        }
    }

    /**
     * The service argument is not stored, so only kind and delegate are kept, as in the other
     * constructor.
     */
    public ResultMapperCallback(GAlarmService service, Callback callback, int i) {
        this.kind = i;
        this.delegate = callback;
    }

}
