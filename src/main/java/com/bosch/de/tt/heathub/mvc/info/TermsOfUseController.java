/*
 * Sets up the shared consent screen for the terms of use. The terms-of-use provider is set before
 * the ConsentController view is created. The checkbox then gets the localized age confirmation
 * text, and an EvlaZoController host gets the localized terms title with its icon.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalizationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;


/**
 *  fragment controller for terms of use screen.
 */
public class TermsOfUseController extends ConsentController {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before super.onCreateView, so the provider is in place while the superclass builds
        // its view.
        setProvider(ServiceFactory.getInstance().getConsentService().getTermsOfUseProvider());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        final LocalizationService localizationService =
                ServiceFactory.getInstance().getLocalizationService();
        final ConsentService consentService =
                ServiceFactory.getInstance().getConsentService();
        // The country for both texts is looked up from the inherited countryCode.
        final Country selectedCountry = consentService.getSelectedCountry(countryCode);

        // localize checkbox text
        setCheckBoxText(localizationService.getString(R.string.label_ageConfirm,
                selectedCountry));

        // set title in header
        if (activity instanceof EvlaZoController) {
            // Unlike the privacy policy header, this title is the localized text alone, with no
            // app title suffix.
            final String title = localizationService.getString(R.string.toolbar_title_termsOfUse,
                    selectedCountry);
            // The header is set only when the host is a EvlaZoController. Other hosts get the
            // localized checkbox only.
            final EvlaZoController evlaZoController = (EvlaZoController) activity;
            evlaZoController.setHeader(title, R.drawable.m_icon_header_terms_of_use);
        }
    }
}
