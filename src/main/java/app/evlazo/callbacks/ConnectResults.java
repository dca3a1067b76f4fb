package app.evlazo.callbacks;

import com.bosch.de.tt.heathub.callback.Error;

/**
 * The outcomes of parallel steps that a callback waits for: one error slot per step, and the
 * shared error and result of a combined read.
 */
public final class ConnectResults {
	public Error firstError;
	public Error secondError;
	public Error error;
	public Object result;
}
