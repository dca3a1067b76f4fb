/*
 * Base of the system info list entries, holding an id and a title fixed at construction. Both are
 * also public fields, so the getters and direct field access return the same values.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

/**
 * An entry of the system info list: a section header or a data row, named by its path id.
 */
public abstract class SystemInfoListItem {

    /** Android view model path id. */
    public final String id;

    /** Title of the entry. */
    public final String title;

    public SystemInfoListItem(final String id, final String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
