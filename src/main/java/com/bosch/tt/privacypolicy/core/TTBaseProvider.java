package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.Response;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Provider base class containing the base functionality that is used
 * by the specific providers
 */
public abstract class TTBaseProvider {

    /**
     * The online source is tried first. For documents only, the copy in storage comes next, then
     * the offline source.
     */
    private ValueProvider offlineProvider;
    private ValueProvider onlineProvider;
    protected Storage storage;
    private Assembler assembler;

    public TTBaseProvider(ValueProvider offlineProvider,
                          ValueProvider onlineProvider,
                          Storage storage,
                          Assembler assembler) {
        this.offlineProvider = offlineProvider;
        this.onlineProvider = onlineProvider;
        this.storage = storage;
        this.assembler = assembler;
    }

    abstract public String documentKey(String country, String language);

    abstract public String getLastCheckedTimestampKey(String country, String language);

    /**
     * Returns the countries from the given list for which documents are
     * available.
     *
     * @param countries List of countries to verify
     * @return List of Country that have an available document.
     */
    public List<Country> getAvailableCountries(List<Country> countries) {
        // Order follows the documents. The break stops at the first country per document, and a
        // country matching several documents is added only once. Codes are uppercased, so
        // document countries must be uppercase to match. A null document list makes this loop
        // throw NullPointerException.
        List<? extends Model> availableDocuments = getAvailableDocuments();
        LinkedList<Country> available = new LinkedList<>();
        for (Model document : availableDocuments) {
            for (Country country : countries) {
                if (country.getCode().toUpperCase().equals(document.getCountry())) {
                    if (!available.contains(country)) {
                        available.add(country);
                    }
                    break;
                }
            }
        }
        return available;
    }

    /**
     * The offline source is asked only when online fails, and the list is never stored. Returns
     * null when both fail.
     */
    public List<? extends Model> getAvailableDocuments() {
        Response response = onlineProvider.getAvailableDocuments();
        if (response.isSuccess()) {
            return assembler.modelsFromJSON(response.getJson());
        } else {
            Response offlineResponse = offlineProvider.getAvailableDocuments();
            if (offlineResponse.isSuccess()) {
                return assembler.modelsFromJSON(offlineResponse.getJson());
            }
        }

        return null;
    }

    public TextModel getDocument(String country, String language) {
        Response response = onlineProvider.getDocument(country, language);

        if (response.isSuccess()) {
            // Saving the document and fetch time lets a later failed fetch fall back to this copy.
            this.storage.save(documentKey(country, language), response.getJson());
            this.storage.save(getLastCheckedTimestampKey(country, language), String.valueOf(System.currentTimeMillis()));
            return assembler.textModelFromJSON(response.getJson());
        } else {
            // The last fetched copy takes precedence over the offline one.
            String json = this.storage.get(documentKey(country, language));
            if (json != null) {
                return assembler.textModelFromJSON(json);
            } else {
                Response offlineResponse = offlineProvider.getDocument(country, language);
                if (offlineResponse.isSuccess()) {
                    return assembler.textModelFromJSON(offlineResponse.getJson());
                }
            }
        }

        return null;
    }

    /**
     * Returns epoch 0 when never fetched. A stored value that isn't decimal milliseconds throws
     * NumberFormatException.
     */
    public Date getLastCheckedTimestamp(String country, String language) {
        String timestamp = this.storage.get(getLastCheckedTimestampKey(country, language));
        if (timestamp != null) {
            return new Date(Long.parseLong(timestamp));
        }
        return new Date(0L);
    }

}
