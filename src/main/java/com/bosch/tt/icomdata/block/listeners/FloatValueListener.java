/*
 * Callback pair for a FloatValue read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.talneren.Message;

/**
 * Receives a FloatValue read from the gateway, or the raw response of a failed read.
 */
public interface FloatValueListener extends BlockListener {

    void onSuccess(String rsp, Message msg, FloatValue block);

    void onError(String rsp, Message msg);
}
