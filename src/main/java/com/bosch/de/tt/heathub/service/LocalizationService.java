/*
 * Two lookups of a resource string for a country, one with an explicit language.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.tt.privacypolicy.core.Country;

/**
 * Texts in the language of a chosen country.
 */
public interface LocalizationService {

    String getString(int resourceId, Country country);

    String getString(int resourceId, String language, Country country);
}
