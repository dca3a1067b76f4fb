/*
 * Callback pair for an ApList read: success gets the response, the request message and the parsed
 * block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.ApList;
import com.bosch.tt.talneren.Message;

/**
 * Receives a ApList read from the gateway, or the raw response of a failed read.
 */
public interface ApListListener extends BlockListener {

    void onSuccess(String rsp, Message msg, ApList block);

    void onError(String rsp, Message msg);
}
