/*
 * Builds a TTImprintProvider whose online source is an ImprintValueProvider for the given imprint
 * type, or "TTDE" when none is given. It uses default storage and an ImprintAssembler. Setters can
 * replace only the online provider and the storage; the offline provider is fixed by the
 * constructor.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.ImprintAssembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ImprintValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTImprintProviderBuilder extends ProviderBuilder {
    public TTImprintProviderBuilder(Context context, ValueProvider offlineValueProvider) {
        // Delegates to the three-argument constructor, so both constructors share one setup path.
        this(context, offlineValueProvider, "TTDE");
    }

    public TTImprintProviderBuilder(Context context, ValueProvider offlineValueProvider, String imprintType) {
        super(context, offlineValueProvider);
        this.onlineProvider = new ImprintValueProvider(imprintType);
    }

    public TTImprintProviderBuilder onlineProvider(ValueProvider onlineProvider) {
        this.onlineProvider = onlineProvider;
        return this;
    }

    public TTImprintProviderBuilder storage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public TTImprintProvider build() {
        return new TTImprintProvider(
                this.offlineValueProvider,
                this.onlineProvider,
                this.storage,
                new ImprintAssembler());
    }
}
