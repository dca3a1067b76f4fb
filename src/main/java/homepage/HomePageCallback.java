/*
 * One class serves every step: the kind fixed at construction chooses the case, and steps chain by
 * creating instances of other kinds. UI work goes through onUi, which drops it when the controller
 * has no activity. Kind 10 starts operating condition polling and two reads that share the
 * controller's cache key, and their answers come back as kinds 1 and 2. Any kind without its own
 * case, such as 4, 6 or 9, falls to the default.
 */
package homepage;

import android.app.Activity;
import android.view.View;

import app.controller.UiTaskRunnable;
import app.talneren.request.ResponseCallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.heathub.domain.model.HolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;

import ui.UiUtils;

/**
 * The steps of loading a home page, and the answers to its writes.
 * Kind 10 (the gateway's time is known) loads the page: the operating state, extra hot water of a
 * hot water circuit (then kind 1 shows or hides its card) and the active holiday mode (kind 2,
 * whose texts are then set and kind 3 shows or hides its card). Kinds 4, 6 and 9 end a write of
 * the setpoint, a level or a revert: an error is shown, and the page loads again. Kind 7 shows the
 * EMMA status, kind 8 the TBSO status.
 */
public final class HomePageCallback implements Callback {
    public final HomePageController controller;
    public final int kind;

    public HomePageCallback(HomePageController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        switch (kind) {
            case 10:
                load();
                break;
            case 1:
                // Ignores error and result and reads the controller's extraDHW instead; the card
                // shows only when that exists and is ON.
                onUi(() -> controller.extraDHWViewContainer.setVisibility(controller.extraDHW != null
                        && controller.extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON
                        ? View.VISIBLE : View.GONE));
                break;
            case 2:
                onUi(() -> {
                    // A failed read counts as no holiday mode: the stored configuration is cleared
                    // and the card hidden.
                    HolidayModeConfiguration configuration = error == null ? (HolidayModeConfiguration) result : null;
                    if (configuration == null) {
                        controller.holidayModeConfig = null;
                        controller.holidayViewContainer.setVisibility(View.GONE);
                    } else {
                        // The step passed to UiTaskRunnable depends on the bus variant, 6 for a
                        // CAN configuration and 7 otherwise, and a kind 3 instance follows it.
                        new UiTaskRunnable(controller, configuration, new HomePageCallback(controller, 3),
                                configuration instanceof CANHolidayModeConfiguration ? 6 : 7).run();
                    }
                });
                break;
            case 3:
                // Visible only if a configuration is stored and is active at the date that
                // TimeUtils derives from the controller's timeOffset.
                onUi(() -> controller.holidayViewContainer.setVisibility(controller.holidayModeConfig != null
                        && controller.holidayModeConfig.isActiveAtDate(TimeUtils.dateWithSecondsOffset(controller.timeOffset))
                        ? View.VISIBLE : View.GONE));
                break;
            case 7:
                onUi(new UiTaskRunnable(controller, error, result, 10));
                break;
            case 8:
                // A failed status read changes nothing on screen.
                if (error == null) {
                    onUi(() -> controller.mainView.setTbsoStatus((TBSOUtils.TBSOColorStatus) result));
                }
                break;
            default:
                // The message needs an activity, but the reload runs in every case, even after an
                // error.
                if (error != null && controller.getActivity() != null) {
                    UiUtils.showMessage(controller.getActivity(), error.getMessage());
                }
                controller.updateGatewayOffset();
                break;
        }
    }

    private void load() {
        controller.startOperatingConditionPolling();
        String key = controller.cacheKey();
        // Only hot water circuits read extra hot water, so on other circuits kind 1 never runs and
        // the card keeps its visibility.
        if (controller.circuit instanceof DHWCircuit) {
            controller.resourceManagerService.getExtraDHW((DHWCircuit) controller.circuit, key,
                    new ResponseCallback(8, controller, new HomePageCallback(controller, 1)));
        }
        controller.resourceManagerService.getActiveHolidayModeConfiguration(controller.circuit, key,
                new HomePageCallback(controller, 2));
    }

    private void onUi(Runnable runnable) {
        Activity activity = controller.getActivity();
        // Without an activity the work is dropped, so no view is touched.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
