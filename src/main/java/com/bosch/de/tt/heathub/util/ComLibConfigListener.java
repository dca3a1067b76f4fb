/*
 * Reports the result of a ComLib message according to the mode fixed at construction. Modes 0 and
 * 1 log only errors, with fixed texts under the LoginUtils tag. Any other mode logs both success
 * and failure, with the message, through the mDNS discoverer's logger.
 */
package com.bosch.de.tt.heathub.util;

import android.util.Log;

import com.bosch.tt.talneren.MessageListener;

import app.mdns.MdnsDiscoverer;

public final class ComLibConfigListener implements MessageListener {
    // 0: ComLib initialization, 1: ComLib configuration, other: logged configuration result.
    public final int mode;

    public ComLibConfigListener(int mode) {
        this.mode = mode;
    }

    private final void reportInfo(String message) {
    }

    private final void reportError(String message) {
    }

    @Override
    public final void onSuccess(String message) {
        int i = mode;
        // Successes in modes 0 and 1 are silent, so only other modes log them.
        if (i != 0 && i != 1) {
            MdnsDiscoverer.LOGGER.info("Configuration succeed: " + message);
        }
    }

    @Override
    public final void onError(String message) {
        int i = mode;
        if (i == 0) {
            Log.e("LoginUtils", "An ERROR occurred during ComLib initialization");
        } else if (i == 1) {
            Log.e("LoginUtils", "An ERROR occurred during ComLib configuration");
        } else {
            MdnsDiscoverer.LOGGER.warning("Configuration failed: " + message);
        }
    }

}
