/*
 * Mode 0 stands for the request service and fills firstError. Any other mode stands for the tariff
 * service and fills secondError. The two instances share one ConnectResults.
 */
package app.evlazo.callbacks;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;

/**
 * Records a service connection outcome in ConnectResults, logs failures and counts the connect's
 * wait down.
 */
public final class ServiceConnectionCallback implements Callback {

		public final int mode;
	public final ConnectResults target;

	public ServiceConnectionCallback(ConnectResults target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		switch (mode) {
		case 0:
			if (error != null) {
				Log.e("CoreResourceManagerService", "An error occured while connecting to request service.");
			}
			// The error is assigned even when it is null, and the count goes down after success
			// and failure alike, so each connection attempt counts exactly once.
			target.firstError = error;
			target.await.countDown();
			break;
		default:
			if (error != null) {
				Log.e("CoreResourceManagerService", "An error occured while connecting to tariff service.");
			}
			target.secondError = error;
			target.await.countDown();
			break;
		}
	}

}
