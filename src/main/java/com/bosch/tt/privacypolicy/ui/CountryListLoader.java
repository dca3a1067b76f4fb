/*
 * Shows a loading indicator in a CountrySelector, fetches the available countries off the main
 * thread, then swaps the indicator for the country list. The AsyncTask call order matters:
 * onPreExecute adds a progress bar at index 0, doInBackground asks the provider for countries, and
 * onPostExecute removes index 0 before handing the result to the selector.
 */
package com.bosch.tt.privacypolicy.ui;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

import java.util.List;

/**
 * Loads the list of available countries in the background and shows this list when it is
 * available.
 */
public final class CountryListLoader extends AsyncTask<Void, Void, List<Country>> {
    public final CountrySelector selector;
    public final TTPrivacyProvider provider;
    public final List<Country> languages;

    public CountryListLoader(final CountrySelector selector,
            final TTPrivacyProvider provider,
            final List<Country> languages) {
        super();
        this.selector = selector;
        this.provider = provider;
        this.languages = languages;
    }

    @Override
    public final List<Country> doInBackground(final Void... params) {
        // Runs on the background thread; the language list given at construction is passed to the
        // provider as is.
        return provider.getAvailableCountries(languages);
    }

    @Override
    public final void onPostExecute(final List<Country> lst) {
        // The removal below takes whatever child sits at index 0, which is the progress bar only
        // as long as nothing else was inserted there while loading.
        super.onPostExecute(lst);
        // Remove loading indicator from layout:
        selector.removeViewAt(0);
        selector.setCountries(lst);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        final ProgressBar pgbLoading = new ProgressBar(selector.getContext());
        pgbLoading.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        pgbLoading.setIndeterminate(true);
        // Index 0 puts the bar above the list view that CountrySelector added in its own layout
        // setup.
        selector.addView(pgbLoading, 0);
    }
}
