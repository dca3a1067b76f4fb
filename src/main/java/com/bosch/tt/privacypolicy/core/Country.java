/*
 * Serializable value for one country choice. Every field except the service contact site is fixed
 * in the constructor; that one is set later and stays null until then.
 */
package com.bosch.tt.privacypolicy.core;

import java.io.Serializable;
import java.util.List;

/**
 * A country the app is offered in: its name in the app's language, its flag, its ISO code, the
 * language of its documents and the languages it supports.
 */
public class Country implements Serializable {

    private final int flagRes;

    private final String name;

    private final String code;

    private final String language;

    /**
     * Stored as passed in, without a copy, so the caller's later changes show through; serialising
     * works only if the list object itself is serializable.
     */
    private final List<String> supportedLanguages;

    /**
     * The only mutable field; it is null until setServiceContactSite is called.
     */
    private String serviceContactSite;

    public Country(int flagRes, String name, String code, String language, List<String> supportedLanguages) {
        this.flagRes = flagRes;
        this.name = name;
        this.code = code;
        this.language = language;
        this.supportedLanguages = supportedLanguages;
    }

    public int getFlagRes() {
        return flagRes;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getSupportedLanguages() {
        return supportedLanguages;
    }

    public String getServiceContactSite() {
        return serviceContactSite;
    }

    public void setServiceContactSite(String serviceContactSite) {
        this.serviceContactSite = serviceContactSite;
    }
}
