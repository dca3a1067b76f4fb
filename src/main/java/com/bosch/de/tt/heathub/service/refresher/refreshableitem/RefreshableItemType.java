/*
 * Enumerates the kinds of refreshable item, each tied to a fixed integer code from 1 to 6 that
 * both getValue and the public value field return.
 */
package com.bosch.de.tt.heathub.service.refresher.refreshableitem;

public enum RefreshableItemType {

    REFRESHABLE_ITEM_TYPE_BUS_TYPE(1),
    REFRESHABLE_ITEM_TYPE_SYSTEM_TYPE(2),
    REFRESHABLE_ITEM_TYPE_HEATINGCIRCUIT(3),
    REFRESHABLE_ITEM_TYPE_DHWCIRCUIT(4),
    REFRESHABLE_ITEM_TYPE_SOLARCIRCUIT(5),
    REFRESHABLE_ITEM_TYPE_TEMPERATURELEVEL(6);

    public final int value;

    RefreshableItemType(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
