/*
 * Callback for unregister results whose behaviour depends on the mode set at construction. Mode 0
 * logs an error when the result carries one, and other modes ignore the result.
 */
package app.system;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;

/**
 * Generic callback class
 */

public final class UnregisterCallback implements Callback {
	private final int mode;

	public UnregisterCallback(int mode) {
		super();
		this.mode = mode;
	}

	@Override
	public void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
		// A successful result in mode 0 produces no output.
		switch (this.mode) {
			case 0: {
				if (error != null) {
					Log.e("SettingsController", "Oops! The device cannot be unregistered from the XMPP server!");
				}
				break;
			}
			default: {
				break;
			}
		}
	}
}
