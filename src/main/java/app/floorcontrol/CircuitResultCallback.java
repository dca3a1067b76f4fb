/*
 * Handles a room temperature read for one heating circuit on a floor page and passes the value to
 * the task as a room temperature. When the read fails or returns no value, a supply temperature
 * read for the same circuit is started instead. Its answer reaches the task through a kind-0
 * TaskResultCallback.
 */
package app.floorcontrol;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.TemperatureType;

import app.core2.SwitchTask;

/**
 * Kind 0: a heating circuit's room temperature for its floor page. A circuit without a room
 * temperature shows its supply temperature instead.
 */
public final class CircuitResultCallback implements Callback {
    public final AlternativeHomeFloorPage page;
    public final HeatingCircuit circuit;
    public final SwitchTask task;
    public final int kind;

    public CircuitResultCallback(AlternativeHomeFloorPage page, HeatingCircuit circuit, SwitchTask task, int kind) {
        this.page = page;
        this.circuit = circuit;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object measurement) {
        // A null value is treated like an error. The first error is not passed on; only the supply
        // read's own outcome reaches the task.
        if (error != null || measurement == null) {
            page.resourceManager.getSupplyTemperature(circuit, page.getControllerKey(), new TaskResultCallback(task, 0));
        } else {
            task.onResult(null, TemperatureType.TEMPERATURE_TYPE_ROOM, measurement);
        }
    }
}
