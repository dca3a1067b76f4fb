/*
 * Holds one notification under the short JSON keys dlv, cat, dcd, orig, act, ccd and fc, and it is
 * checked as an element of NotificationsTemplate's list. The constructor takes descriptive
 * parameter names and stores each in the matching short-named field, while the getters and setters
 * use the short names. semanticCheck requires only act and ccd, so the other five fields may be
 * null.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * A notification from the gateway.
 *
 */
public class NotificationTemplate implements Template {

    @SerializedName("dlv")
    private String dlv;

    @SerializedName("cat")
    private String cat;

    @SerializedName("dcd")
    private String dcd;

    @SerializedName("orig")
    private String orig;

    @SerializedName("act")
    private String act;

    @SerializedName("ccd")
    private Integer ccd;

    @SerializedName("fc")
    private String fc;

    /**
     * Arguments map to fields as follows: incomingResult to dlv, category to cat, requestPath to
     * dcd, origin to orig, action to act, code to ccd and acknowledge to fc.
     */
    public NotificationTemplate(
        final String incomingResult,
        final String category,
        final String requestPath,
        final String origin,
        final String action,
        final Integer code,
        final String acknowledge) {
        dlv = incomingResult;
        cat = category;
        dcd = requestPath;
        orig = origin;
        act = action;
        ccd = code;
        fc = acknowledge;
    }

    public String getAct() {
        return act;
    }

    public String getCat() {
        return cat;
    }

    public Integer getCcd() {
        return ccd;
    }

    public String getDcd() {
        return dcd;
    }

    public String getDlv() {
        return dlv;
    }

    public String getFc() {
        return fc;
    }

    public String getOrig() {
        return orig;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // An empty act passes, since only null is tested here.
        if ((act == null) || (ccd == null)) {
            throw new SemanticException();
        }
    }

    public void setAct(final String act) {
        this.act = act;
    }

    public void setCat(final String cat) {
        this.cat = cat;
    }

    public void setCcd(final Integer ccd) {
        this.ccd = ccd;
    }

    public void setDcd(final String dcd) {
        this.dcd = dcd;
    }

    public void setDlv(final String dlv) {
        this.dlv = dlv;
    }

    public void setFc(final String fc) {
        this.fc = fc;
    }

    public void setOrig(final String orig) {
        this.orig = orig;
    }
}
