/*
 * Builds a TTPrivacyProvider for one leanIX value. By default it uses a ProductionValueProvider
 * for that value as the online source, with default storage and a new DocumentAssembler on each
 * build. Chained setters replace the offline provider, the online provider or the storage before
 * build.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.DocumentAssembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ProductionValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

/**
 * Builder class when constructing a TTPrivacyProvider
 */
public class TTPrivacyProviderBuilder extends ProviderBuilder {

    /**
     * Goes both into the default online provider and into the built provider's storage keys.
     * Replacing the online provider does not change the keys.
     */
    private String leanIX;

    public TTPrivacyProviderBuilder(Context context, String leanIX, ValueProvider offlineValueProvider) {
        super(context, offlineValueProvider);
        this.leanIX = leanIX;
        this.onlineProvider = new ProductionValueProvider(this.leanIX);
    }

    public TTPrivacyProviderBuilder offlineProvider(ValueProvider offlineValueProvider) {
        this.offlineValueProvider = offlineValueProvider;
        return this;
    }

    public TTPrivacyProviderBuilder onlineProvider(ValueProvider onlineProvider) {
        this.onlineProvider = onlineProvider;
        return this;
    }

    public TTPrivacyProviderBuilder storage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public TTPrivacyProvider build() {
        return new TTPrivacyProvider(
                this.leanIX,
                this.offlineValueProvider,
                this.onlineProvider,
                this.storage,
                new DocumentAssembler());
    }
}
