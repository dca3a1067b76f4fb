/*
 * Wraps a SystemInfoItemTemplate and forwards every getter and setter for id, no, tok and ver
 * straight to it.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;

public class SystemInfoItem {

    /**
     * The template is shared, not copied, so setters here change it for any other holder of it.
     */
    public final SystemInfoItemTemplate template;

    /**
     * A null template is stored as is, and each accessor then throws NullPointerException.
     */
    public SystemInfoItem(SystemInfoItemTemplate template) {
        this.template = template;
    }

    public String getId() {
        return template.getId();
    }

    public String getNo() {
        return template.getNo();
    }

    public String getTok() {
        return template.getTok();
    }

    public String getVer() {
        return template.getVer();
    }

    public void setId(String id) {
        template.setId(id);
    }

    public void setNo(String no) {
        template.setNo(no);
    }

    public void setTok(String tok) {
        template.setTok(tok);
    }

    public void setVer(String ver) {
        template.setVer(ver);
    }
}
