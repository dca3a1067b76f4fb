/*
 * Receives the result of an asynchronous call for a TemperatureLevelController and reacts
 * according to the type fixed at construction. Type 1 applies a loaded program to the controller.
 * On error, type 1 instead asks the resource manager service for the circuit's active switch
 * program, passing a new type 2 callback. Type 2, and any value other than 0 or 1, applies that
 * program, or on error posts a runnable to the UI thread. Type 0 acts only when an error is
 * reported. All UI work goes through the controller's activity, and nothing is posted while
 * getActivity returns null.
 */
package app.controller;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.TemperatureLevelController;

public final class ControllerResultCallback implements Callback {
    public final int type;
    public final TemperatureLevelController controller;

    public ControllerResultCallback(TemperatureLevelController temperatureLevelController, int n) {
        this.type = n;
        this.controller = temperatureLevelController;
    }

    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object object) {
        // Only types 1 and 2 cast the result object to Program; type 0 ignores it.
        switch (this.type) {
            case 0: {
                if (error != null) {
                    Fragment fragment = this.controller;
                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and the error is
                    // then dropped without any UI feedback.
                    if (activity != null) {
                        activity.runOnUiThread(new DispatchRunnable(fragment, 0));
                    }
                }
                return;
            }
            case 1: {
                Program program = (Program) object;
                TemperatureLevelController temperatureLevelController = this.controller;
                if (error != null) {
                    // Fall back to the active switch program
                    ControllerResultCallback fallback = new ControllerResultCallback(temperatureLevelController, 2);
                    // The fallback result arrives at the default branch, so a second failure shows
                    // the error rather than triggering another fallback.
                    temperatureLevelController.resourceManagerService.getActiveSwitchProgram(temperatureLevelController.circuit, new ResultDispatcher(fallback, 0));
                } else {
                    temperatureLevelController.setProgram(program);
                }
                return;
            }
            default: {
                Program program = (Program) object;
                TemperatureLevelController temperatureLevelController = this.controller;
                if (error != null) {
                    Activity activity = temperatureLevelController.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new DispatchRunnable2(0, temperatureLevelController, activity));
                    }
                } else {
                    temperatureLevelController.setProgram(program);
                }
                return;
            }
        }
    }
}
