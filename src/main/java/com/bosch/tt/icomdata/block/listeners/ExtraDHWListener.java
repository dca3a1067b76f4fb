/*
 * Callback pair for an ExtraDHW read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ExtraDHW;
import com.bosch.tt.talneren.Message;

/**
 * Receives a ExtraDHW read from the gateway, or the raw response of a failed read.
 */
public interface ExtraDHWListener extends BlockListener {

    void onSuccess(String rsp, Message msg, ExtraDHW block);

    void onError(String rsp, Message msg);
}
