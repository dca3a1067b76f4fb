/*
 * Immutable row with an id, a title and a value, exposed both as public final fields and through
 * getters. It does not extend SystemInfoListItem.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

/**
 * One data row of a section: the request path it was read from, its title and its shown value.
 */
public class SystemInfoRow {
    public final String id;
    public final String title;
    public final String value;

    public SystemInfoRow(final String id, final String title, final String value) {
        this.id = id;
        this.title = title;
        // The mapper passes the localized value here, or "-" when the read failed.
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
