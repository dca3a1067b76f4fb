/*
 * Callback pair for a write; neither outcome carries a parsed block, so both get the same two
 * arguments.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.talneren.Message;

/**
 * Receives the answer to a write: the raw response and the request.
 */
public interface SetListener extends BlockListener {

    void onSuccess(String rsp, Message msg);

    void onError(String rsp, Message msg);
}
