/*
 * Declares the single action that a queued refresh entry performs.
 */
package com.bosch.de.tt.heathub.service.refresher.refreshableitem;

/**
 * An entry of the refresher's queue, refreshed once when it reaches the head.
 */
public interface RefreshableItem {

    void refresh();
}
