/*
 * A callback with no arguments that lets messages be sent one at a time.
 */
package com.bosch.tt.talneren;

/**
 * Told when the executing message has finished, so that the next one can be sent.
 */
public interface WatchMessageListener {

    void onFinish();
}
