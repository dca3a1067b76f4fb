/*
 * Gathers a fixed number of string results from asynchronous calls. Only when every one arrived
 * without an error and equals "manual" does it ask the request service to enable TBSO, passing the
 * wrapped callback. Otherwise it reports an error to that callback.
 */
package com.bosch.de.tt.heathub.service.coreresource;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.service.RequestService;

import java.util.concurrent.CountDownLatch;

public class TBSOStringCallback implements Callback<String> {

    public final RequestService requestService;
    public final CountDownLatch latch;
    public final Callback<Void> callback;
    /**
     * Once this is false it never becomes true again.
     */
    public boolean allManual = true;

    public TBSOStringCallback(final Callback<Void> callback, final RequestService coreResourceRequestService, final int latchCount) {
        this.requestService = coreResourceRequestService;
        // The latch counts the expected results here and is never awaited.
        this.latch = new CountDownLatch(latchCount);
        this.callback = callback;
    }

    /**
     * Synchronized, so the flag update, the count-down and the zero check run as one step per
     * result.
     */
    @Override
    public synchronized void onResult(Error error, final String value) {
        if (error != null) {
            allManual = false;
        } else if (!"manual".equals(value)) {
            allManual = false;
        }
        latch.countDown();

        // Acts on the result that brings the count to zero. Example with latchCount 3: "manual",
        // "manual", then an error makes the third call report the error instead of enabling TBSO.
        if (latch.getCount() == 0) {
            if (allManual) {
                requestService.changeTBSOEnabledState(true, callback);
            } else {
                callback.onResult(new Error("Not every HC is in manual mode", ErrorType.ENABLE_TBSO_EVERY_HC_IS_NOT_IN_MANUAL_MODE_ERROR), null);
            }
        }

    }
}
