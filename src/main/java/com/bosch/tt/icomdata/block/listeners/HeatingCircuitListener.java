/*
 * Callback pair for a HeatingCircuit read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.talneren.Message;

/**
 * Receives a HeatingCircuit read from the gateway, or the raw response of a failed read.
 */
public interface HeatingCircuitListener extends BlockListener {

    void onSuccess(String rsp, Message msg, HeatingCircuit block);

    void onError(String rsp, Message msg);
}
