/*
 * The answer may come on any thread, so all handling is posted to the activity's UI thread, where
 * the loading indicator is hidden first in every case. An error outranks the kind: any failure
 * only shows the global error message. Kind 1 hands the controller's holiday modes, not the
 * result, to the list fragment and makes the controller its listener. Every other kind casts the
 * result to a holiday mode configuration and opens a new form controller on the same activity.
 */
package holidaylist;

import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeModel;

/**
 * The answers of the holiday mode list, handled on the UI thread. Kind 1: the list was read and is
 * shown. Kinds 0 (a new holiday mode) and 2 (a chosen one): its configuration opens in the form,
 * as not yet saved for a new one. An error is shown as a message.
 */
public final class HolidayListCallback implements Callback {
    public final EMSHolidayModeListController controller;
    public final int kind;

    public HolidayListCallback(EMSHolidayModeListController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        controller.activity.runOnUiThread(() -> {
            controller.activity.hideLoading();
            if (error != null) {
                controller.showMessage(R.string.evlazo_global_error);
            } else if (kind == 1) {
                controller.fragment.setHolidayModes(controller.holidayModes);
                controller.fragment.setListener(controller);
                FragmentTransaction transaction = controller.activity.getSupportFragmentManager().beginTransaction();
                // The fragment's class name serves as both its tag and its back stack name, so
                // Back returns to the screen that was shown before.
                transaction.replace(R.id.fragment_container, controller.fragment,
                        controller.fragment.getClass().getName());
                transaction.addToBackStack(controller.fragment.getClass().getName());
                transaction.commit();
            } else {
                EMSHolidayModeController form = new EMSHolidayModeController();
                // The model's flag is true only for kind 2.
                form.setHolidayModeModel(new EMSHolidayModeModel((EMSHolidayModeConfiguration) result, kind == 2));
                form.instantiateView(controller.activity);
            }
        });
    }
}
