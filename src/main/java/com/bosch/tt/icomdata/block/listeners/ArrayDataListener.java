/*
 * Callback pair for an ArrayData read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.talneren.Message;

/**
 * Receives a ArrayData read from the gateway, or the raw response of a failed read.
 */
public interface ArrayDataListener extends BlockListener {

    void onSuccess(String rsp, Message msg, ArrayData block);

    void onError(String rsp, Message msg);
}
