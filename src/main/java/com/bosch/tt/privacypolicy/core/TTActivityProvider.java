/*
 * Consent provider for one activity. It builds storage keys under
 * "TTActivityConsent/<activityId>/", and the inherited fetch, cache and acceptance logic reads and
 * writes those keys. Acceptance timestamps sit under "accepted", cached documents under
 * "consent/<country>_<language>", and the last fetch time one level below the document key.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTActivityProvider extends TTProvider {
    private static final String TT_ACTIVITY_CONSENT = "TTActivityConsent";
    private static final String CONSENT = "consent";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";
    private static final String ACCEPTED = "accepted";
    private String activityId;

    public TTActivityProvider(String activityId,
                              ValueProvider offlineValueProvider,
                              ValueProvider onlineProvider,
                              Storage storage,
                              Assembler assembler) {
        super(offlineValueProvider, onlineProvider, storage, assembler);
        this.activityId = activityId;
    }

    public String acceptKey(String documentId) {
        // Activity "a1" and document "d7" give "TTActivityConsent/a1/accepted/d7".
        return TT_ACTIVITY_CONSENT + '/' + activityId + '/' + ACCEPTED + '/' + documentId;
    }

    public String documentKey(String country, String language) {
        return TT_ACTIVITY_CONSENT + '/' + activityId + '/' + CONSENT + '/' + country + '_' + language;
    }

    @Override
    public String getLastCheckedTimestampKey(String country, String language) {
        // This is documentKey with "/last_checked_timestamp" appended, so the two layouts must
        // change together.
        return TT_ACTIVITY_CONSENT + '/' + activityId + '/' + CONSENT + '/' + country + '_' + language + '/' + LAST_CHECKED_TIMESTAMP;
    }
}
