/*
 * Maps the status strings reported for the EMMA unit to constants through a table filled from
 * every constant when the enum loads. An unrecognised or null string yields UNKNOWN.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.util.HashMap;

/**
 * The status of the EMMA unit.
 */
public enum EmmaStatus {

    UNKNOWN("unknown"), NOT_CONNECTED("notConnected"), INACTIVE("inactive"), ACTIVE_CH("activeCh"), ACTIVE_DHW("activeDhw");

    public static final HashMap<String, EmmaStatus> statusByString = new HashMap<>();

    static {
        for (EmmaStatus s : EmmaStatus.values()) {
            statusByString.put(s.statusString, s);
        }
    }

    public final String statusString;

    EmmaStatus(String statusString) {
        this.statusString = statusString;
    }

    public static EmmaStatus stringToEmmaStatus(String statusString) {
        EmmaStatus status = statusByString.get(statusString);

        return (status == null ? UNKNOWN : status);
    }
}
