/*
 * Holds the fields shared by the provider builders. Storage defaults to DefaultStorage over the
 * given context, the offline provider comes from the caller, and each subclass constructor sets
 * the online provider before build reads all three.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.storage.DefaultStorage;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public abstract class ProviderBuilder {

    protected Storage storage;
    protected ValueProvider offlineValueProvider;
    protected ValueProvider onlineProvider;

    public ProviderBuilder(Context context, ValueProvider offlineValueProvider) {
        this.offlineValueProvider = offlineValueProvider;
        this.storage = new DefaultStorage(context);
    }
}
