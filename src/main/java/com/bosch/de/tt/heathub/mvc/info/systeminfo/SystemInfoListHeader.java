package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import java.util.Objects;

/**
 * Structure for a header in the view.
 */
public class SystemInfoListHeader extends SystemInfoListItem {

    /** Header stands for loading content. */
    public boolean loading;

    /**
     * Constructor.
     *
     * @param pathId Android view model path id
     * @param title  List header title
     * @param loading Indicator, if the loading is active
     */
    public SystemInfoListHeader(final String pathId, final String title, final boolean loading) {
        super(pathId, title);

        this.loading = loading;
    }

    /**
     * loading takes part in equality, so flipping it makes the header differ from its earlier copy
     * even with the same id and title.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SystemInfoListHeader that = (SystemInfoListHeader) obj;
        return loading == that.loading && Objects.equals(id, that.id) && Objects.equals(title, that.title);
    }

    /**
     * Hashes the same fields equals compares, loading included.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, loading);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
    }
}
