package com.bosch.de.tt.heathub.mvc;

/**
 * Told when a model has loaded, or why it could not.
 */
public interface EvlaZoModelListener {

    void onErrorNotification(Exception exception);

    void onSuccessNotification(boolean updateUi);
}
