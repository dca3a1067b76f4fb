/*
 * Each answer is handled on the thread that delivers it and then counts down the await. On success
 * the list is stored on the controller through the setter that the kind selects. On failure the
 * controller is left as it was and the error goes to the await instead.
 */
package holidaylist;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeListController;
import com.bosch.de.tt.heathub.util.AsyncAwait;

import java.util.List;

/**
 * One of the two reads of the holiday mode list: kind 0 the holiday mode ids the gateway allows,
 * kind 1 the scheduled holiday modes. An error is kept in the await.
 */
public final class HolidayListFetchCallback implements Callback {
    public final EMSHolidayModeListController controller;
    public final AsyncAwait await;
    public final int kind;

    public HolidayListFetchCallback(EMSHolidayModeListController controller, AsyncAwait await, int kind) {
        this.controller = controller;
        this.await = await;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object result) {
        if (error != null) {
            await.setError(error);
        } else if (kind == 0) {
            controller.setAllowedHolidayModeIDs((List<String>) result);
        } else {
            controller.setHolidayModes((List<HolidayMode>) result);
        }
        // Reached after an error as well, so a failed read still counts toward the await.
        await.countDown();
    }
}
