/*
 * Turns a picker position into a main button type through the controller's main button fragment
 * and opens that screen through the controller.
 */
package listener;

import app.dialog.PickerChangeListener;

import com.bosch.de.tt.heathub.mvc.EvlaZoController;

/**
 * Opens the screen of the entry picked from the "more" menu. The menu lists the main buttons from
 * the sixth on, so the pick at position p is button 5 + p.
 */
public final class MenuItemListener implements PickerChangeListener {
    public final EvlaZoController controller;
    public final int kind;

    public MenuItemListener(EvlaZoController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onItemPicked(int position) {
        // Position 0 gives button id 5, and position 2 gives id 7.
        controller.onMainBtnSelected(controller.mainBtnFragment.getMainBtnTypeById(5 + position));
    }
}
