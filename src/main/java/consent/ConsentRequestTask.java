/*
 * A Runnable meant for a background thread: it looks up the TBSO meta document for the stored
 * country through ConsentService. It then posts a MultiTaskRunnable to the controller's UI thread,
 * carrying that document, the provider and the callback. The acceptance check and the screen
 * itself are left to that runnable.
 */
package consent;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.LocalStorageService;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;

import app.tasks.MultiTaskRunnable;

/**
 * Finds the TBSO terms for the selected country, off the UI thread; the UI thread then opens the
 * consent screen when they aren't accepted yet (MultiTaskRunnable's consent branch).
 */
public final class ConsentRequestTask implements Runnable {
    private static final int CONSENT_KIND = 10;

    public final TBSOController controller;
    public final ConsentService consentService;
    public final TTActivityProvider provider;
    public final LocalStorageService localStorageService;
    public final Callback callback;

    public ConsentRequestTask(TBSOController controller, ConsentService consentService, TTActivityProvider provider,
            LocalStorageService localStorageService, Callback callback) {
        this.controller = controller;
        this.consentService = consentService;
        this.provider = provider;
        this.localStorageService = localStorageService;
        this.callback = callback;
    }

    @Override
    public void run() {
        Model document = consentService.getMetaDocumentForCurrentLocale(provider,
                localStorageService.getSelectedCountryCode());
        // Any result that is not a MetaActivityDocument, null included, is passed on as null, so
        // the runnable receives either a usable activity document or nothing.
        controller.runOnUiThread(new MultiTaskRunnable(controller,
                document instanceof MetaActivityDocument ? document : null, provider, callback, CONSENT_KIND));
    }
}
