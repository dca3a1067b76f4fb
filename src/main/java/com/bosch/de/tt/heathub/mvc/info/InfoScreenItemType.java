/*
 * Pairs one row of the info list with the screen its click opens. The screen type is fixed at
 * construction, while setItem swaps the row that InfoController compares clicks against.
 */
package com.bosch.de.tt.heathub.mvc.info;

import com.bosch.de.tt.heathub.util.listutil.ListItem;

public class InfoScreenItemType {
    public final InfoScreenType screenType;
    public ListItem item;

    public InfoScreenItemType(final ListItem listItem, final InfoScreenType type) {
        screenType = type;
        item = listItem;
    }

    public ListItem getItem() {
        return item;
    }

    public InfoScreenType getScreenType() {
        return screenType;
    }

    public void setItem(final ListItem item) {
        this.item = item;
    }
}
