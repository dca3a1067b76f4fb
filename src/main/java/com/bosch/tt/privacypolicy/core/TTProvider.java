/*
 * Adds consent tracking on top of TTBaseProvider. accept stores the current epoch milliseconds
 * under acceptKey, isAccepted treats any stored nonzero value as consent, and
 * getTimestampOfConsent returns that value as a Date. Subclasses decide the key layout.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.Date;

public abstract class TTProvider extends TTBaseProvider {

    public TTProvider(ValueProvider offlineValueProvider,
                      ValueProvider onlineProvider,
                      Storage storage,
                      Assembler assembler) {
        super(offlineValueProvider, onlineProvider, storage, assembler);
    }

    public abstract String acceptKey(String documentId);

    public Boolean isAccepted(String documentId) {
        String timestamp = this.storage.get(acceptKey(documentId));
        // A stored "0" counts as not accepted. A non-numeric stored value throws
        // NumberFormatException.
        return timestamp != null && Long.parseLong(timestamp) != 0L;
    }

    public Date getTimestampOfConsent(String documentId) {
        String timestamp = this.storage.get(acceptKey(documentId));
        if (timestamp != null) {
            return new Date(Long.parseLong(timestamp));
        }
        // With no stored value, the result is the epoch (0 ms), not null.
        return new Date(0L);
    }

    public void accept(String documentId) {
        // Overwrites any earlier timestamp, so the most recent acceptance is the one reported.
        this.storage.save(acceptKey(documentId), String.valueOf(System.currentTimeMillis()));
    }

}
