package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Structure for a section in the view.
 */
public class SystemInfoSection {
    /** ID of the section. Not visible on the display. */
    public String id;
    /** Title of the section. */
    public String title;
    /** Flag for loading. */
    public boolean loading;
    /** List of SystemInfoRow objects to display in the section. */
    public List list;

    /**
     * Constructor.
     *
     * @param id           The ID of the section.
     * @param title        The title of the section.
     * @param loading      Flag for loading
     */
    public SystemInfoSection(final String id, final String title, final boolean loading) {
        // setItems copies id, title and loading into a header and turns each entry of list into
        // one row.
        this.id = id;
        this.title = title;
        this.loading = loading;
        // Starts empty, so getList returns a usable list until setList replaces it.
        list = new ArrayList<SystemInfoRow>();
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so callers adding rows change this section.
     */
    public List<SystemInfoRow> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setId(final String circuitPath) {
        this.id = circuitPath;
    }

    public void setList(final List<SystemInfoRow> list) {
        this.list = list;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
    }

    public void setTitle(final String circuitName) {
        this.title = circuitName;
    }
}
