/*
 * Callback pair for an HCMode read: success gets the response, the request message and the parsed
 * block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HCMode;
import com.bosch.tt.talneren.Message;

/**
 * Receives a HCMode read from the gateway, or the raw response of a failed read.
 */
public interface HCModeListener extends BlockListener {

    void onSuccess(String rsp, Message msg, HCMode block);

    void onError(String rsp, Message msg);
}
