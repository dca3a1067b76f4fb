/*
 * Gets a boxed Boolean, so implementations may receive null.
 */
package com.bosch.de.tt.heathub.service;

/**
 * Told whether a consent screen was shown, so that the first-run flow can go on.
 */
public interface ConsentDisplayListener {

    void onConsentDisplay(Boolean displayed);
}
