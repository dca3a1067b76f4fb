/*
 * Start and stop calls only; no values are returned to callers.
 */
package com.bosch.de.tt.heathub.service;

/**
 * Polls the gateway in the background for values that changed there.
 */
public interface RefresherService {

    void startRefreshing();

    void stopRefreshing();
}
