/*
 * An AsyncTask that checks off the UI thread whether the current-locale document of provider() has
 * been accepted. If it has not, it opens ConsentActivity with the country code and the layout from
 * consentLayout(). Subclasses override provider() and consentLayout() to reuse this flow for
 * another document.
 */
package consenttasks;

import android.content.Intent;
import android.os.AsyncTask;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.info.ConsentActivity;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.consent.GDPRConsentService;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

/**
 * Shows the privacy policy of the country for consent when its document for the current locale
 * has not been accepted, and tells the listener whether it did.
 */
public class PrivacyPolicyDisplayTask extends AsyncTask<Void, Void, Boolean> {
    public final GDPRConsentService service;
    public final String countryCode;
    public final ConsentDisplayListener listener;

    public PrivacyPolicyDisplayTask(GDPRConsentService service, String countryCode, ConsentDisplayListener listener) {
        this.service = service;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    /**
     * Called twice in doInBackground: once for the lookup and once for the acceptance check.
     */
    public TTPrivacyProvider provider() {
        return service.getPrivacyProvider();
    }

    public int consentLayout() {
        return R.layout.consent_privacy_policy;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Model document = service.getMetaDocumentForCurrentLocale(provider(), countryCode);
        // A null document gives false, so nothing is shown when no document exists for the locale;
        // acceptance is keyed by the document's id.
        return document != null && !provider().isAccepted(document.getId());
    }

    @Override
    protected void onPostExecute(Boolean display) {
        if (display) {
            Intent intent = new Intent(service.context, ConsentActivity.class);
            intent.putExtra(ConsentActivity.COUNTRY_CODE, countryCode);
            intent.putExtra(ConsentActivity.CONSENT_LAYOUT_RES_EXTRA_KEY, consentLayout());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.context.startActivity(intent);
        }
        // The listener is told on both branches, after any activity has been started.
        listener.onConsentDisplay(display);
    }
}
