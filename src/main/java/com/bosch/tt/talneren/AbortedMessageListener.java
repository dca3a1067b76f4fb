/*
 * A callback with no arguments, so a listener learns only that its message was dropped.
 */
package com.bosch.tt.talneren;

/**
 * Told when a queued message is dropped after it was aborted.
 */
public interface AbortedMessageListener {

    void onAborted();
}
