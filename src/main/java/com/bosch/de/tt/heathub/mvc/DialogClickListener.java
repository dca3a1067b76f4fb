/*
 * Handles the confirm button of several dialogs, choosing the action by clickType and casting
 * target, data and extra to the types that action expects. Case 0 resets the gateway and returns
 * to the app start, and case 1 switches the active program. Case 2 copies intervals to the checked
 * weekdays, case 3 returns a picked temperature, and any other value returns a picked setpoint
 * through a Callback. Each branch dismisses the dialog at the end, whatever its action did.
 */
package com.bosch.de.tt.heathub.mvc;

import android.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointValue;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.exception.EvlazoException;
import com.bosch.de.tt.heathub.mvc.fragment.SimpleListItem;
import com.bosch.de.tt.heathub.mvc.program.ChangeProgramController;
import com.bosch.de.tt.heathub.mvc.program.EditProgramController;
import com.bosch.de.tt.heathub.service.AdministrationService;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.util.LoginUtils;

import app.dialog.ButtonDialogFragment;
import picker.NumberPickerView;
import switchprogram.ActiveProgramCallback;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;
    public final Object data;
    public final Object extra;
    public final ButtonDialogFragment dialog;

    /**
     * The creator must pair clickType with matching argument types; a mismatch fails with a
     * ClassCastException only when the button is clicked.
     */
    public DialogClickListener(Object target, Object data, Object extra, ButtonDialogFragment dialog, int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        DialogFragment dialog = this.dialog;
        int childIndex = 0;
        boolean programChanged = true;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (clickType) {
            case 0:
                EvlaZoController controller = (EvlaZoController) target;
                AdministrationService administrationService = (AdministrationService) data;
                ResourceManagerService resourceManagerService = (ResourceManagerService) extra;
                // Navigation is unlocked before the redirect, so EvlaZoController.finish and
                // createIntent stop being no-ops.
                controller.navigationLocked = false;
                // Resets the gateway currently selected in the resource manager before the
                // redirect.
                administrationService.resetGateway(resourceManagerService.getCurrentGateway());
                LoginUtils.redirectToAppInitialPoint(controller);
                dialog.dismiss();
                return;
            case 1:
                ChangeProgramController changeProgramController = (ChangeProgramController) target;
                ArrayList _selectItmes = (ArrayList) data;
                RadioGroup _circuitType = (RadioGroup) extra;
                // Without a loaded switch program, nothing is sent and the dialog just closes.
                if (changeProgramController.switchProgram != null) {
                    // The checked radio button id is used as the index into the item list, so
                    // button ids must equal item positions; the item's object is the program id.
                    String switchProgramId = (String) ((SimpleListItem) _selectItmes.get(_circuitType.getCheckedRadioButtonId())).getObject();
                    // Choosing the program that is already active sends no request.
                    if (switchProgramId.equals(changeProgramController.switchProgram.getSwitchProgramId())) {
                        programChanged = false;
                    }
                    if (programChanged) {
                        // Loading is shown before the request; the result goes to
                        // ActiveProgramCallback.
                        changeProgramController.programView.showLoading();
                        changeProgramController.resourceManagerService.setActiveSwitchProgram(changeProgramController.circuit, switchProgramId, new ActiveProgramCallback(changeProgramController, 1));
                    }
                }
                dialog.dismiss();
                return;
            case 2:
                EditProgramController editProgramController = (EditProgramController) target;
                LinearLayout _checkBoxGroup = (LinearLayout) data;
                List _copyIntervals = (List) extra;
                String editCircuitExtra = EditProgramController.EXTRA_NAME_CIRCUIT;
                ArrayList<Integer> checkedDays = new ArrayList<>();
                // Collects the ids of checked CheckBox children and skips any other child view.
                while (childIndex < _checkBoxGroup.getChildCount()) {
                    View childAt = _checkBoxGroup.getChildAt(childIndex);
                    if (childAt instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) childAt;
                        if (checkBox.isChecked()) {
                            checkedDays.add(Integer.valueOf(checkBox.getId()));
                        }
                    }
                    childIndex++;
                }
                // Intervals are copied into every checked day and then saved once. A
                // EvlazoException stops the remaining copies and shows a warning. When no day is
                // checked, nothing is saved.
                if (!checkedDays.isEmpty()) {
                    try {
                        for (Integer num : checkedDays) {
                            // Each checkbox id is taken as a WeekDay ordinal, so an id outside the
                            // enum's range throws ArrayIndexOutOfBoundsException.
                            editProgramController.switchProgram.copySwitchPoints(_copyIntervals, WeekDay.values()[num.intValue()]);
                        }
                        editProgramController.saveSwitchProgram();
                    } catch (EvlazoException e) {
                        editProgramController.showWarningDialog(e);
                    }
                }
                // The dialog is dismissed even after a warning has been shown.
                dialog.dismiss();
                return;
            case 3:
                Callback callback = (Callback) target;
                ArrayList listItems = (ArrayList) data;
                NumberPickerView _temperatureNbPicker = (NumberPickerView) extra;
                String setpointCircuitExtra = EditProgramController.EXTRA_NAME_CIRCUIT;
                // The picker value indexes listItems, whose entries must be Float; the temperature
                // is wrapped in a SetpointValue.
                callback.onResult(null, new SetpointValue(((Float) listItems.get(_temperatureNbPicker.getValue())).floatValue()));
                dialog.dismiss();
                return;
            default:
                Callback callback2 = (Callback) target;
                List listItems2 = (List) data;
                RadioGroup _radioGroup = (RadioGroup) extra;
                String modeCircuitExtra = EditProgramController.EXTRA_NAME_CIRCUIT;
                // As in case 1, the checked radio button id doubles as the list index.
                callback2.onResult(null, (Setpoint) listItems2.get(_radioGroup.getCheckedRadioButtonId()));
                dialog.dismiss();
                return;
        }
    }
}
