/*
 * Turns an appliance's Criteria into GET and PUT request setups. Each method checks the bus type,
 * the system type or a flag, and throws RequestNotSupportedException when the appliance cannot
 * serve the request. Otherwise it returns a setup holding the endpoint path and a callback. GET
 * setups wrap the caller's callback in a result-mapping, step or domain-specific callback. PUT
 * setups convert domain values (Measurement, mode enums, string lists) into icomdata blocks and
 * pass the caller's callback on as given. Paths containing %s are returned with the placeholder
 * unfilled. The builder keeps no state beyond a log tag, so its methods can be called in any
 * order.
 */
package com.bosch.de.tt.heathub.service.talneren.request.setup;

import app.callbacks.ResultMapperCallback;
import app.callbacks.StepCallback;



import android.util.Log;

import inputcontent.ExtraDHWCallback;
import inputcontent.NotificationsCallback;
import inputcontent.ServiceMessageCallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.RequestNotSupportedException;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.util.EnumParser;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.SimpleBlock;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

import app.util.Joiner;

/**
 * RequestNotSupportedException is thrown by methods that declare no throws clause, so it is
 * unchecked. SemanticException is declared only by the methods that convert values into icomdata
 * blocks.
 */
public class RequestSetupBuilder {
    
    private static final String TAG = "RequestSetupBuilder";
    
    /**
     * Copies the value, min, max and unit from the Measurement into a FloatValue built on a fresh
     * FloatValueTemplate. Writability and states are not carried over. A SemanticException from
     * the FloatValue calls propagates to the PUT builders that use this.
     */
    public static FloatValue toFloatValue(Measurement measurement) throws SemanticException {
        
        FloatValueTemplate floatValueTemplate = new FloatValueTemplate();
        FloatValue floatValue = new FloatValue(floatValueTemplate);
        floatValue.setValue(measurement.getValue());
        floatValue.setMinValue(measurement.getMinValue());
        floatValue.setMaxValue(measurement.getMaxValue());
        floatValue.setUnitOfMeasure(measurement.getUnit());
        return floatValue;
    }
    
    /**
     * Get the request for the value of the current appliance status given a heating circuit.
     *
     * @param circuit  The circuit.
     * @param criteria the criteria to identify the EMS Bus type
     * @return The GET request
     * @throws RequestNotSupportedException when the selected circuit is not supported or the EMS bus type.
     */
    public GetRequestSetup<String> getApplianceStatusGetRequestSetup(Circuit circuit,
                                                              Criteria criteria,
                                                              Callback<String> callback) {
        // Only a HeatingCircuit on an EMS2 bus gets a request. Any other circuit type, or a
        // heating circuit on CAN, on EMS1 or with a null bus type, falls through to the throw.
        if (circuit instanceof HeatingCircuit && criteria.getBusType() == BusType.BUS_TYPE_EMS2) {
            // This is the fully qualified ResultMapperCallback from app.talneren.request, not the
            // app.callbacks class imported above. The two share a simple name, so mixing them up
            // changes which mapper runs.
            app.talneren.request.ResultMapperCallback statusCallback = new app.talneren.request.ResultMapperCallback(5, callback);
            // The path is built from the circuit's own path id instead of a %s placeholder, so
            // this setup is already tied to one circuit.
            String path = Joiner.concat("/heatingCircuits/", circuit.getPathID(), "/currentSuWiMode");
            return new GetRequestSetup<>(path, statusCallback);
        }
        else {
            throw new RequestNotSupportedException("Appliance status not supported by this circuit");
        }
    }
    
    /**
     * Get the request for the status of the EMMA.
     *
     * @param criteria The criteria.
     * @return The GET request
     * @throws RequestNotSupportedException executed to check the request is not supported.
     */
    public GetRequestSetup<String> getEmmaStatusRequestSetup(Criteria criteria, Callback<EmmaStatus> callback) {
        // Checks the system type rather than the bus type. Any system other than
        // SYSTEM_TYPE_HEAT_PUMP, including null, is refused.
        if (criteria.getSystemType() != SystemType.SYSTEM_TYPE_HEAT_PUMP) {
            throw new RequestNotSupportedException("The EMMA is not supported by this system.");
        }
        // Wraps the EmmaStatus callback in the imported app.callbacks ResultMapperCallback.
        return new GetRequestSetup<>("/heatSources/emStatus", new ResultMapperCallback(10, callback));
    }
    
