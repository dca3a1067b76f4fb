/*
 * Shows the imprint for the country chosen in the consent service. onCreateView inflates the
 * layout, reads the selected country and the imprint provider from the service, and gives the
 * imprint component a style sheet for white text. It then starts a CountryImprintLoadTask with
 * this fragment, the service and 1.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.info.CountryImprintLoadTask;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.ui.TTImprintComponent;


/**
 * Fragment containing imprint controller.
 */
public class ImprintController extends Fragment {

    public TTImprintComponent imprintView;
    public Country selectedCountry;
    public TTImprintProvider imprintProvider;

    /**
     * Silences the lint warning about a task holding this fragment, for the load task started
     * below.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_imprint, container, false);
        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        selectedCountry = consentService.getSelectedCountry();
        imprintView = (TTImprintComponent) rootView.findViewById(R.id.tt_ui_imprint_view);

        final String customCSS =
                "body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} " +
                        "h2 {font-size: 14;} h3 {font-size: 14;}" +
                        " a {color:#2e9Fe9;}";

        imprintView.setCustomCSS(customCSS);

        imprintProvider = consentService.getImprintProvider();

        // Started last, so the fields the task can reach through this fragment are already filled.
        new CountryImprintLoadTask(this, consentService, 1).execute();
        return rootView;
    }
}
