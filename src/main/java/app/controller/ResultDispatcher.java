/*
 * Routes one Callback result to one of five handlers, picked by the kind fixed at construction,
 * and target must be the exact type that kind's branch casts it to or a ClassCastException is
 * thrown. A branch may forward the result, post work to the UI thread, or refresh a list adapter.
 * Kind 3 is a two-stage flow: it builds a floor model from the operating condition, then fetches a
 * circuit temperature whose callback carries on through a SwitchTask.
 */
package app.controller;

import app.callbacks.StepCallback;
import app.core2.SwitchTask;
import app.floorcontrol.CircuitResultCallback;
import app.floorcontrol.TaskResultCallback;

import android.app.Activity;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.AlternativeHomeFloorModelMapper;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.SystemInfoController;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.SystemInfoViewModelMapper;
import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeController;
import com.bosch.de.tt.heathub.mvp.history.HistoryViewController;

import java.util.Date;

/**
 * Pairs a handler object with a branch selector so that one Callback type can serve several
 * callers.
 */
public final class ResultDispatcher implements Callback {
    public final Object target;
    public final int kind;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
        // Kinds 0 to 3 each have their own branch, and every other value falls into the
        // holiday-mode branch.
        switch(this.kind) {
            case 0:
                ControllerResultCallback resultCallback = (ControllerResultCallback)this.target;
                SwitchProgram switchProgram = (SwitchProgram)result;
                // When an error is present, any partial result is dropped and null is forwarded,
                // so the receiver never gets both an error and a program.
                if (error != null) {
                    resultCallback.onResult(error, (Object)null);
                } else {
                    resultCallback.onResult((com.bosch.de.tt.heathub.callback.Error)null, switchProgram);
                }

                return;
            case 1:
                HistoryViewController historyViewController = (HistoryViewController)this.target;
                Date date = (Date)result;
                boolean active = HistoryViewController.sIsActive;
                // The listener may not be on the main thread, so the date is handed to a runnable
                // that runs on the activity's UI thread.
                historyViewController.runOnUiThread(new DispatchRunnable2(8, historyViewController, date));
                return;
            case 2:
                SystemInfoController systemInfoController = (SystemInfoController)this.target;
                SystemInfoRequest systemInfoRequest = (SystemInfoRequest)result;
                // The cast result is not read here: the adapter is rebuilt from the controller's
                // own circuit names and requests.
                systemInfoController.adapter.setItems(SystemInfoViewModelMapper.viewModel(systemInfoController.circuitNames, systemInfoController.requests, systemInfoController.context));
                return;
            case 3:
                StepCallback stepCallback = (StepCallback)this.target;
                OperatingCondition operatingCondition = (OperatingCondition)result;
                // The page is reached through two levels, so stepCallback.context must be a
                // ResultDispatcher whose target is an AlternativeHomeFloorPage.
                AlternativeHomeFloorPage floorPage = (AlternativeHomeFloorPage)((app.callbacks.ResultDispatcher)stepCallback.context).target;
                AlternativeHomeFloorModel newModel = null;
                // A null condition leaves newModel null and still goes on to the temperature fetch
                // below.
                if (operatingCondition != null) {
                    newModel = AlternativeHomeFloorModelMapper.alternativeHomeFloorModel(floorPage.requireContext(), null, null, Boolean.valueOf(floorPage.isPaused), operatingCondition);
                }

                // Cooling on a heat pump applies the model directly and skips the temperature
                // fetch.
                if (operatingCondition == OperatingCondition.COOLING && floorPage.resourceManager.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                    AlternativeHomeFloorPage.applyModel(floorPage, newModel);
                    return;
                }

                // The task keeps the step callback and condition so that the temperature callbacks
                // below can finish the step.
                SwitchTask switchTask = new SwitchTask(9, stepCallback, operatingCondition);
                if (floorPage.circuit instanceof HeatingCircuit) {
                    HeatingCircuit heatingCircuit = (HeatingCircuit)floorPage.circuit;
                    floorPage.resourceManager.getRoomTemperature(heatingCircuit, floorPage.getControllerKey(), new CircuitResultCallback(floorPage, heatingCircuit, switchTask, 0));
                    return;
                }

                if (floorPage.circuit instanceof DHWCircuit) {
                    DHWCircuit dhwCircuit = (DHWCircuit)floorPage.circuit;
                    floorPage.resourceManager.getActualTemperature(dhwCircuit, floorPage.getControllerKey(), new TaskResultCallback(switchTask, 1));
                    return;
                }
                // Circuits that are neither heating nor DHW get no fetch, so the step callback is
                // never continued.
                return;
            default:
                CANHolidayModeController holidayModeController = (CANHolidayModeController)this.target;
                Void ignored = (Void)result;
                Activity activity = holidayModeController.getActivity();
                // With no activity attached, the result and any error are dropped.
                if (activity != null) {
                    activity.runOnUiThread(new UiTaskRunnable(holidayModeController, error, activity, 11));
                }
        }
    }
}
