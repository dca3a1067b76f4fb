/*
 * Records one of up to three parallel results in a CounterHolder slot chosen by mode: 0 is first,
 * 1 is second, any other is third. It then counts the shared AsyncAwait down.
 */
package app.evlazo.callbacks;

import app.core2.CounterHolder;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.util.AsyncAwait;

public final class CountDownErrorCallback implements Callback {

		public final int mode;
	public final CounterHolder target;
	public final AsyncAwait await;

	public CountDownErrorCallback(CounterHolder target, AsyncAwait await, int mode) {
		this.mode = mode;
		this.target = target;
		this.await = await;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Error error, Object value) {
		switch (mode) {
		case 0:
			// The error is stored even when it is null, so after a success the slot holds null and
			// each call counts down once.
			target.firstError = error;
			await.countDown();
			break;
		case 1:
			target.secondError = error;
			await.countDown();
			break;
		default:
			target.thirdError = error;
			await.countDown();
			break;
		}
	}

}
