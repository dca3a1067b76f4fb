/*
 * Gson-mapped tariff description whose eight string fields are filled from capitalised JSON keys
 * such as "CountryCode" and "TariffID". Five fields have getters; countryName, lastUpdateTime and
 * nextEstimatedUpdateTime are only visible through toString, which prints all eight as "Key:
 * value" lines, each ending in a newline, and shows null for absent keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TariffInfo {
    @SerializedName("CountryCode")
    private String countryCode;

    @SerializedName("CountryName")
    private String countryName;

    @SerializedName("Currency")
    private String currency;

    /**
     * Timestamps stay as the raw JSON strings; nothing in this class parses them.
     */
    @SerializedName("LastUpdateTime")
    private String lastUpdateTime;

    @SerializedName("NextEstimatedUpdateTime")
    private String nextEstimatedUpdateTime;

    @SerializedName("ProviderName")
    private String providerName;

    @SerializedName("TariffID")
    private String tariffId;

    @SerializedName("TariffName")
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
