package com.bosch.tt.privacypolicy.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.ui.CountrySelector.CountrySelectedListener;

/**
 * Forwards clicks on the country list to the {@link CountrySelectedListener}.
 */
public final class CountryClickListener implements AdapterView.OnItemClickListener {
    public final CountrySelectedListener listener;
    public final CountrySelector selector;

    /**
     * @param selector The {@link CountrySelector} to handle.
     * @param listener The {@link CountrySelectedListener} to call after click.
     */
    @SuppressWarnings("WeakerAccess")
    public CountryClickListener(final CountrySelector selector, final CountrySelectedListener listener) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        // With no listener, clicks do nothing and the adapter is not read.
        if (listener != null) {
            // Reads selector.adapter at click time, so the position maps into the list from the
            // latest setCountries call.
            final Country country = (Country) selector.adapter.getItem(position);
            listener.onCountrySelected(selector, country);
        }
    }
}
