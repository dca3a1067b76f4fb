package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;

/**
 * Thin wrapper over one item template. Every getter and setter reads or writes that template
 * directly, so changes are visible to any block sharing it.
 */
public class GroupValueItem {

    public final GroupValueItemTemplate template;

    public GroupValueItem(GroupValueItemTemplate template) {
        this.template = template;
    }

    /**
     * Returns sid.
     * 
     * @return {@link String}
     */
    public String getSid() {
        return template.getSid();
    }

    /**
     * Returns type.
     * 
     * @return {@link String}
     */
    public String getType() {
        return template.getType();
    }

    /**
     * Returns value.
     * 
     * @return {@link Float}
     */
    public Float getValue() {
        // Boxed Float, so callers must handle null.
        return template.getValue();
    }

    /**
     * Sets sid.
     * 
     * @param value of type {@link String}
     */
    public void setSid(String value) {
        template.setSid(value);
    }

    /**
     * Sets type.
     * 
     * @param value of type {@link String}
     */
    public void setType(String value) {
        template.setType(value);
    }

    /**
     * Sets value.
     * 
     * @param value of type {@link Float}
     */
    public void setValue(Float value) {
        template.setValue(value);
    }

}
