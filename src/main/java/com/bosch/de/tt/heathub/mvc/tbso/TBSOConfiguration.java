/*
 * Holds a tariff selection made in four dependent levels: country, provider, currency and tariff
 * name. Each level has a chosen value and a list of options, and the class also keeps a TBSOState.
 * Clearing a level's selection or list cascades to every level below it in that order, so a higher
 * change never leaves a lower choice behind. updateValues loads the state and all four selections
 * from a TariffProfile and leaves the option lists as they are.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.ArrayList;
import java.util.List;

public class TBSOConfiguration {

    public TBSOState tbsoState;
    public String selectedCountry;
    public String selectedCurrency;
    public String selectedProvider;
    public String selectedTariffName;
    /**
     * The lists are declared raw, and the typed getters hand them out as List<String>. The getters
     * return the live list, and the setters store the caller's list itself rather than a copy.
     */
    public List countryList = new ArrayList<>();
    public List providerList = new ArrayList<>();
    public List currencyList = new ArrayList<>();
    public List tariffNameList = new ArrayList<>();

    /**
     * True only when all four selections are non-null, so an empty string counts as filled.
     * tbsoState is not checked.
     */
    public boolean arePropertiesFilled() {
        return selectedCountry != null && selectedCurrency != null && selectedProvider != null
                && selectedTariffName != null;
    }

    /**
     * The cascade runs country, provider, currency, tariff name, so clearing the country list
     * empties all four lists.
     */
    public void clearCountryList() {
        countryList.clear();
        clearProviderList();
    }

    /**
     * Empties only currency and tariff names; the country and provider lists are left intact.
     */
    public void clearCurrencyList() {
        currencyList.clear();
        clearNameList();
    }

    public void clearNameList() {
        tariffNameList.clear();
    }

    public void clearProviderList() {
        providerList.clear();
        clearCurrencyList();
    }

    /**
     * Through the provider and currency calls this nulls all four selections, whereas clearing the
     * tariff name affects only itself.
     */
    public void clearSelectedCountry() {
        selectedCountry = null;
        clearSelectedProvider();
    }

    public void clearSelectedCurrency() {
        selectedCurrency = null;
        clearSelectedTariffName();
    }

    public void clearSelectedProvider() {
        selectedProvider = null;
        clearSelectedCurrency();
    }

    public void clearSelectedTariffName() {
        selectedTariffName = null;
    }

    public List<String> getCountryList() {
        return countryList;
    }

    public List<String> getCurrencyList() {
        return currencyList;
    }

    public List<String> getProviderList() {
        return providerList;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    public String getSelectedProvider() {
        return selectedProvider;
    }

    public String getSelectedTariffName() {
        return selectedTariffName;
    }

    public List<String> getTariffNameList() {
        return tariffNameList;
    }

    public TBSOState getTbsoState() {
        return tbsoState;
    }

    public void setCountryList(List<String> countryList) {
        this.countryList = countryList;
    }

    public void setCurrencyList(List<String> currencyList) {
        this.currencyList = currencyList;
    }

    public void setProviderList(List<String> providerList) {
        this.providerList = providerList;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelectedCurrency(String currency) {
        this.selectedCurrency = currency;
    }

    public void setSelectedProvider(String provider) {
        this.selectedProvider = provider;
    }

    public void setSelectedTariffName(String selectedTariffName) {
        this.selectedTariffName = selectedTariffName;
    }

    public void setTariffNameList(List<String> tariffNameList) {
        this.tariffNameList = tariffNameList;
    }

    public void setTbsoState(TBSOState tbsoState) {
        this.tbsoState = tbsoState;
    }

    /**
     * Copies null values too, so a profile without a provider also drops the current provider. The
     * option lists are not refreshed here.
     */
    public void updateValues(TariffProfile tariffProfile) {
        tbsoState = tariffProfile.getEnabled();
        selectedCountry = tariffProfile.getCountry();
        selectedProvider = tariffProfile.getProvider();
        selectedCurrency = tariffProfile.getCurrency();
        selectedTariffName = tariffProfile.getTariffName();
    }
}
