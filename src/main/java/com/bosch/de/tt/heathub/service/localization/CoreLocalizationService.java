/*
 * Resolves string resources for a country. It prefers the requested language combined with the
 * country code, then the country's default language, then the app's current locale. getString
 * picks a Locale, and isLocaleApplicable tests each candidate by comparing the string under that
 * locale with the string under the current default locale. The chosen locale is applied through a
 * copied Configuration on the application context held in appContext.
 */
package com.bosch.de.tt.heathub.service.localization;

import android.content.Context;
import android.content.res.Configuration;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.service.LocalizationService;

import java.util.Locale;

/**
 * Core implementation for LocalizationService
 *
 */
public class CoreLocalizationService implements LocalizationService {

    public final Context appContext;

    public CoreLocalizationService(final Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public String getString(final int resourceId, final Country country) {
        return this.getString(resourceId, Locale.getDefault().getLanguage(), country);
    }

    @Override
    public String getString(final int resourceId, String language, final Country country) {

        // The language is lower-cased and "nn" is mapped to "no", so "NN" and "nn" both become
        // "no" before the locale and the tag such as "no-NO" are built.
        language = language.toLowerCase();
        if ("nn".equals(language)) {
            language = "no";
        }
        final String countryCode = country.getCode().toUpperCase();

        final String combinedLanguage = language + "-" + countryCode;
        Locale loc = new Locale(language, countryCode);

        // The fallback runs when the country does not list the combined tag, or when the requested
        // locale only repeats the current text under another language. The fallback needs
        // country.getLanguage() in "xx-YY" form, since index 1 of the split throws otherwise.
        if (!country.getSupportedLanguages().contains(combinedLanguage) || !this.isLocaleApplicable(resourceId, loc)) {

            // First: use the default language of the country
            String defaultLanguage = country.getLanguage().split("-")[0].toLowerCase();
            if ("nn".equals(defaultLanguage)) {
                defaultLanguage = "no";
            }
            final String defaultRegion = country.getLanguage().split("-")[1].toUpperCase();
            loc = new Locale(defaultLanguage, defaultRegion);
            // The second check rebuilds the same locale from country.getLanguage(), and loc
            // becomes null only if that check also fails.
            if (!this.isLocaleApplicable(resourceId, loc)) {

                // Second: retry with the default language of the country
                defaultLanguage = country.getLanguage().split("-")[0].toLowerCase();
                if ("nn".equals(defaultLanguage)) {
                    defaultLanguage = "no";
                }
                final String region = country.getLanguage().split("-")[1].toUpperCase();
                loc = new Locale(defaultLanguage, region);
                if (!this.isLocaleApplicable(resourceId, loc)) {

                    // Third: no applicable locale, fall back to the current one
                    loc = null;
                }
            }
        }
        final Context context = this.appContext;

        String result = null;

        // A null loc means no candidate passed, so the string comes from the context's current
        // configuration.
        if (loc == null) {
            result = context.getString(resourceId);
        } else {
            if (this.isLocaleApplicable(resourceId, loc)) {
                Configuration config = context.getResources().getConfiguration();
                config = new Configuration(config); // NEED TO DO A COPY OF THE CONFIGURATION SINCE THE CURRENT LOCALE IS
                // CHANGED TOO!
                config.setLocale(loc);
                result = context.createConfigurationContext(config).getResources().getString(resourceId);
            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * Returns true when loc matches the default locale in both language and country. Otherwise it
     * loads the string under both locales, and equal strings with different languages count as a
     * resource fallback, which gives false. Example: with default en-US and loc de-DE both
     * yielding the English text, the result is false. With loc en-GB and equal text it stays true,
     * because the language matches.
     */
    public final boolean isLocaleApplicable(final int resourceId, final Locale loc) {
        boolean isLocaleUsedAsFallback = false;

        final Locale currentLocale = Locale.getDefault();
        if (!(currentLocale.getLanguage().equals(loc.getLanguage()) && currentLocale.getCountry()
                .equals(loc.getCountry()))) {
            final Context context = this.appContext;

            final String currentLocalizedString = context.getString(resourceId);
            final Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(loc);
            final String localizedString = context.createConfigurationContext(config).getResources()
                    .getString(resourceId);
            isLocaleUsedAsFallback = currentLocalizedString.equals(localizedString);
            isLocaleUsedAsFallback = isLocaleUsedAsFallback
                    && !(currentLocalizedString.equals(localizedString)
                            && currentLocale.getLanguage().equals(loc.getLanguage()));

        }
        return !isLocaleUsedAsFallback;
    }

}
