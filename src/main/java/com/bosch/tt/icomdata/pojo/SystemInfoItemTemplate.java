package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the values list in SystemInfoTemplate, which checks each entry in turn.
 */
public class SystemInfoItemTemplate implements Template {

    @SerializedName("Id")
    private String id;

    @SerializedName("No")
    private String no;

    @SerializedName("Tok")
    private String tok;

    @SerializedName("Ver")
    private String ver;

    /**
     * Arguments come in the order tok, id, ver, no, which is not the field order. All four are
     * Strings, so swapped arguments still compile.
     */
    public SystemInfoItemTemplate(String tok, String id, String ver, String no) {
        this.tok = tok;
        this.id = id;
        this.ver = ver;
        this.no = no;
    }

    /**
     * Getter method returning system info item ID as {@link String}.
     *
     * @return system info item ID as {@link String}
     */
    public String getId() {
        return id;
    }

    /**
     * Getter method returning system info item no. as {@link String}.
     *
     * @return system info item number as {@link String}
     */
    public String getNo() {
        return no;
    }

    /**
     * Getter method returning system info item token as {@link String}.
     *
     * @return system info item token as {@link String}
     */
    public String getTok() {
        return tok;
    }

    /**
     * Getter method returning system info item version as {@link String}.
     *
     * @return system info item version as {@link String}
     */
    public String getVer() {
        return ver;
    }

    /** {@inheritDoc} */
    @Override
    public void semanticCheck() throws SemanticException {
        // tok is optional, while id, ver and no must be non-null. Only null is rejected, so empty
        // strings pass.
        if (id == null || ver == null || no == null)
            throw new SemanticException();
    }

    /**
     * Setter method setting system info item ID.
     *
     * @param id the system info item ID to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setter method setting system info item number.
     *
     * @param no the system info item number to set
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Setter method setting system info item token.
     *
     * @param tok the system info item token to set
     */
    public void setTok(String tok) {
        this.tok = tok;
    }

    /**
     * Setter method setting system info item version.
     *
     * @param ver the system info item version to set
     */
    public void setVer(String ver) {
        this.ver = ver;
    }
}
