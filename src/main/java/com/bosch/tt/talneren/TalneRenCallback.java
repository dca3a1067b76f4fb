/*
 * The event arrives as a single string for the handler to interpret.
 */
package com.bosch.tt.talneren;

/**
 * Receives events that the gateway library raises by itself, such as a gateway found on the LAN.
 */
public interface TalneRenCallback {

    void handle(String event);
}
