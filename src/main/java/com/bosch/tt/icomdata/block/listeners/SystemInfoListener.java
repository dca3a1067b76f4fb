/*
 * Callback pair for a SystemInfo read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.talneren.Message;

/**
 * Receives a SystemInfo read from the gateway, or the raw response of a failed read.
 */
public interface SystemInfoListener extends BlockListener {

    void onSuccess(String rsp, Message msg, SystemInfo block);

    void onError(String rsp, Message msg);
}
