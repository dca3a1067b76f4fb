/*
 * Callback pair for a StringValue read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.talneren.Message;

/**
 * Receives a StringValue read from the gateway, or the raw response of a failed read.
 */
public interface StringValueListener extends BlockListener {

    void onSuccess(String rsp, Message msg, StringValue block);

    void onError(String rsp, Message msg);
}
