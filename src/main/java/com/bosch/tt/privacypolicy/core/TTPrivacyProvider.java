/*
 * Privacy policy provider keyed by a leanIX value, with keys under "TTPrivacyPolicy/<leanIX>/":
 * accepted IDs under "accepted" and cached documents under "document". getDocument and
 * getAvailableDocuments narrow the base results by casting. These casts hold only if the assembler
 * produces Document and MetaDocument objects. Otherwise getDocument throws ClassCastException,
 * while the unchecked list cast fails only when an element is later read as MetaDocument.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.List;

public class TTPrivacyProvider extends TTProvider {

    private static final String DOCUMENT = "document";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";
    private static final String TT_PRIVACY_POLICY = "TTPrivacyPolicy";
    private static final String ACCEPTED = "accepted";
    private String leanIX;

    public TTPrivacyProvider(String leanIX,
                             ValueProvider offlineValueProvider,
                             ValueProvider onlineProvider,
                             Storage storage,
                             Assembler assembler) {
        super(offlineValueProvider, onlineProvider, storage, assembler);
        this.leanIX = leanIX;
    }

    public String acceptKey(String documentId) {
        return TT_PRIVACY_POLICY + '/' + this.leanIX + '/' + ACCEPTED + '/' + documentId;
    }

    public String documentKey(String country, String language) {
        return TT_PRIVACY_POLICY + '/' + this.leanIX + '/' + DOCUMENT + '/' + country + '_' + language;
    }

    public Document getDocument(String country, String language) {
        // A null result from the base lookup, when every source fails, passes through the cast
        // unchanged.
        return (Document) super.getDocument(country, language);
    }

    @Override
    public String getLastCheckedTimestampKey(String country, String language) {
        // This is documentKey plus "/last_checked_timestamp", so the two layouts must change
        // together.
        return TT_PRIVACY_POLICY + '/' + this.leanIX + '/' + DOCUMENT + '/' + country + '_' + language + '/' + LAST_CHECKED_TIMESTAMP;
    }

    @SuppressWarnings("unchecked")
    public List<MetaDocument> getAvailableDocuments() {
        return (List<MetaDocument>) super.getAvailableDocuments();
    }
}
