/*
 * Callback pair for a RefEnum read: success gets the response, the request message and the parsed
 * block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.talneren.Message;

/**
 * Receives a RefEnum read from the gateway, or the raw response of a failed read.
 */
public interface RefEnumListener extends BlockListener {

    void onSuccess(String rsp, Message msg, RefEnum block);

    void onError(String rsp, Message msg);
}
