/*
 * Assembles a TTActivityProvider for one activity. The constructor picks
 * ActivityConsentHttpValueProvider for that activity as the online source and keeps the default
 * storage. The chained setters can replace the offline provider, the online provider or the
 * storage, and build wires them up with a new ActivityAssembler. Setters affect only later build
 * calls, because build reads the fields at the time it is called.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.ActivityAssembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTActivityProviderBuilder extends ProviderBuilder {

    private String activityId;

    public TTActivityProviderBuilder(Context context, String activityId, ValueProvider offlineValueProvider) {
        super(context, offlineValueProvider);
        this.activityId = activityId;
        this.onlineProvider = new ActivityConsentHttpValueProvider(this.activityId);
    }

    public TTActivityProviderBuilder offlineProvider(ValueProvider offlineValueProvider) {
        this.offlineValueProvider = offlineValueProvider;
        return this;
    }

    public TTActivityProviderBuilder onlineProvider(ValueProvider onlineProvider) {
        this.onlineProvider = onlineProvider;
        return this;
    }

    public TTActivityProviderBuilder storage(Storage storage) {
        this.storage = storage;
        return this;
    }

    /**
     * Each call creates a new provider, but all providers built this way share the value provider
     * and storage instances the builder currently holds.
     */
    public TTActivityProvider build() {
        return new TTActivityProvider(
                this.activityId,
                this.offlineValueProvider,
                this.onlineProvider,
                this.storage,
                new ActivityAssembler());
    }

}
