/*
 * Completes a CAN holiday mode read. It wraps the dates parsed by HolidayModeStartCallback and the
 * parent's circuit in a configuration, adds the activated flag parsed from the returned string on
 * success, and hands the configuration to the parent's callback.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.HolidayMode;
import com.bosch.de.tt.heathub.util.EnumParser;

public final class HolidayModeActivatedCallback implements Callback {

	public final HolidayModeStartCallback parent;
	public final HolidayMode mode;

	public HolidayModeActivatedCallback(HolidayModeStartCallback parent, HolidayMode mode) {
		this.parent = parent;
		this.mode = mode;
	}

	@Override
	public final void onResult(Error error, Object value) {
		CANHolidayModeConfiguration result = new CANHolidayModeConfiguration(mode, parent.circuit);
		if (error == null) {
			result.setActivated(EnumParser.stringToCANHolidayModeActivated((String) value));
		}
		// On error the configuration is still sent, without an activated flag.
		parent.callback.onResult(error, result);
	}

}
