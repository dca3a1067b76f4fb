/*
 * Waits in the background until every temperature level request has reported through the latch,
 * then delivers all results in one call. Any entry in errors becomes one generic error. The levels
 * are sorted by sortOrder. The supported levels are the configuration service's list, kept only
 * where their name appears in supportedNames.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.Utils;
import com.bosch.de.tt.heathub.util.listutil.SortUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class SetPointLevelsTask implements Runnable {

	public final List sortOrder;
	public final List supportedNames;
	public final CountDownLatch latch;
	public final ArrayList levels;
	public final Circuit circuit;
	public final ArrayList errors;
	public final DualCallback callback;
	public SetPointLevelsTask(CountDownLatch latch,
			ArrayList errors,
			Circuit circuit,
			List supportedNames,
			DualCallback target,
			ArrayList levels,
			List sortOrder) {
		this.latch = latch;
		this.errors = errors;
		this.circuit = circuit;
		this.supportedNames = supportedNames;
		this.callback = target;
		this.levels = levels;
		this.sortOrder = sortOrder;
	}

	@Override
	public final void run() {
		try {
			latch.await();
			// Only the number of errors is checked, and their contents are not passed on. The
			// sorted levels are still delivered alongside the error.
			Error error = errors.size() > 0
				? new Error("An error occurred while getting the temperature levels")
				: null;
			List supportedLevels = Utils.intersect(
				ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit),
				supportedNames, "name");
			callback.onResult(error, SortUtilsKt.sortSetPointLevels(levels, sortOrder), supportedLevels);
		} catch (InterruptedException e) {
			// An interrupted wait reports the interruption message with both values null.
			callback.onResult(new Error(e.getMessage()), null, null);
		}
	}

}
