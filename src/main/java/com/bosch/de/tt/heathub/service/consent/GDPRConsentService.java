/*
 * Builds six consent-document providers (privacy policy, terms of use, TBSO terms, imprint, push
 * terms, usage statistics) and hands them out through getters. Most pair an offline value provider
 * with an online one and persist through ConsentStorage. The present methods start display tasks
 * that receive this service and call back into it. getAvailableCountries parses the
 * supported-country file once, then blocks on a latch while a separate thread fills a list of meta
 * documents, and caches only the countries that have a document. getMetaDocumentForCurrentLocale
 * uses that list to pick one document per provider through a fixed country and language fallback
 * chain.
 */
package com.bosch.de.tt.heathub.service.consent;

import app.controller.UiTaskRunnable;

import consenttasks.ConsentDisplayTask;
import consenttasks.PrivacyPolicyDisplayTask;
import consenttasks.TermsOfUseDisplayTask;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.provider.analytics.UsageStatisticsOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.analytics.UsageStatisticsOnlineValueProvider;
import com.bosch.de.tt.heathub.provider.imprint.ImprintOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.privacypolicy.PrivacyOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.privacypolicy.PrivacyOnlineValueProvider;
import com.bosch.de.tt.heathub.provider.pushterms.PushOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.pushterms.PushOnlineValueProvider;
import com.bosch.de.tt.heathub.provider.tbso.TBSOOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.tbso.TBSOOnlineValueProvider;
import com.bosch.de.tt.heathub.provider.termsofuse.TermsOfUseOfflineValueProvider;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.de.tt.heathub.service.constants.ConsentConstants;
import com.bosch.de.tt.heathub.util.Assembler;
import com.bosch.de.tt.heathub.util.FileManagerUtil;
import com.bosch.de.tt.heathub.util.listutil.ConsentStorage;
import com.bosch.tt.privacypolicy.core.MetaDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.core.TTActivityProviderBuilder;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.core.TTImprintProviderBuilder;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;
import com.bosch.tt.privacypolicy.core.TTPrivacyProviderBuilder;
import com.bosch.tt.privacypolicy.core.util.DocumentAssembler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

@SuppressLint("StaticFieldLeak")
public class GDPRConsentService implements ConsentService {
    public final Context context;
    public final TTPrivacyProvider privacyProvider;
    public final TTPrivacyProvider termsOfUseProvider;
    public final TTImprintProvider imprintProvider;
    public final TTActivityProvider tbsoTermsProvider;
    public final TTActivityProvider pushTermsProvider;
    public final TTActivityProvider usageStatisticsProvider;
    public final LocalStorageService localStorage;
    /**
     * Cache filled once by getAvailableCountries. Null means it has not been computed yet, and it
     * stays null while privacyProvider is null.
     */
    public ArrayList<Country> availableCountries;
    /**
     * Countries parsed from supported_countries.json. This stays null if the file yields no array.
     */
    public List<? extends Country> countries;

