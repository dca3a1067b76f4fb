/*
 * Carries one tariff selection: its TBSOState plus country, provider, currency, tariff name and
 * id, and a subscription flag. It can be built from a state alone, from every field, or from a
 * TariffInfo through tariffInfoToProfile. All fields stay mutable through setters.
 */
package com.bosch.de.tt.services.gservices.tariff;

import app.model.TariffInfo;

public class TariffProfile {

    private TBSOState enabled;
    private String country;
    private String provider;
    private String currency;
    private String tariffName;
    private String tariffID;
    private boolean subscribed;

    /**
     * Leaves the text fields null and subscribed false.
     */
    public TariffProfile(final TBSOState enabled) {
        this.enabled = enabled;
    }

    public TariffProfile(final TBSOState enabled, final String country, final String provider, final String currency,
        final String tariffName, final String tariffID, final boolean subscribed) {
        this.enabled = enabled;
        this.country = country;
        this.provider = provider;
        this.currency = currency;
        this.tariffName = tariffName;
        this.tariffID = tariffID;
        this.subscribed = subscribed;
    }

    public static TariffProfile tariffInfoToProfile(final TBSOState enabled, final TariffInfo info,
        final boolean isVersionSubscribed) {
        // Copies the country code, provider name, currency, tariff name and id from the info; the
        // subscription flag comes from the caller, not from the info.
        return new TariffProfile(enabled, info.getCountryCode(), info.getProviderName(), info.getCurrency(),
            info.getTariffName(), info.getTariffId(), isVersionSubscribed);
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the raw state, including UNDEFINED or NOT_CONFIGURED, whereas isEnabled reduces it
     * to a boolean.
     */
    public TBSOState getEnabled() {
        return enabled;
    }

    public String getProvider() {
        return provider;
    }

    public String getTariffID() {
        return tariffID;
    }

    public String getTariffName() {
        return tariffName;
    }

    /**
     * True only for ENABLED; DISABLED, UNDEFINED, NOT_CONFIGURED and a null state all give false.
     */
    public boolean isEnabled() {
        return enabled == TBSOState.ENABLED;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setEnabled(final TBSOState enabled) {
        this.enabled = enabled;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setSubscribed(final boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTariffID(final String tariffID) {
        this.tariffID = tariffID;
    }

    public void setTariffName(final String tariffName) {
        this.tariffName = tariffName;
    }
}
