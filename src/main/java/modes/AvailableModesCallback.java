/*
 * On success the list is posted through the handler, so the main view is updated on the handler's
 * thread rather than the caller's. The await is counted down right after posting, without waiting
 * for that update to run.
 */
package modes;

import android.os.Handler;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.List;

/**
 * The operation modes a circuit offers, shown in the home page's mode selector; one of the two
 * reads of the page's operating state.
 */
public final class AvailableModesCallback implements Callback<List<OperationModeConfig>> {
    public final HomePageController controller;
    public final Handler handler;
    public final AsyncAwait await;
    public final int kind;

    public AvailableModesCallback(HomePageController controller, Handler handler, AsyncAwait await, int kind) {
        this.controller = controller;
        this.handler = handler;
        this.await = await;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, List<OperationModeConfig> modes) {
        // A failed read leaves the selector unchanged and puts no error on the await.
        if (error == null) {
            handler.post(() -> controller.mainView.setAvailableOperationModes(modes));
        }
        await.countDown();
    }
}
