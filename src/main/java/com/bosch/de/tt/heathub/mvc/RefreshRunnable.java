/*
 * Refreshes the view of the listener's controller with its model and updateUi set to false, so
 * error handling can post it to the UI thread.
 */
package com.bosch.de.tt.heathub.mvc;

public final class RefreshRunnable implements Runnable {
    public final EvlaZoModelListenerImpl modelListener;

    public RefreshRunnable(EvlaZoModelListenerImpl modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    public final void run() {
        EvlaZoController controller = this.modelListener.controller;
        controller.evlaZoView.refresh(controller.evlaZoModel, false);
    }
}
