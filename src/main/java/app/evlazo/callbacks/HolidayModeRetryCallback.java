/*
 * Re-sends a holiday mode fixed-temperature write after each failure. Each retry chains a new
 * instance with one fewer retry, until a write succeeds or the retries run out. The final outcome
 * goes to the dispatcher with no value.
 */
package app.evlazo.callbacks;

import app.callbacks.ResultDispatcher;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;

public final class HolidayModeRetryCallback implements Callback {

	public final int retries;
	public final ResultDispatcher target;
	public final CoreResourceManagerService parent;
	public final EMSHolidayModeConfiguration configuration;

	public HolidayModeRetryCallback(CoreResourceManagerService parent, int retries, ResultDispatcher target, EMSHolidayModeConfiguration configuration) {
		this.parent = parent;
		this.retries = retries;
		this.target = target;
		this.configuration = configuration;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		if (error != null) {
			// With retries at 2, two failures lead to two re-sends, three attempts in all. At 0,
			// curr becomes -1, so the next error is forwarded.
			final int curr = retries - 1;
			if (curr < 0) {
				target.onResult(error, null);
			} else {
				parent.requestService.setHolidayModeFixTemperature(
					configuration.getHolidayMode(),
					configuration.getFixTemperature(),
					new HolidayModeRetryCallback(parent, curr, target, configuration));
			}
		} else {
			target.onResult(error, null);
		}
	}

}
