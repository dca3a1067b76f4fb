/*
 * Mutable, unlocked holder shared by callbacks; each slot is written by the callback that owns it.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.util.AsyncAwait;

/**
 * The outcomes of parallel steps that a callback waits for: one error slot per step, and the
 * shared error and result of a combined read; a connect also keeps the wait that both service
 * connections count down.
 */
public final class ConnectResults {
	public Error firstError;
	public Error secondError;
	public Error error;
	public Object result;
	public AsyncAwait<Void> await;
}
