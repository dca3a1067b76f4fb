/*
 * Drives two-step holiday mode requests for a heating circuit, and the constructor used picks the
 * mode, since the two differ only in argument order. Mode 0 parses the holiday period from a read
 * result and then asks for the CAN activation state, which HolidayModeActivatedCallback finishes.
 * Mode 1 follows a successful write with an operation mode change. Errors at any step go straight
 * to the callback.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

public final class HolidayModeStartCallback implements Callback {

		public final int mode;
	public final Callback callback;
	public final HeatingCircuit circuit;
	public final String operationMode;
	public final CoreResourceManagerService service;

	public HolidayModeStartCallback(CoreResourceManagerService service, HeatingCircuit circuit, String operationMode, Callback callback) {
		this.mode = 0;
		this.service = service;
		this.circuit = circuit;
		this.operationMode = operationMode;
		this.callback = callback;
	}

	public HolidayModeStartCallback(CoreResourceManagerService service, Callback callback, HeatingCircuit circuit, String operationMode) {
		this.mode = 1;
		this.service = service;
		this.callback = callback;
		this.circuit = circuit;
		this.operationMode = operationMode;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		switch (mode) {
		case 0:
			Error readError = error;
			if (readError == null) {
				HolidayMode holidayMode = new HolidayMode(null);
				Calendar calendar;
				try {
					calendar = Calendar.getInstance();
					// The start and end dates are both parsed from the same returned string, each
					// into its own Calendar instance.
					calendar.setTime(TimeUtils.getStartDate((String) value));
					holidayMode.setStartDate(calendar);
					calendar = Calendar.getInstance();
					calendar.setTime(TimeUtils.getEndDate((String) value));
					holidayMode.setEndDate(calendar);
					// The activation request is sent only after both dates parse. Its callback
					// builds the configuration from this object's circuit and callback.
					service.requestService.getCANHolidayModeActivated(circuit, operationMode, new HolidayModeActivatedCallback(this, holidayMode));
				} catch (ParseException e) {
					// A date that fails to parse ends the chain with a conversion error and no
					// value.
					callback.onResult(new com.bosch.de.tt.heathub.callback.Error(e.getMessage(), ErrorType.CONVERSION_ERROR), null);
				}
			} else {
				callback.onResult(readError, null);
			}
			break;
		default:
			Error writeError = error;
			if (writeError != null) {
				callback.onResult(writeError, null);
			} else {
				// The original callback is passed on, so it receives the result of the operation
				// mode change directly.
				service.requestService.changeOperationModeForHC(circuit.getPathID(), operationMode, callback);
			}
			break;
		}
	}

}
