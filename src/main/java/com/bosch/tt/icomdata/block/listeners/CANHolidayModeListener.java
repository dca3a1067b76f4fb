/*
 * Callback pair for a CANHolidayMode read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.CANHolidayMode;
import com.bosch.tt.talneren.Message;

/**
 * Receives a CANHolidayMode read from the gateway, or the raw response of a failed read.
 */
public interface CANHolidayModeListener extends BlockListener {

    void onSuccess(String rsp, Message msg, CANHolidayMode block);

    void onError(String rsp, Message msg);
}
