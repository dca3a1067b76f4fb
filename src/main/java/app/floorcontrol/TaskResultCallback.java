/*
 * Tags a temperature answer with its type and passes it to the task, error included.
 */
package app.floorcontrol;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model.TemperatureType;

import app.core2.SwitchTask;

/**
 * A temperature read for a floor page, handed to the page's task: kind 1 is a hot water circuit's
 * actual temperature, kind 0 a heating circuit's supply temperature.
 */
public final class TaskResultCallback implements Callback {
    public final SwitchTask task;
    public final int kind;

    public TaskResultCallback(SwitchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object measurement) {
        // Only kind 1 means actual. Every other kind, 0 included, is reported as a supply
        // temperature.
        task.onResult(error, kind == 1 ? TemperatureType.TEMPERATURE_TYPE_ACTUAL : TemperatureType.TEMPERATURE_TYPE_SUPPLY,
                measurement);
    }
}
