/*
 * Callback pair for a Notifications read: success gets the response, the request message and the
 * parsed block; error gets no block.
 */
package com.bosch.tt.icomdata.block.listeners;

import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.talneren.Message;

/**
 * Receives a Notifications read from the gateway, or the raw response of a failed read.
 */
public interface NotificationsListener extends BlockListener {

    void onSuccess(String rsp, Message msg, Notifications block);

    void onError(String rsp, Message msg);
}
