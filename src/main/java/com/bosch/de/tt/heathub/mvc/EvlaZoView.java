package com.bosch.de.tt.heathub.mvc;

/**
 * What a controller's screen shows of its model.
 */
public abstract class EvlaZoView {

    /**
     * Shows the model.
     *
     * @param loading whether the model is still being loaded
     */
    public abstract void refresh(EvlaZoModel model, boolean loading);

    /**
     * Shows or hides the screen's loading state. Screens without one show nothing.
     */
    public void refreshLoadingState(boolean loading) {
    }
}
