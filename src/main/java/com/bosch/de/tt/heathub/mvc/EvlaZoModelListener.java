/*
 * Pair of notifications for model loading: success carries a flag, and handling errors is optional
 * because the default does nothing.
 */
package com.bosch.de.tt.heathub.mvc;

/**
 * Told when a model has loaded, or why it could not.
 */
public interface EvlaZoModelListener {

    /** Listeners that only refresh on success ignore errors. */
    default void onErrorNotification(Exception exception) {
    }

    void onSuccessNotification(boolean updateUi);
}
