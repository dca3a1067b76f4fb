/*
 * Callback pair for a Circuit read: success gets the response, the request message and the parsed
 * block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.talneren.Message;

/**
 * Receives a Circuit read from the gateway, or the raw response of a failed read.
 */
public interface CircuitListener extends BlockListener {

    void onSuccess(String rsp, Message msg, Circuit block);

    void onError(String rsp, Message msg);
}
