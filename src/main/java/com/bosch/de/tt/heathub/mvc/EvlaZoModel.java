/*
 * Holds the model's listener and an optional periodic update that is scheduled on a Handler
 * through MultiActionRunnable.
 */
package com.bosch.de.tt.heathub.mvc;

import android.os.Handler;

public abstract class EvlaZoModel {

	public Runnable periodicOperation;
	public EvlaZoModelListener listener;
	private Handler periodicHandler;

	public void setEvlaZoModelListener(EvlaZoModelListener listener) {
		this.listener = listener;
	}

	/**
	 * A non-null update runs at once. Only the first one schedules a delayed MultiActionRunnable
	 * after seconds * 1000 ms (30 s gives 30000); later calls just replace the runnable. Null
	 * removes every pending callback of that handler.
	 */
	public void setPeriodicOperation(Runnable update, int seconds) {
		if (update != null) {
			Handler handler = new Handler();
			if (null == periodicOperation) {
				periodicHandler = handler;
				handler.postDelayed(new MultiActionRunnable(seconds, 0, this, handler), (seconds) * 1000);
			}
			update.run();
		} else if (periodicHandler != null) {
			periodicHandler.removeCallbacksAndMessages(null);
			periodicHandler = null;
		}
		periodicOperation = update;
	}

}
