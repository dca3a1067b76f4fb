/*
 * Builds the backend requests for the system info screen from the gateway's bus type and its
 * heating, hot water and solar circuits, together with one section header per circuit plus a
 * "general" header. Requests and headers share keys: "general" or a circuit's path id.
 * SystemInfoViewModelMapper turns both lists into sections, which are handed to the adapter once
 * in the constructor. After construction, startPeriodicRequests sends every request at once and
 * then every 30 seconds on a Timer thread, tagged "appliance_info". stopPeriodicRequests cancels
 * that timer and drops queued work under the same tag, so the two calls are meant to be paired.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import android.content.Context;
import android.util.Pair;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Interval;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.OperatingConditionSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.OperationModeSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.RoomSetpointSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

import app.controller.ResultDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The controller glues the view with a matching viewmodel and back.
 */
public class SystemInfoController {

    /**
     * Raw list of Pair objects. Each pair holds a section key (the "general" key or a circuit path
     * id) and the header text for that section, with "general" always first.
     */
    public final ArrayList circuitNames;
    /** Adapter, which binds the view model items to the view. */
    public final SystemInfoListAdapter adapter;
    /** Context for resource access. */
    public final Context context;
    /** Instance of resource manager. */
    public final ResourceManagerService resourceManager;
    /** List of backend requests. */
    public final ArrayList requests;

    /** Timer to trigger the refresh. */
    public Timer periodicTimer;

