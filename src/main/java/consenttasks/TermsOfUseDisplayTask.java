/*
 * Reuses the privacy policy flow by overriding its two hooks: the terms-of-use provider supplies
 * the document and the acceptance state, and the terms layout is passed to ConsentActivity.
 */
package consenttasks;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.consent.GDPRConsentService;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

/**
 * Shows the terms of use for consent in the same way as the privacy policy.
 */
public class TermsOfUseDisplayTask extends PrivacyPolicyDisplayTask {

    public TermsOfUseDisplayTask(GDPRConsentService service, String countryCode, ConsentDisplayListener listener) {
        super(service, countryCode, listener);
    }

    @Override
    public TTPrivacyProvider provider() {
        // Serves both the document lookup and the acceptance check.
        return service.getTermsOfUseProvider();
    }

    @Override
    public int consentLayout() {
        return R.layout.consent_terms_of_use;
    }
}
