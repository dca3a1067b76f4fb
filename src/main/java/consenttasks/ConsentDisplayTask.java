/*
 * An AsyncTask that decides off the UI thread whether a consent screen is needed and, back on the
 * UI thread, starts that screen from the service's context before telling the listener. Any kind
 * other than 0 takes the usage statistics check.
 */
package consenttasks;

import android.content.Intent;
import android.os.AsyncTask;

import com.bosch.de.tt.heathub.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.consent.GDPRConsentService;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.Model;

/**
 * Kind 0 shows the country selector when the given country is not one of the available countries
 * and there is more than one to choose from. Kind 1 shows the usage statistics consent when its
 * document for the current locale has not been accepted. The listener is told whether a screen was
 * shown.
 */
public class ConsentDisplayTask extends AsyncTask<Void, Void, Boolean> {
    public final GDPRConsentService service;
    public final String countryCode;
    public final ConsentDisplayListener listener;
    public final int kind;

    public ConsentDisplayTask(GDPRConsentService service, String countryCode, ConsentDisplayListener listener, int kind) {
        this.service = service;
        this.countryCode = countryCode;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (kind == 0) {
            // Example: an unknown country with three available countries gives true; with only one
            // available country nothing is shown, since there is no choice to make.
            return service.getSelectedCountry(countryCode) == null && service.getAvailableCountries().size() > 1;
        }
        Model document = service.getMetaDocumentForCurrentLocale(service.getUsageStatisticsProvider(), countryCode);
        // A missing document, or one that is not a MetaActivityDocument, gives false; acceptance
        // is looked up by the document's unique id.
        return document instanceof MetaActivityDocument && !service.getUsageStatisticsProvider()
                .isAccepted(((MetaActivityDocument) document).getUniqueId());
    }

    @Override
    protected void onPostExecute(Boolean display) {
        if (display) {
            Intent intent = new Intent(service.context,
                    kind == 0 ? CountrySelectorActivity.class : UsageStatisticsActivity.class);
            intent.putExtra(UsageStatisticsActivity.COUNTRY_CODE, countryCode);
            // The service's context need not be an activity, and starting an activity from such a
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.context.startActivity(intent);
        }
        listener.onConsentDisplay(display);
    }
}
