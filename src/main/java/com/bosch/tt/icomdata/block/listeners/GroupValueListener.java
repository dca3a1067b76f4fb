/*
 * Callback pair for a GroupValue read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.talneren.Message;

/**
 * Receives a GroupValue read from the gateway, or the raw response of a failed read.
 */
public interface GroupValueListener extends BlockListener {

    void onSuccess(String rsp, Message msg, GroupValue block);

    void onError(String rsp, Message msg);
}