    public GDPRConsentService(final Context applicationContext, final LocalStorageService localStorageService) {
        // Keeps the application-level context, so a passed-in Activity is not held for the
        // service's lifetime. The builders below still receive the context as given.
        context = applicationContext.getApplicationContext();
        localStorage = localStorageService;

        PrivacyOfflineValueProvider privacyOfflineValueProvider = new PrivacyOfflineValueProvider(applicationContext, "privacy_policy", "Privacy_policy_");
        // The offline and online providers get the same ID, and consent state goes to a
        // ConsentStorage on the application context.
        privacyProvider = new TTPrivacyProviderBuilder(applicationContext, "YOUR_PRIVACY_POLICY_ID", privacyOfflineValueProvider)
               .onlineProvider(new PrivacyOnlineValueProvider("YOUR_PRIVACY_POLICY_ID"))
               .storage(new ConsentStorage(applicationContext))
               .build();

        // The terms of use offline provider also serves as the online provider
        TermsOfUseOfflineValueProvider termsOfUseValueProvider = new TermsOfUseOfflineValueProvider(applicationContext, "terms_of_use", "Terms_of_use_");
        termsOfUseProvider = new TTPrivacyProviderBuilder(applicationContext,"com.example.app", termsOfUseValueProvider)
                .onlineProvider(termsOfUseValueProvider)
                .storage(new ConsentStorage(applicationContext))
                .build();

        TBSOOfflineValueProvider tbsoOfflineValueProvider = new TBSOOfflineValueProvider(applicationContext, "tbso_terms", "tbso_terms_");
        tbsoTermsProvider = new TTActivityProviderBuilder(applicationContext, "1874", tbsoOfflineValueProvider)
                .onlineProvider(new TBSOOnlineValueProvider("1874"))
                .storage(new ConsentStorage(applicationContext))
                .build();

        ImprintOfflineValueProvider imprintOfflineValueProvider = new ImprintOfflineValueProvider(applicationContext, "imprint", "imprint_");
        // The imprint is built from its offline provider alone, with no online provider or storage
        // call.
        imprintProvider = new TTImprintProviderBuilder(applicationContext, imprintOfflineValueProvider).build();

        PushOfflineValueProvider pushOfflineValueProvider = new PushOfflineValueProvider(applicationContext, "push_terms", "push_terms_");
        pushTermsProvider = new TTActivityProviderBuilder(applicationContext, "1940", pushOfflineValueProvider)
                .onlineProvider(new PushOnlineValueProvider("1940"))
                .build();

        UsageStatisticsOfflineValueProvider usageStatisticsOfflineValueProvider = new UsageStatisticsOfflineValueProvider(applicationContext, "analytics", "analytics_");
        usageStatisticsProvider = new TTActivityProviderBuilder(applicationContext, ConsentConstants.USAGE_STATISTICS_ID, usageStatisticsOfflineValueProvider)
                .onlineProvider(new UsageStatisticsOnlineValueProvider("3386"))
                .storage(new ConsentStorage(applicationContext))
                .build();

    }

    @Override
    public TTImprintProvider getImprintProvider() {
        return imprintProvider;
    }

    @Override
    public void presentPrivacyPolicyIfNeeded(final ConsentDisplayListener displayListener, final String accountEmail) {
        new PrivacyPolicyDisplayTask(this, accountEmail, displayListener).execute();
    }

    @Override
    public void presentTermsOfUseIfNeeded(final ConsentDisplayListener displayListener, final String accountEmail) {
        new TermsOfUseDisplayTask(this, accountEmail, displayListener).execute();
    }

    @Override
    public void presentUsageStatisticsIfNeeded(final ConsentDisplayListener displayListener, final String accountEmail) {
        // Usage statistics and the country selector share ConsentDisplayTask and differ only in
        // the last argument: 1 here, 0 below.
        new ConsentDisplayTask(this, accountEmail, displayListener, 1).execute();
    }

    @Override
    public void presentCountrySelectorIfNeeded(final ConsentDisplayListener displayListener, final String cookieTracker) {
        // The cookie tracker goes where the other present methods pass an account email.
        new ConsentDisplayTask(this, cookieTracker, displayListener, 0).execute();
    }

    @Override
    public List<Country> getAvailableCountries() {

        // The cached list is built on the first call only. Later calls return it without
        // re-reading the file or the documents.
        if (availableCountries == null) {
            if (privacyProvider != null) {
                if (countries == null) {
                    // The file is parsed only while countries is still null, so a successful parse
                    // is reused by any later rebuild.
                    JSONArray supportedCountriesArray = FileManagerUtil.jsonArrayFromFile(context, "supported_countries.json");
                    if (supportedCountriesArray != null) {
                        countries = Assembler.countryListFromJsonArray(context, supportedCountriesArray);
                    }
                }

                List<? extends Country> supportedCountries = countries;
                // Fetch the available documents on a background thread and wait for them
                final CountDownLatch latch = new CountDownLatch(1);
                final ArrayList<MetaDocument> portals = new ArrayList<>();
                // The runnable gets this service, the list to fill, the latch and the value 1.
                // This thread reads portals only after the wait below.
                UiTaskRunnable countryRunnable = new UiTaskRunnable(this, portals, latch, 1);
                Thread countryListThread = new Thread(countryRunnable);
                countryListThread.start();
                try {
                    // Blocks the calling thread until the latch reaches zero. An interrupt ends
                    // the wait early, and the loop then uses whatever portals holds at that point.
                    latch.await();

                } catch (InterruptedException ignored) {
                }

                // Keyed by country code, so several documents for one country give a single entry.
                // Example: documents for DE/de, DE/en and AT/de with supported codes "de" and "at"
                // give two entries. The match upper-cases the country code and compares it
                // case-sensitively, so code "de" matches a document country "DE" but not "de".
                HashMap<String, Country> state = new HashMap<>();
                for (MetaDocument next : portals) {
                    for (Country country : supportedCountries) {
                        String firstItem = country.getCode().toUpperCase();
                        if (firstItem.equals(next.getCountry())) {
                            state.put(country.getCode(), country);
                            break;
                        }
                    }
                }

                // The order follows HashMap iteration, not the order of the JSON file.
                availableCountries = new ArrayList<>(state.values());
            }
        }

        return availableCountries;
    }

