/*
 * Fragment that lets the user pick a country and restarts login for that choice. onAttach sets the
 * screen header when the host is an EvlaZoController. onCreateView wires the CountrySelector to
 * this fragment as its listener and starts CountryImprintLoadTask with the consent service.
 * onCountrySelected compares the pick with the stored country before acting.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.ui.CountrySelector;


public class CountrySelectorController extends Fragment implements CountrySelector.CountrySelectedListener {

    public CountrySelector countrySelector;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The header is set only when the host is a EvlaZoController; any other host keeps its
        // own header.
        if (context instanceof EvlaZoController) {
            final EvlaZoController evlaZoController = (EvlaZoController) context;
            evlaZoController.setHeader(getString(R.string.country_info), R.drawable.info_sm);
        }
    }

    @Override
    public void onCountrySelected(final CountrySelector countrySelector, final Country country) {
        // Nothing happens once the fragment has no activity, because login needs one to start
        // from.
        if (getActivity() != null) {
                final String selectedCountryCode = ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode();
                // Login restarts only when no country is stored or the pick differs from the
                // stored one. For example, with DE stored, picking DE does nothing and picking FR
                // calls loginProxy with FR.
                if (selectedCountryCode == null || !selectedCountryCode.equals(country.getCode())) {
                    LoginUtils.loginProxy(getActivity(), country.getCode());
                }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View countrySelectorView = inflater.inflate(R.layout.fragment_country_selector, null);
        countrySelector = countrySelectorView.findViewById(R.id.country_selector);
        // The listener is registered on the selector before the load task is started.
        countrySelector.setCountrySelectedListener(this);
        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        new CountryImprintLoadTask(this, consentService, 0).execute();
        return countrySelectorView;
    }
}
