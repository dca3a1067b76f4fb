package com.bosch.de.tt.heathub.mvc.settings;

import com.bosch.de.tt.heathub.util.listutil.ListItem;

/**
 * The Class SettingsScreenItemType.
 */
public class SettingsScreenItemType {

    /**
     * setItem can replace item while screenType stays final, so a row can change what it shows but
     * not which screen it opens.
     */
    public ListItem item;
    public final SettingsScreenType screenType;

    /**
     * Creates a new instance.
     *
     * @param listItem   - to add to the list
     * @param screenType -screen type
     */
    public SettingsScreenItemType(final ListItem listItem, final SettingsScreenType screenType) {
        this.screenType = screenType;
        item = listItem;
    }

    /**
     * Returns the item.
     *
     * @return - the item
     */
    public ListItem getItem() {
        return item;
    }

    /**
     * Returns the screen type.
     *
     * @return - the screenType
     */
    public SettingsScreenType getScreenType() {
        return screenType;
    }

    /**
     * Updates the item.
     *
     * @param listItem - new item
     */
    public void setItem(final ListItem listItem) {
        item = listItem;
    }
}