    @Override
    public Country getSelectedCountry() {
        // Resolves the code stored in local storage against the available countries.
        return getSelectedCountry(localStorage.getSelectedCountryCode());
    }

    @Override
    public Country getSelectedCountry(final String countryCode) {
        // A null code returns null without triggering the country load.
        if (countryCode == null) {
            return null;
        }

        Country selectedCountry = null;

        // Can trigger the blocking load on the first call. Codes must match exactly, including
        // case.
        List<Country> availableCountries = getAvailableCountries();
        for (Country next : availableCountries) {
            if (countryCode.equals(next.getCode())) {
                selectedCountry = next;
                break;
            }
        }

        return selectedCountry;
    }

    @Override
    public TTPrivacyProvider getPrivacyProvider() {
        return privacyProvider;
    }

    @Override
    public TTPrivacyProvider getTermsOfUseProvider() {
        return termsOfUseProvider;
    }

    @Override
    public TTActivityProvider getTbsoTermsProvider() {
        return tbsoTermsProvider;
    }

    @Override
    public TTActivityProvider getPushTermsProvider() {
        return pushTermsProvider;
    }

    @Override
    public TTActivityProvider getUsageStatisticsProvider() {
        return usageStatisticsProvider;
    }

    @Override
    public Model getMetaDocumentForCurrentLocale(final TTBaseProvider baseProvider, final String cookieTracker) {
        List<? extends Model> documents = baseProvider.getAvailableDocuments();
        // The default model is parsed from a string resource on every call. It is returned only
        // when the provider has no documents.
        Model model = new DocumentAssembler().modelFromJSON(context.getString(R.string.default_privacy_meta_document));
        if (documents == null || documents.isEmpty()) {
            return model;
        }

        // The cookie tracker is resolved as a country code here.
        Country selectedCountry = getSelectedCountry(cookieTracker);
        // With no selected country, both strings are empty, so the first two lookups match only
        // documents whose country is empty.
        String country = selectedCountry != null ? selectedCountry.getCode() : "";
        String language = selectedCountry != null ? selectedCountry.getLanguage() : "";

        // The first try uses the full device tag, for example "de-AT" for an Austrian German
        // locale. That matches a document with country AT and language "de-at", ignoring case.
        String languageTag = ConsentConstants.getLanguageTag();
        model = findModelByCountryAndLanguage(documents, country, languageTag);
        if (model != null) {
            return model;
        }

        model = findModelByCountryAndLanguage(documents, country, language);
        if (model != null) {
            return model;
        }

        // When the selected country has no document in its language, the same language is tried
        // for DE and then for US.
        model = findModelByCountryAndLanguage(documents, "DE", language);
        if (model != null) {
            return model;
        }

        model = findModelByCountryAndLanguage(documents, "US", language);
        if (model != null) {
            return model;
        }

        String defaultLanguageCode = ConsentConstants.getDefaultLanguageCode(context);
        // The default language code is matched against any country. The first document in list
        // order wins.
        for(Model document : documents) {
            if(document.getLanguage().equalsIgnoreCase(defaultLanguageCode)) {
                return document;
            }
        }

        // This is the last resort. The list is non-empty here because of the earlier check.
        return documents.get(0);
    }

    /**
     * Returns the first document in list order whose country and language both equal the
     * arguments, ignoring case, or null. The arguments and each document's country and language
     * must be non-null, because equalsIgnoreCase is called on them.
     */
    public static Model findModelByCountryAndLanguage(final List<? extends Model> documents, final String country, final String language) {
        Model model = null;
        if (!documents.isEmpty()) {
            for (Model document : documents) {
                boolean isCountryAvailable = document.getCountry().equalsIgnoreCase(country) && document.getLanguage().equalsIgnoreCase(language);
                // Nynorsk falls back to Bokmål documents of the same country
                if (isCountryAvailable || (language.equalsIgnoreCase("nn-no") && document.getCountry().equalsIgnoreCase(country) && document.getLanguage().equalsIgnoreCase("nb-no"))) {
                    model = document;
                    break;
                }
            }
        }

        return model;
    }
}
