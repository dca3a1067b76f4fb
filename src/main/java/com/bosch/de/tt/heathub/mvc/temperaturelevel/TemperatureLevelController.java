/*
 * Shows and edits the temperature levels of one circuit. When the view is created, it builds a
 * TemperatureLevelView, listens to it, asks the resource manager for the values of the circuit's
 * supported levels and shows the loading state. A program passed to setProgram is stored and
 * handed to a task on the UI thread. Each value change from the view is copied into the stored
 * program, written through the service, and followed by a new fetch of the level values.
 */
package com.bosch.de.tt.heathub.mvc.temperaturelevel;

import androidx.fragment.app.Fragment;
import app.controller.CommitContentCallback;
import app.controller.ControllerResultCallback;
import app.controller.DispatchClickListener;
import app.controller.UiTaskRunnable;

import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;


import java.util.Collections;
import java.util.List;

public class TemperatureLevelController extends Fragment
        implements TemperatureLevelView.TemperatureLevelViewListener {

    /**
     * Read in onCreateView and on every change, so setCircuit has to be called before the
     * fragment's view is created.
     */
    public Circuit circuit;
    public TemperatureLevelView levelView;
    public ResourceManagerService resourceManagerService;
    public ConfigurationService configurationService;
    public Program program;

    public final void showSetFailedDialog(DispatchClickListener dispatchClickListener) {
        final ButtonDialogFragment dialog =
                ButtonDialogFragment.newInstance(getContext(), getString(R.string.error_dialog_title));
        dialog.setMessage(getString(R.string.error_dialog_set_value));
        dialog.setButtons(Collections.singletonList(new DialogButton(
                getString(R.string.ok_label),
                1,
                new DispatchClickListener(0, dialog, dispatchClickListener))));
        Activity activity = getActivity();
        // Make sure show is not executed if the fragment is already detached from activity.
        if (activity != null) {
            // show commits a fragment transaction, which throws IllegalStateException once the
            // activity has saved its state; the error is only logged and the dialog is not shown.
            try {
                dialog.show(activity.getFragmentManager(), "set_failed_dialog");
            } catch (IllegalStateException exception) {
                Log.e("TemperatureLevelController", "Couldn't show dialog." );
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        configurationService = ServiceFactory.getInstance().getConfigurationService();
        levelView = new TemperatureLevelView(getContext());
        levelView.setListener(this);

        ControllerResultCallback onContentFetched = new ControllerResultCallback(this, 1);

        final List<TypedLevelConfig> levelConfigs = configurationService.getSupportedLevels(circuit);
        resourceManagerService.getTemperatureLevelValues(
                circuit, levelConfigs, new CommitContentCallback(onContentFetched, 0));
        levelView.showLoading();

        return levelView;
    }

    public void setCircuit(Circuit circuit) {
        this.circuit = circuit;
    }

    public void setProgram(Program program) {
        this.program = program;
        // The task is run only when a program is given and the fragment is still attached, because
        // runOnUiThread needs the activity; otherwise the program is only stored.
        Activity activity = getActivity();
        if (program != null && activity != null) {
            activity.runOnUiThread(new UiTaskRunnable(this, program, activity, 0));
        }
    }

    @Override
    public void temperatureLevelViewModelChanged(
            TemperatureLevelView view, ThermometerModel model, Integer currentIndex) {
        SwitchPoint switchPoint = model.getSwitchPoint();
        ControllerResultCallback onFailure = new ControllerResultCallback(this, 0);

        // TemperatureLevelView has already written the new temperature into this model's switch
        // point before calling the listener, so the value is read back from there.
        final float setpointNewValue = switchPoint.getSetpoint().getMeasurement().getValue();
        // update local object nevertheless
        List<SwitchPoint> switchPoints = program.getSwitchPoints();
        // The model may hold a copy of the program's switch point, so the matching entry is found
        // with indexOf, which uses equals, and updated too; with no match (-1) the program is left
        // unchanged.
        int index = switchPoints.indexOf(switchPoint);
        if (index != -1) {
            switchPoints.get(index).getSetpoint().getMeasurement().setValue(setpointNewValue);
        }

        // A level setpoint is written on its own; any other setpoint is sent by writing the whole
        // stored program, which must then be a SwitchProgram for the cast to succeed.
        if (switchPoint.getSetpoint() instanceof SetpointLevel) {
            SetpointLevel setpoint = (SetpointLevel) switchPoint.getSetpoint();
            resourceManagerService.setSetpointLevel(setpoint, circuit, onFailure);
        } else {
            SwitchProgram program  = (SwitchProgram) this.program;
            resourceManagerService.setSwitchProgram(circuit, program, onFailure);
        }

        // After each write the level values are fetched again, with the same callback pair as in
        // onCreateView.
        ControllerResultCallback onContentFetched = new ControllerResultCallback(this, 1);

        final List<TypedLevelConfig> levels = configurationService.getSupportedLevels(circuit);
        resourceManagerService.getTemperatureLevelValues(circuit, levels, new CommitContentCallback(onContentFetched, 0));
    }
}
