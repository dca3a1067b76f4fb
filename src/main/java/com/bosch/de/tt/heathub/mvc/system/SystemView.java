/*
 * Passes the screen to EvlaZoView unchanged; refresh ignores both the model and the loading flag,
 * so nothing on screen changes.
 */
package com.bosch.de.tt.heathub.mvc.system;

import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;

/**
 * The view of the system screen. The screen only shows that the system is being loaded, and the
 * model gives it nothing else to show.
 */
public class SystemView extends EvlaZoView {

    @Override
    public void refresh(EvlaZoModel model, boolean loading) {
    }
}
