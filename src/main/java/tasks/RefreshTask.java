/*
 * One TimerTask class serves several screens: kind picks both the owner's type and the work. A
 * wrong owner for a kind throws ClassCastException. Each run only starts reads or posts work, and
 * results reach the screen through runOnUiThread, the dial's post or a ResultDispatcher. Every
 * kind other than 0, 2 and 3 is handled as the home page reload.
 */
package tasks;

import app.callbacks.ResultDispatcher;
import app.core.Dispatcher;

import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SolarCircuit;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.outdoortemperaturecontrol.model.OutdoorTemperatureViewModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModelMapper;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;

import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

import slider.RefreshCallback;

/**
 * The periodic refresh of a screen. Kind 0 moves a dial on to the clock (its dispatcher holds the
 * dial's refresh callback); kind 2 reads the alternative home's outdoor and collector
 * temperatures; kind 3 reads the gateway's date, from which a floor page loads its circuit; kind 4
 * reloads a home page.
 */
public final class RefreshTask extends TimerTask {
    /**
     * Key under which both temperature reads are made for the alternative home controller.
     */
    private static final String ALTERNATIVE_HOME_KEY = "alternative_home_controller";
    public final Object owner;
    public final int kind;

    public RefreshTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RefreshCallback callback = (RefreshCallback) ((Dispatcher) owner).primary;
                // Posting runs the callback on the dial's UI thread instead of the timer thread.
                callback.dial.post(callback);
                break;
            }
            case 2: {
                AlternativeHomeController controller = (AlternativeHomeController) owner;
                // The view counts as available only when the read succeeded with a value. The text
                // uses the device locale with one decimal, so a value of 12.34 with unit °C shows
                // as "12.3 °C", or "12,3 °C" in comma locales.
                controller.resourceManager.getOutdoorTemperature(ALTERNATIVE_HOME_KEY, (error, temperature) ->
                        controller.runOnUiThread(() -> controller.outdoorTemperatureView.setModel(
                                new OutdoorTemperatureViewModel(error == null && temperature != null,
                                        temperature != null ? String.format(Locale.getDefault(), "%.1f %s",
                                                temperature.getValue(), temperature.getUnit()) : ""))));
                List<SolarCircuit> solarCircuits = controller.gateway.getSolarCircuits();
                // Only the first solar circuit's collector is read. With no solar circuits, or
                // after an error, the roof is shown with a null temperature.
                if (solarCircuits != null && !solarCircuits.isEmpty()) {
                    controller.resourceManager.getCollectorTemperature(solarCircuits.get(0), ALTERNATIVE_HOME_KEY,
                            (error, temperature) -> showRoof(controller, error == null ? temperature : null));
                } else {
                    showRoof(controller, null);
                }
                break;
            }
            case 3: {
                AlternativeHomeFloorPage page = (AlternativeHomeFloorPage) owner;
                // The date answer goes to a ResultDispatcher tagged 8 for this page, and the
                // request is scoped by the page's own controller key.
                page.resourceManager.getDateTime(page.getControllerKey(), new ResultDispatcher(page, 8));
                break;
            }
            // Covers kind 4 and every other unmatched kind by casting the owner to
            // HomePageController.
            default:
                ((HomePageController) owner).updateGatewayOffset();
                break;
        }
    }

    /**
     * Shared by the success, error and no-circuit paths, so the roof model is always rebuilt on
     * the UI thread, even with no temperature.
     */
    private static void showRoof(AlternativeHomeController controller, Measurement temperature) {
        controller.runOnUiThread(() -> controller.roofView.setModel(
                AlternativeHomeRoofModelMapper.alternativeHomeRoofModel(controller, temperature)));
    }
}
