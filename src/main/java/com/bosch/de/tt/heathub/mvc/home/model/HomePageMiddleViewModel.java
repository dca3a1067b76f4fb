/*
 * Immutable holder for what the middle wheel shows: its control items, the index to select first,
 * and whether the revert button stays hidden. The mapper builds it and the middle view reads it.
 */
package com.bosch.de.tt.heathub.mvc.home.model;

import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;

import java.util.List;

public class HomePageMiddleViewModel<T> {

    /**
     * Declared as a raw List, so the typed getItems returns it through an unchecked conversion.
     */
    public final List items;
    public final int selectedIndex;
    public final boolean revertButtonHidden;

    public HomePageMiddleViewModel(List<ControlItem<T>> items, int selectedIndex, boolean revertButtonHidden) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.revertButtonHidden = revertButtonHidden;
    }

    public List<ControlItem<T>> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isRevertButtonHidden() {
        return revertButtonHidden;
    }
}
