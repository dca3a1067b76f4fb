/*
 * Loads data off the UI thread through a ConsentService and hands it to a fragment on the UI
 * thread. Mode 0 loads the list of available countries for a CountrySelectorController, and any
 * other mode loads the imprint meta document for an ImprintController. doInBackground returns a
 * plain Object and onPostExecute casts it back by the same mode, so mode, controller class and
 * result type must match.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.Fragment;
import android.os.AsyncTask;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.fragment.ImprintController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.tt.privacypolicy.core.Model;


import java.util.ArrayList;
import java.util.List;

/**
 * Loads the available countries for a {@link CountrySelectorController} (mode 0)
 * or the imprint document for an {@link ImprintController} (any other mode).
 */
public final class CountryImprintLoadTask extends AsyncTask<Void, Void, Object> {

    public final Fragment controller;
    public final ConsentService service;
    /**
     * Chooses both the fetch and the delivery. A controller of the wrong class for the mode throws
     * ClassCastException when it is cast.
     */
    public final int mode;

    /**
     * Create a new instance of this task.
     *
     * @param argController the controller which receives the result of this task
     * @param argService    the consent service for the execution
     * @param argMode       0 to load the countries, otherwise the imprint document
     */
    public CountryImprintLoadTask(final Fragment argController, final ConsentService argService, int
            argMode) {
        mode = argMode;
        controller = argController;
        service = argService;
    }

    @Override
    public Object doInBackground(final Void... voids) {
        switch (mode) {
            case 0:
                return service.getAvailableCountries();

            case 1:
            default:
                final ImprintController imprintController = (ImprintController) controller;
                // The country code comes from the controller's selectedCountry, so that must be
                // set before the task runs.
                return service.getMetaDocumentForCurrentLocale(imprintController.imprintProvider,
                        imprintController.selectedCountry.getCode());
        }
    }

    @Override
    public void onPostExecute(final Object data) {
        switch (mode) {
            case 0:
                super.onPostExecute(data);
                CountrySelectorController countrySelectorController =
                        (CountrySelectorController) controller;

                final List<Country> countryList = (List<Country>) data;

                // The stored selection is applied only while the fragment is attached to an
                // activity. The country list below is set in either case.
                if (countrySelectorController.getActivity() != null) {
                    final Country selectedCountry = service.getSelectedCountry();

                    if (selectedCountry != null) {
                        countrySelectorController
                                .countrySelector.setSelectedCountry(selectedCountry);
                    }
                }

                // The countries are copied into a new ArrayList, so the selector holds its own
                // list rather than the one the service returned.
                final List<Country> localCountryList = new ArrayList<>();
                localCountryList.addAll(countryList);

                countrySelectorController.countrySelector.setCountries(localCountryList);
                break;

            case 1:
            default:
                final Model metaDocument = (Model) data;
                ImprintController imprintController = (ImprintController) controller;
                // The view is loaded with the country and language of the returned document, not
                // with the controller's selected country.
                imprintController.imprintView.loadDocument(
                        imprintController.imprintProvider,
                        metaDocument.getCountry(),
                        metaDocument.getLanguage());
                break;
        }
    }
}
