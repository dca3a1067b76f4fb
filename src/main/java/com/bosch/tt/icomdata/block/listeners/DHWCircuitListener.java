/*
 * Callback pair for a DHWCircuit read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.talneren.Message;

/**
 * Receives a DHWCircuit read from the gateway, or the raw response of a failed read.
 */
public interface DHWCircuitListener extends BlockListener {

    void onSuccess(String rsp, Message msg, DHWCircuit block);

    void onError(String rsp, Message msg);
}
