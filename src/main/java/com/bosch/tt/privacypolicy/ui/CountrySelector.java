package com.bosch.tt.privacypolicy.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

import privacy.ui.CountryAdapter;

import java.util.List;

/**
 * This component asynchronously loads the list of available countries and shows it in a list.
 */
@SuppressWarnings({"unused"})
public class CountrySelector extends LinearLayout {
    // The only child from initLayout, so it sits at index 0 until CountryListLoader inserts its
    // progress bar in front of it.
    private ListView countryList;
    // Package-visible so CountryClickListener can look up the clicked item. It stays null until
    // the first setCountries call.
    CountryAdapter adapter;
    // Only stored here; nothing in this class updates the list when it changes.
    public Country selectedCountry;

    /**
     * @param context The current context.
     */
    public CountrySelector(Context context) {
        this(context, null);
    }

    //initialize the layout used in this view
    private void initLayout(Context context) {
        // Every constructor path must end here, since the other methods dereference countryList
        // without a null check.
        setGravity(Gravity.CENTER);
        countryList = new ListView(context);
        countryList.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT));
        // Added at index 0. CountryListLoader relies on this when it removes index 0 after
        // loading.
        addView(countryList);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     */
    public CountrySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     */
    public CountrySelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     * @param defStyleRes The default styleRef to apply to this view.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountrySelector(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Cannot chain to the three-argument constructor because the style resource must reach
        // super, so it calls initLayout itself.
        super(context, attrs, defStyle, defStyleRes);
        initLayout(context);
    }

    /**
     * This method loads the countries using the given communication provider and
     * assigns a callback function to notify about the country selection.
     *
     * @param provider The communication provider used to load the countries.
     * @param langList The list passed to the provider when loading the available countries.
     * @param countryToBeSelected The country to store as the selected one (can be null).
     * @param listener A listener which is usually a reference to the host activity, which is
     *                 then getting the 'country selected' callback.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadCountries(
            TTPrivacyProvider provider,
            List<Country> langList,
            Country countryToBeSelected,
            CountrySelectedListener listener) {
        // Attached before loading starts, so the listener is in place once the list appears.
        setCountrySelectedListener(listener);
        setSelectedCountry(countryToBeSelected);
        // AsyncTask requires execute on the UI thread. The loader holds this view until it
        // completes, which is what the lint suppression above covers.
        new CountryListLoader(this, provider, langList).execute();
    }

    /**
     * This method creates a {@link privacy.ui.CountryAdapter} with the specified country
     * list and connects it to the {@link ListView}.
     *
     * @param countries A list of available countries.
     */
    public void setCountries(List<Country> countries) {
        // Replaces any earlier adapter. The click listener reads this field at click time, so
        // positions always resolve against the latest list.
        adapter = new CountryAdapter(this, getContext(), countries);
        countryList.setAdapter(adapter);
    }

    /**
     * This method attaches a click listener to the country list.
     *
     * @param listener a listener to call when the user clicks on a country.
     */
    public void setCountrySelectedListener(CountrySelectedListener listener) {
        // Replaces any earlier click listener. With a null listener, clicks are ignored.
        countryList.setOnItemClickListener(new CountryClickListener(this, listener));
    }

    /**
     * This sets the selected country in the field {@link #selectedCountry}.
     *
     * @param country The selected country or null if no country is currently selected.
     */
    public void setSelectedCountry(Country country) {
        selectedCountry = country;
    }

    /**
     * The callback to notify about the country selection.
     */
    public interface CountrySelectedListener {
        void onCountrySelected(CountrySelector countrySelector, Country country);
    }
}
