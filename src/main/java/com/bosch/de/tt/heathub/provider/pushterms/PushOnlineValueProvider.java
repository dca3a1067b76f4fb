/*
 * Only forwards the base URL to ActivityConsentHttpValueProvider, giving push terms a provider
 * type of their own.
 */
package com.bosch.de.tt.heathub.provider.pushterms;

import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;

public class PushOnlineValueProvider extends ActivityConsentHttpValueProvider {

    public PushOnlineValueProvider(String baseUrl) {
        super(baseUrl);
    }
}
