/*
 * Adds nothing to ActivityConsentHttpValueProvider beyond passing the base URL, giving usage
 * statistics a provider type of its own.
 */
package com.bosch.de.tt.heathub.provider.analytics;

import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;

public class UsageStatisticsOnlineValueProvider extends ActivityConsentHttpValueProvider {

    public UsageStatisticsOnlineValueProvider(String baseUrl) {
        super(baseUrl);
    }
}
