package com.bosch.de.tt.heathub.provider.tbso;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.LocalCountryCodeReplacerValueProvider;

/**
 * Uses the parent's country- and language-named files and country-code replacement unchanged.
 */
public class TBSOOfflineValueProvider extends LocalCountryCodeReplacerValueProvider {

    public TBSOOfflineValueProvider(Context context, String assetsFolderName, String fileName) {
        super(context, assetsFolderName, fileName);
    }
}
