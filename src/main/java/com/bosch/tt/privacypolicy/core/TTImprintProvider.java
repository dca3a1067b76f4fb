/*
 * Imprint provider without acceptance tracking. It extends TTBaseProvider directly and caches
 * documents under "imprints/<country>_<language>", storing the last successful fetch time under
 * that key plus "/last_checked_timestamp".
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTImprintProvider extends TTBaseProvider {
    private final static String TT_IMPRINT = "imprints/";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";

    public TTImprintProvider(ValueProvider offlineValueProvider,
                             ValueProvider onlineProvider,
                             Storage storage,
                             Assembler assembler) {
        super(offlineValueProvider, onlineProvider, storage, assembler);
    }

    @Override
    public String documentKey(String country, String language) {
        // "DE" and "de" give "imprints/DE_de". The key carries no imprint type, so providers for
        // different types read and write the same entries in a shared storage.
        return TT_IMPRINT + country + '_' + language;
    }

    @Override
    public String getLastCheckedTimestampKey(String country, String language) {
        return TT_IMPRINT + country + '_' + language + '/' + LAST_CHECKED_TIMESTAMP;
    }
}