    /**
     * Constructor.
     *
     * @param adapter Adapter to display results
     * @param context Context for resource access.
     */
    public SystemInfoController(final SystemInfoListAdapter adapter, final Context context) {
        this.adapter = adapter;
        // The resource manager is taken from the shared ServiceFactory instance rather than passed
        // in, and it decides both the bus type and the circuits below.
        resourceManager = ServiceFactory.getInstance().getResourceManagerService();
        this.context = context;

        // Both lists are filled only here and never changed afterwards, so the timer thread can
        // iterate requests while the UI thread does nothing to it.
        circuitNames = new ArrayList();
        requests = new ArrayList();

        // Here we build up our list of backend requests and the according viewmodel names.
        switch (resourceManager.systemBusType()) {
            // A CAN bus system gets only an outdoor temperature and the compressor state in the
            // general section.
            case BUS_TYPE_CAN:
                requests.add(new FloatSystemInfoRequest("general", "/system/sensors/outdoorTemperatures/t1",     Interval.TEMPERATURE));
                requests.add(new StringSystemInfoRequest("general", "/systemStates/compressor"));
                break;
            // EMS2 falls through to EMS1, so both bus types get the same six general requests on
            // heat source and outdoor values.
            case BUS_TYPE_EMS2:
            case BUS_TYPE_EMS1:
                requests.add(new FloatSystemInfoRequest("general", "/heatSources/actualModulation",   Interval.PERCENTAGE));
                requests.add(new FloatSystemInfoRequest("general", "/heatSources/systemPressure",     Interval.PRESSURE));
                requests.add(new FloatSystemInfoRequest("general", "/heatSources/actualSupplyTemperature", Interval.TEMPERATURE));
                requests.add(new FloatSystemInfoRequest("general", "/heatSources/returnTemperature", Interval.TEMPERATURE));
                requests.add(new FloatSystemInfoRequest("general", "/heatSources/chimneyTemperature", Interval.TEMPERATURE));

                requests.add(new FloatSystemInfoRequest("general", "/system/sensors/temperatures/outdoor_t1", Interval.TEMPERATURE));
                break;
            // Any other bus type adds no general requests, although the "general" header is still
            // added further down.
            default:
                break;
        }

        // Get heating circuits attached to system
        for (Circuit circuit : resourceManager.getCurrentGateway().getHeatingCircuits()) {
            // The path id is both the section key of each request and a segment of its backend
            // path; a path id X gives paths such as /heatingCircuits/X/operationMode.
            String pathId = circuit.getPathID();
            // add heating circuit requests per circuit
            switch (resourceManager.systemBusType()) {
                // CAN asks for the supply temperature setpoint, while the EMS branches ask for the
                // actual supply temperature instead.
                case BUS_TYPE_CAN:
                    requests.add(new RoomSetpointSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/currentRoomSetpoint"             , Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/roomtemperature"                      , Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/supplyTemperatureSetpoint"             , Interval.TEMPERATURE));
                    requests.add(new OperationModeSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/operationMode"));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/pumpModulation"                        , Interval.PERCENTAGE));
                    break;
                // EMS2 adds an operating condition request on currentSuWiMode, so each EMS2
                // heating circuit gets six rows against five for EMS1 and CAN.
                case BUS_TYPE_EMS2:
                    requests.add(new RoomSetpointSystemInfoRequest(pathId      , "/heatingCircuits/" + pathId + "/currentRoomSetpoint", Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId             , "/heatingCircuits/" + pathId + "/roomtemperature", Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId             , "/heatingCircuits/" + pathId + "/actualSupplyTemperature", Interval.TEMPERATURE));
                    requests.add(new OperatingConditionSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/currentSuWiMode"));
                    requests.add(new OperationModeSystemInfoRequest(pathId        , "/heatingCircuits/" + pathId + "/operationMode"));
                    requests.add(new FloatSystemInfoRequest(pathId             , "/heatingCircuits/" + pathId + "/pumpModulation", Interval.PERCENTAGE));
                    break;
                case BUS_TYPE_EMS1:
                    requests.add(new RoomSetpointSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/currentRoomSetpoint", Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/roomtemperature", Interval.TEMPERATURE));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/actualSupplyTemperature", Interval.TEMPERATURE));
                    requests.add(new OperationModeSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/operationMode"));
                    requests.add(new FloatSystemInfoRequest(pathId, "/heatingCircuits/" + pathId + "/pumpModulation", Interval.PERCENTAGE));
                    break;
                // For an unknown bus type the heating circuits contribute no rows, but their
                // headers are still created from getCircuits.
                default:
                    break;
            }
        }

        // Get hot water circuits attached to system
        List<DHWCircuit> dhwCircuits = resourceManager.getCurrentGateway().getDhwCircuits();
        // A null hot water list simply means no hot water rows; an empty list has the same effect
        // through the for loop.
        if (dhwCircuits != null) {
            for (Circuit circuit : dhwCircuits) {
                String pathId = circuit.getPathID();
                // add hotwater circuit requests per circuit
                switch (resourceManager.systemBusType()) {
                    // CAN requests only setpoint and actual temperature, while EMS1 and EMS2 also
                    // request the charge state as a string.
                    case BUS_TYPE_CAN:
                        requests.add(new FloatSystemInfoRequest(pathId, "/dhwCircuits/" + pathId + "/currentSetpoint", Interval.TEMPERATURE));
                        requests.add(new FloatSystemInfoRequest(pathId, "/dhwCircuits/" + pathId + "/actualTemp", Interval.TEMPERATURE));

                        break;
                    case BUS_TYPE_EMS2:
                    case BUS_TYPE_EMS1:
                        requests.add(new FloatSystemInfoRequest(pathId, "/dhwCircuits/" + pathId + "/currentSetpoint", Interval.TEMPERATURE));
                        requests.add(new FloatSystemInfoRequest(pathId, "/dhwCircuits/" + pathId + "/actualTemp", Interval.TEMPERATURE));
                        requests.add(new StringSystemInfoRequest(pathId, "/dhwCircuits/" + pathId + "/charge"));
                        break;
                    default:
                        break;
                }
            }
        }

        // Get solar circuits attached to system
        List<SolarCircuit> solarCircuits = resourceManager.getCurrentGateway().getSolarCircuits();
        // Solar requests do not depend on the bus type, so every system with solar circuits gets
        // collector and tank temperatures, even one with an unknown bus.
        if (solarCircuits != null && !solarCircuits.isEmpty()) {
            for (Circuit circuit : solarCircuits) {
                String pathId = circuit.getPathID();
                // add solar circuit requests per circuit
                requests.add(new FloatSystemInfoRequest(pathId, "/solarCircuits/" + pathId + "/collectorTemperature", Interval.TEMPERATURE));
                requests.add(new FloatSystemInfoRequest(pathId, "/solarCircuits/" + pathId + "/dhwTankTemperature", Interval.TEMPERATURE));
            }
        }

        // Now we have all backend requests and the according viewmodel.
        // Build up a list of section headers. Every section has a circuit name
        // which should be displayed as header.
        circuitNames.add(new Pair("general", MapNamesUtils.getStringResourceByName(context, "", "general")));
        // Headers come from getCircuits, not from the three lists above. The first element of each
        // pair is the same path id that the requests were keyed with.
        for (Circuit circuit : resourceManager.getCurrentGateway().getCircuits()) {
            circuitNames.add(new Pair(circuit.getPathID(), circuit.getNameWithAbbreviationSeparatedWithDash(context)));
        }

        // Now let's build up the viewmodel as it should be shown on the view.
        List<SystemInfoSection> viewModel = SystemInfoViewModelMapper.viewModel(circuitNames, requests, context);

        // put viewmodel into adapter
        adapter.setItems(viewModel);
    }

    /**
     * A new Timer is created on each call. schedule with delay 0 and period 30_000 runs the first
     * refresh immediately, then runs each later one 30 s after the previous run started, with
     * fixed-delay timing.
     */
    public void startPeriodicRequests() {
        periodicTimer = new Timer();
        periodicTimer.schedule(new RefreshTask(), 0, 30_000);
    }

    /**
     * Cancelling the timer stops further ticks, and purge drops the cancelled task from its queue.
     * Removing "appliance_info" then targets requests already handed to the resource manager under
     * the tag used by RefreshTask.
     */
    public void stopPeriodicRequests() {
        // The null check allows a stop before any start, for example a pause without a prior
        // resume.
        if (periodicTimer != null) {
            periodicTimer.cancel();
            periodicTimer.purge();
        }

        resourceManager.removeFromQueue("appliance_info");
    }

    /**
     * Each tick runs on the Timer's own background thread, not the UI thread, and reads every
     * row again; each answer rebuilds the list.
     */
    private class RefreshTask extends TimerTask {

        @Override
        public void run() {
            // requests is a raw list, so each element is cast back to SystemInfoRequest. Every
            // tick sends all requests again, each with its own new ResultDispatcher bound to this
            // controller.
            for (Object request : requests) {
                resourceManager.requestSystemInfo((SystemInfoRequest) request,
                        new ResultDispatcher(SystemInfoController.this, 2), "appliance_info");
            }
        }
    }
}
