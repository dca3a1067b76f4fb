/*
 * Callback pair for a Recording read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.talneren.Message;

/**
 * Receives a Recording read from the gateway, or the raw response of a failed read.
 */
public interface RecordingListener extends BlockListener {

    void onSuccess(String rsp, Message msg, Recording block);

    void onError(String rsp, Message msg);
}
