/*
 * On/off flag for a one-time hot water charge.
 */
package com.bosch.de.tt.heathub.domain.model;

public enum ExtraDHWActivationStatus {
    EXTRA_DHW_ACTIVATION_STATUS_ON, EXTRA_DHW_ACTIVATION_STATUS_OFF
}
