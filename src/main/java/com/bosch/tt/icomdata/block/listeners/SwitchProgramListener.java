/*
 * Callback pair for a SwitchProgram read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.talneren.Message;

/**
 * Receives a SwitchProgram read from the gateway, or the raw response of a failed read.
 */
public interface SwitchProgramListener extends BlockListener {

    void onSuccess(String rsp, Message msg, SwitchProgram block);

    void onError(String rsp, Message msg);
}
