/*
 * Declares consent flows that report through a ConsentDisplayListener, providers that are returned
 * directly, and lookups of the available and selected countries.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;
import java.util.List;

/**
 * The country, privacy policy, terms and usage statistics that the user has to agree to, and their documents.
 */
public interface ConsentService {

    TTImprintProvider getImprintProvider();

    void presentPrivacyPolicyIfNeeded(ConsentDisplayListener displayListener, String accountEmail);

    void presentTermsOfUseIfNeeded(ConsentDisplayListener displayListener, String accountEmail);

    void presentUsageStatisticsIfNeeded(ConsentDisplayListener displayListener, String accountEmail);

    /**
     * Takes a cookie tracker string instead of the account email that the other present calls
     * take.
     */
    void presentCountrySelectorIfNeeded(ConsentDisplayListener displayListener, String cookieTracker);

    List<Country> getAvailableCountries();

    Country getSelectedCountry();

    Country getSelectedCountry(String countryCode);

    TTPrivacyProvider getPrivacyProvider();

    TTPrivacyProvider getTermsOfUseProvider();

    TTActivityProvider getTbsoTermsProvider();

    TTActivityProvider getPushTermsProvider();

    TTActivityProvider getUsageStatisticsProvider();

    /**
     * UsageStatisticsController calls this on a worker thread, passes its country code as the
     * second argument and treats a null result as no document.
     */
    Model getMetaDocumentForCurrentLocale(TTBaseProvider baseProvider, String cookieTracker);
}
