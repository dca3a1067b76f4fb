package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import java.util.Objects;

/**
 * Structure for a data row in the view.
 */
public class SystemInfoItem extends SystemInfoListItem {

    /** Value in the item. */
    public String value;

    /**
     * Constructor.
     *
     * @param pathId Android view model path id
     * @param title  List item title
     * @param value  List item value
     */
    public SystemInfoItem(final String pathId, final String title, final String value) {
        super(pathId, title);
        this.value = value;
    }

    /**
     * Equal only for the exact same class with equal id, title and value. A header with the same
     * id and title never equals an item.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SystemInfoItem that = (SystemInfoItem) obj;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title) && Objects.equals(value, that.value);
    }

    public String getValue() {
        return value;
    }

    /**
     * Uses the same three fields as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, value);
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
