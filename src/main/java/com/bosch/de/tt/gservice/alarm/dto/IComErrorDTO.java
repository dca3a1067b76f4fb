/*
 * Jackson-mapped error record with five string fields and one int field under short JSON keys.
 * NON_NULL drops unset strings, but ccd is a primitive, so it is always written and is 0 when
 * never set.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import app.model.IComError;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IComErrorDTO {
    @JsonProperty("act")
    private String act;

    @JsonProperty("cat")
    private String cat;

    @JsonProperty("ccd")
    private int ccd;

    @JsonProperty("dcd")
    private String dcd;

    @JsonProperty("dlv")
    private String dlv;

    @JsonProperty("orig")
    private String orig;

    public IComErrorDTO() {

    }

    public String getAct() {
        return this.act;
    }

    public String getCat() {
        return this.cat;
    }

    public int getCcd() {
        return this.ccd;
    }

    public String getDcd() {
        return this.dcd;
    }

    public String getDlv() {
        return this.dlv;
    }

    public String getOrig() {
        return this.orig;
    }

    public void setAct(String paramString) {
        this.act = paramString;
    }

    public void setCat(String paramString) {
        this.cat = paramString;
    }

    public void setCcd(int paramInt) {
        this.ccd = paramInt;
    }

    public void setDcd(String paramString) {
        this.dcd = paramString;
    }

    public void setDlv(String paramString) {
        this.dlv = paramString;
    }

    public void setOrig(String paramString) {
        this.orig = paramString;
    }

    public IComErrorDTO(IComError paramIComError) {
        throw null;
    }

    /**
     * The argument order is cat, act, dcd, ccd, orig, dlv, which differs from the field order
     * above. Callers must follow this order, because swapped strings compile without error.
     */
    public IComErrorDTO(String paramString1, String paramString2, String paramString3, int paramInt, String paramString4, String paramString5) {
        this.cat = paramString1;
        this.act = paramString2;
        this.dcd = paramString3;
        this.ccd = paramInt;
        this.orig = paramString4;
        this.dlv = paramString5;
    }
}