    public GetRequestSetup<StringValue> getExtraDHWActivationStatusGetRequestSetup(Criteria criteria,
                                                                            Callback<ExtraDHWActivationStatus> callback) {
        // The wrapper is created before the bus check, so it exists even when the method then
        // throws. This overload receives the criteria but not the builder.
        ExtraDHWCallback activationCallback = new ExtraDHWCallback(criteria, callback);
        // EMS2 and CAN expose the same setting at different paths, and both keep the %s slot for
        // the DHW circuit. EMS1 and null bus types are refused.
        if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
            return new GetRequestSetup<>("/dhwCircuits/%s/charge", activationCallback);
        } else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
            return new GetRequestSetup<>("/dhwCircuits/%s/extraDhw/activationStatus", activationCallback);
        } else {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
    }
    
    public ArrayList<RequestSetup<FloatValue>> getExtraDHWStopTemperatureGetRequestSetup(Criteria criteria,
                                                                       Callback<Measurement> callback) {
        // One callback instance is shared by every setup in the returned list.
        ResultMapperCallback callbackStopSetTemp = new ResultMapperCallback(11, callback);
        if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
            // EMS2 yields two GET setups, singleChargeSetpoint and then currentSetpoint, in that
            // list order. CAN yields a single stopTemp setup, so callers receive a list of one or
            // two entries depending on the bus.
            ArrayList<RequestSetup<FloatValue>> pathList = new ArrayList<>();
            pathList.add(new GetRequestSetup("/dhwCircuits/%s/singleChargeSetpoint", callbackStopSetTemp));
            pathList.add(new GetRequestSetup("/dhwCircuits/%s/currentSetpoint", callbackStopSetTemp));
            return pathList;
        } else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
            ArrayList<RequestSetup<FloatValue>> pathList = new ArrayList<>();
            pathList.add(new GetRequestSetup("/dhwCircuits/%s/extraDhw/stopTemp", callbackStopSetTemp));
            return pathList;
        } else {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
    }
    
    public GetRequestSetup<FloatValue> getExtraDHWTimeGetRequestSetup(Criteria criteria, Callback<Measurement> callback) {
        // Unlike the activation-status getter, this ExtraDHWCallback also receives the builder
        // itself alongside the criteria.
        ExtraDHWCallback timeCallback = new ExtraDHWCallback(this, criteria, callback);
        if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
            return new GetRequestSetup<>("/dhwCircuits/%s/chargeDuration", timeCallback);
        } else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
            return new GetRequestSetup<>("/dhwCircuits/%s/extraDhw/time", timeCallback);
        } else {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
    }
    
    public GetRequestSetup<StringValue> getHolidayModeAllowedDHWModesGetRequestSetup(Criteria criteria,
                                                                              Callback<List<EMSHolidayModeDHWMode>> callback) {
        ResultMapperCallback allowedModesCallback = new ResultMapperCallback(15, callback);
        // Refused for HMI800Lite appliances and for appliances whose DHW circuit list is empty.
        // The list must already be set for size() to run.
        if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
            throw new RequestNotSupportedException(
                    "Getting the DHW mode of a holiday mode is not supported for this appliance.");
        }
        // Unlike the other holiday-mode paths, this one names hm1 directly instead of leaving a %s
        // placeholder.
        return new GetRequestSetup<>("/system/holidayModes/hm1/dhwMode", allowedModesCallback);
    }
    
    public GetRequestSetup<List<String>> getHolidayModeAssignedToCircuitsGetRequestSetup(Criteria criteria,
                                                                                  Callback<List<String>> callback) {
        ResultMapperCallback assignedToCallback = new ResultMapperCallback(12, callback);
        // Only HMI800Lite appliances are refused here. The bus type and the DHW circuits are not
        // consulted.
        if (criteria.isHMI800Lite()) {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
        return new GetRequestSetup<>("/system/holidayModes/%s/assignedTo", assignedToCallback);
    }
    
    public PutRequestSetup<ArrayData> getHolidayModeAssignedToCircuitsPutRequestSetup(Criteria criteria, List<String> value,
                                                                               Callback<Void> callback) {
        if (criteria.isHMI800Lite()) {
            throw new RequestNotSupportedException(
                    "Setting the HC mode of a holiday mode is not supported for this appliance");
        }
        // The string list goes into an ArrayDataTemplate, and the ArrayData constructor can reject
        // it with SemanticException.
        ArrayDataTemplate holidayModeAssignedArrayData = new ArrayDataTemplate();
        holidayModeAssignedArrayData.setValues(value);
        ArrayData assignArrayData = null;
        // A SemanticException is only logged. In that case assignArrayData stays null, and a PUT
        // setup with a null value is still returned.
        try {
            assignArrayData = new ArrayData(holidayModeAssignedArrayData);
        } catch (SemanticException SE) {
            Log.e(TAG, "Error while create Array Data");
        }
        return new PutRequestSetup<>("/system/holidayModes/%s/assignedTo", assignArrayData, callback);
    }
    
    public GetRequestSetup<StringValue> getHolidayModeDHWModeGetRequestSetup(Criteria criteria,
                                                                      Callback<EMSHolidayModeDHWMode> callback) {
        ResultMapperCallback dhwModeCallback = new ResultMapperCallback(14, callback);
        // Applies the same refusal rule as the allowed-modes getter. The path keeps %s for the
        // holiday mode where that getter fixes hm1.
        if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
            throw new RequestNotSupportedException(
                    "Getting the DHW mode of a holiday mode is not supported for this appliance.");
        }
        return new GetRequestSetup<>("/system/holidayModes/%s/dhwMode", dhwModeCallback);
    }
    
    public PutRequestSetup<StringValue> getHolidayModeDHWModePutRequestSetup(Criteria criteria, EMSHolidayModeDHWMode dhwMode,
                                                                      Callback<Void> callback) throws SemanticException {
        // DHW holiday-mode writes follow the same rule as the reads: no HMI800Lite, and at least
        // one DHW circuit.
        if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
            throw new RequestNotSupportedException(
                    "Setting the HC mode of a holiday mode is not supported for this appliance");
        }
        // The enum's string representation is set on the template before the StringValue is built.
        // A SemanticException from that constructor reaches the caller through the throws clause.
        String value = dhwMode.getStringRepresentation();
        StringValueTemplate stringValueTemplate = new StringValueTemplate();
        stringValueTemplate.setValue(value);
        StringValue dhwModeStringValue = new StringValue(stringValueTemplate);
        return new PutRequestSetup<>("/system/holidayModes/%s/dhwMode", dhwModeStringValue, callback);
    }
    
    public GetRequestSetup<FloatValue> getHolidayModeFixTemperatureGetRequestSetup(Criteria criteria,
                                                                            Callback<Measurement> callback) {
        // Returned for any Criteria, since criteria is not read here. The callback goes into a
        // StepCallback that also receives this builder.
        return new GetRequestSetup<>("/system/holidayModes/%s/fixTemperature",
                new StepCallback(2, this, callback));
    }
    
    public PutRequestSetup<FloatValue> getHolidayModeFixTemperaturePutRequestSetup(Criteria criteria,
                                                                            Measurement value, Callback<Void> callback) throws SemanticException {
        if (criteria.isHMI800Lite()) {
            throw new RequestNotSupportedException(
                    "Setting the Fix temp of a holiday mode is not supported for this appliance");
        }
        // Refuses only HMI800Lite. The Measurement goes through toFloatValue, so min, max and unit
        // travel with the value.
        return new PutRequestSetup<>("/system/holidayModes/%s/fixTemperature", toFloatValue(value), callback);
    }
    
    public GetRequestSetup<StringValue> getHolidayModeHCModeGetRequestSetup(Criteria criteria,
                                                                     Callback<EMSHolidayModeHCMode> callback) {
        ResultMapperCallback hcModeCallback = new ResultMapperCallback(13, callback);
        // Heating-circuit holiday-mode reads refuse only HMI800Lite. The DHW circuit list plays no
        // part, unlike in the DHW-mode getters.
        if (criteria.isHMI800Lite()) {
            throw new RequestNotSupportedException(
                    "Getting the HC mode of a holiday mode is not supported for this appliance.");
        }
        return new GetRequestSetup<>("/system/holidayModes/%s/hcMode", hcModeCallback);
    }
    
    public PutRequestSetup<StringValue> getHolidayModeHcModePutRequestSetup(Criteria criteria,
                                                                     EMSHolidayModeHCMode holidayModeHCMode, Callback<Void> callback) throws SemanticException {
        if (criteria.isHMI800Lite()) {
            throw new RequestNotSupportedException(
                    "Setting the HC mode of a holiday mode is not supported for this appliance");
        }
        
        // Follows the same template-then-StringValue order as the DHW mode write, using the HC
        // mode enum's string representation.
        String value = holidayModeHCMode.getStringRepresentation();
        StringValueTemplate stringValueTemplate = new StringValueTemplate();
        stringValueTemplate.setValue(value);
        StringValue hcModeStringValue = new StringValue(stringValueTemplate);
        return new PutRequestSetup<>("/system/holidayModes/%s/hcMode", hcModeStringValue, callback);
    }
    
    /**
     * Get the request for the latest alarm. The alarm request path for CAN and EMS system is different.
     *
     * @return latest sum alarm status request
     * @throws RequestNotSupportedException executed to check the request is not supported.
     */
    public GetRequestSetup<SimpleBlock> getServiceMessageGetRequestSetup(Criteria criteria,
                                                                  Callback<List<ServiceMessage>> callback) {
        // CAN reads the summary alarm block through ServiceMessageCallback, while EMS1 and EMS2
        // read notifications through NotificationsCallback. Both feed the same
        // List<ServiceMessage> callback. Any other bus type, including null, reaches the throw.
        if (criteria.getBusType() == BusType.BUS_TYPE_CAN) {
            return new GetRequestSetup<>("/systemStates/summaryAlarm",
                    new ServiceMessageCallback(callback));
        } else if (criteria.getBusType() == BusType.BUS_TYPE_EMS1 || criteria.getBusType() == BusType.BUS_TYPE_EMS2) {
            return new GetRequestSetup<>("/notifications", new NotificationsCallback(callback));
        }
        throw new RequestNotSupportedException(
                "Setting the fix temperature of a holiday mode is not supported for this appliance.");
    }
    
    public GetRequestSetup<StringValue> getTBSOStatusGetRequestSetup(Criteria criteria, Callback<String> callback) {
        // Refused unless the tbsoSupported flag is set. The bus and system type are not checked.
        if (!criteria.isTBSOSupported()) {
            throw new RequestNotSupportedException("The TBSO is not supported by this system");
        }
        // Uses the app.talneren.request ResultMapperCallback, as the appliance status getter does.
        return new GetRequestSetup<>("/application/tbso/enable", new app.talneren.request.ResultMapperCallback(4, callback));
    }
    
    public PutRequestSetup<StringValue> setExtraDHWActivationStatusPutRequestSetup(Criteria criteria,
                                                                            ExtraDHWActivationStatus value, Callback<Void> callback) throws SemanticException {
        // Both buses build the StringValue from an empty template and then set the text. Each bus
        // converts the ExtraDHWActivationStatus with its own EnumParser method before writing to
        // its own path.
        if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
            StringValue xDHWStringValue = new StringValue(new StringValueTemplate());
            xDHWStringValue.setValue(EnumParser.ems2ExtraDHWActivationStatusToString(value));
            return new PutRequestSetup<>("/dhwCircuits/%s/charge", xDHWStringValue, callback);
        } else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
            StringValue xDHWStringValue = new StringValue(new StringValueTemplate());
            xDHWStringValue.setValue(EnumParser.canExtraDHWActivationStatusToString(value));
            return new PutRequestSetup<>("/dhwCircuits/%s/extraDhw/activationStatus", xDHWStringValue, callback);
        } else {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
    }
    
    public PutRequestSetup<FloatValue> setExtraDHWTimePutRequestSetup(Criteria criteria, Measurement value,
                                                               Callback<Void> callback) throws SemanticException {
        // EMS2 receives the Measurement unchanged through toFloatValue.
        if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
            return new PutRequestSetup<>("/dhwCircuits/%s/chargeDuration", toFloatValue(value), callback);
        } else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
            // ECOCAN takes the duration in hours.
            Measurement hourValue = new Measurement((int) (value.getValue() / 60f),
                    (int) (value.getMinValue() / 60f), (int) (value.getMaxValue() / 60f),
                    "hours", value.isWritable(), value.getStates());
            // The Measurement rebuilt above divides value, min and max by 60 and casts each to
            // int, which truncates. For example, 90 becomes 1.5 and then 1, and a min of 30
            // becomes 0. The unit is replaced by "hours", while writability and states are kept.
            return new PutRequestSetup<>("/dhwCircuits/%s/extraDhw/time", toFloatValue(hourValue), callback);
        } else {
            throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
        }
    }
    
}
