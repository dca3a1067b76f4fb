package app.model;

import r4.b_2;

/**
 * Only five of the eight fields have getters; country name and both update times are reachable
 * only through toString.
 */
public class TariffInfo {
    @b_2("CountryCode")
    private String countryCode;

    @b_2("CountryName")
    private String countryName;

    @b_2("Currency")
    private String currency;

    /**
     * Update times stay as raw strings, and no date parsing happens here.
     */
    @b_2("LastUpdateTime")
    private String lastUpdateTime;

    @b_2("NextEstimatedUpdateTime")
    private String nextEstimatedUpdateTime;

    @b_2("ProviderName")
    private String providerName;

    @b_2("TariffID")
    private String tariffId;

    @b_2("TariffName")
    private String tariffName;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    public final String getTariffId() {
        return this.tariffId;
    }

    public final String getTariffName() {
        return this.tariffName;
    }

    @Override
    public final String toString() {
        // Prints one "Key: value" line per field, with a newline after the last one too.
        return "CountryCode: " + this.countryCode + "\n" +
                "CountryName: " + this.countryName + "\n" +
                "Currency: " + this.currency + "\n" +
                "LastUpdateTime: " + this.lastUpdateTime + "\n" +
                "NextEstimatedUpdateTime: " + this.nextEstimatedUpdateTime + "\n" +
                "ProviderName: " + this.providerName + "\n" +
                "TariffID: " + this.tariffId + "\n" +
                "TariffName: " + this.tariffName + "\n";
    }
}
