/*
 * Callback pair for a HistoricalData read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.talneren.Message;

/**
 * Receives a HistoricalData read from the gateway, or the raw response of a failed read.
 */
public interface HistoricalDataListener extends BlockListener {

    void onSuccess(String rsp, Message msg, HistoricalData block);

    void onError(String rsp, Message msg);
}
