/*
 * Handles taps in holiday mode rows and in several confirmation dialogs with one listener class,
 * where the kind picks the branch and decides how the three untyped slots are cast. Dialog kinds
 * carry the dialog in extra, while the row form carries the shared circuit list there. Any kind
 * other than 0, 1 or 2 takes the push hint branch.
 */
package app.check;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.dialog.ButtonDialogFragment;
import app.talneren.request.ResponseCallback;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.system.SystemController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on a check box row or on a dialog's confirm button. Kind 0: the history hint, whose
 * ticked box keeps it from showing again. Kind 1 (the row form): a circuit row of a holiday mode,
 * which toggles the circuit's assignment. Kind 2: the confirmed change of the operation mode.
 * Kind 4: the push notification hint, which is then marked as shown before the home screen opens.
 */
public final class CircuitCheckClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final Object extra;
    public final int kind;

    /**
     * Dialog form: what owner and value hold depends on the kind, while the dialog lands in extra
     * for the branches that dismiss it or pass it on.
     */
    public CircuitCheckClickListener(Object owner, Object value, ButtonDialogFragment dialog, int kind) {
        this.owner = owner;
        this.value = value;
        this.extra = dialog;
        this.kind = kind;
    }

    /**
     * Row form: the check box, the fragment whose holiday model is edited, and the circuits
     * indexed by the row views' ids.
     */
    public CircuitCheckClickListener(CheckBox checkBox, EMSHolidayModeFragment fragment, List circuits) {
        this.owner = fragment;
        this.value = checkBox;
        this.extra = circuits;
        this.kind = 1;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Context context = (Context) owner;
                // Only a ticked box writes the flag; an unticked one leaves any earlier stored
                // value as it is, and the dialog closes either way.
                if (((CheckBox) value).isChecked()) {
                    context.getSharedPreferences("HistoryViewController", Context.MODE_PRIVATE).edit()
                            .putBoolean("do_not_show_again_dialog", true).apply();
                }
                ((ButtonDialogFragment) extra).dismiss();
                break;
            }
            case 1: {
                CheckBox checkBox = (CheckBox) value;
                // The row click itself flips the box, so the new checked state is what the
                // assignment below follows.
                checkBox.setChecked(!checkBox.isChecked());
                EMSHolidayModeFragment fragment = (EMSHolidayModeFragment) owner;
                // The clicked view's id must equal the circuit's index in the list; an id outside
                // the list's range throws.
                Circuit circuit = (Circuit) ((List) extra).get(view.getId());
                // Works on a copy and sets it back, so the model receives one whole new list; a
                // circuit already present is not added twice, and removing an absent one changes
                // nothing.
                List<Circuit> assigned = new ArrayList<>(fragment.holidayModel.getAssignedToCircuits());
                if (checkBox.isChecked() && !assigned.contains(circuit)) {
                    assigned.add(circuit);
                } else if (!checkBox.isChecked()) {
                    assigned.remove(circuit);
                }
                fragment.holidayModel.setAssignedToCircuits(assigned);
                break;
            }
            case 2: {
                HomePageController controller = (HomePageController) owner;
                controller.resourceManagerService.changeOperationModeForCircuit(controller.circuit,
                        ((OperationModeConfig) value).getName(), new ResponseCallback(6, controller, extra));
                break;
            }
            default: {
                SystemController controller = (SystemController) owner;
                Gateway gateway = (Gateway) value;
                // The flag is set and saved through the administration service before the dialog
                // closes and navigation starts.
                gateway.setPushNotificationPopupDisplayed(true);
                ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
                ((ButtonDialogFragment) extra).dismiss();
                controller.navigateToHome();
                break;
            }
        }
    }
}
