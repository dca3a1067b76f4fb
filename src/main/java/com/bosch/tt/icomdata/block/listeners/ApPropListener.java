/*
 * Callback pair for an ApProp read: success gets the response, the request message and the parsed
 * block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ApProp;
import com.bosch.tt.talneren.Message;

/**
 * Receives a ApProp read from the gateway, or the raw response of a failed read.
 */
public interface ApPropListener extends BlockListener {

    void onSuccess(String rsp, Message msg, ApProp block);

    void onError(String rsp, Message msg);
}
