package com.bosch.de.tt.heathub.mvc.info;

import android.os.AsyncTask;

import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.Model;

/**
 * An {@link AsyncTask} for use by the {@link ConsentController} class.
 */
public final class DocumentLoadTask extends AsyncTask<Void, Void, Model> {

    /**
     * The controller is read on both threads: privacyProvider and countryCode in the background,
     * privacyComponent on the UI thread.
     */
    public final ConsentController controller;

    /**
     * Create a new instance of this task.
     * @param argController controller which should receive the document
     */
    public DocumentLoadTask(final ConsentController argController) {
        this.controller = argController;
    }

    @Override
    public Model doInBackground(final Void... voids) {
        // This runs off the UI thread, so the service call may block.
        final ConsentService service = ServiceFactory.getInstance().getConsentService();
        return service.getMetaDocumentForCurrentLocale(
                controller.privacyProvider, controller.countryCode);
    }

    @Override
    public void onPostExecute(final Model model) {
        // This runs on the UI thread. The document is loaded with the country and language of the
        // returned model, not the requested countryCode.
        super.onPostExecute(model);

        // load the metadata document returned from the doInBackground method into the privacy view
        controller.privacyComponent.loadDocument(controller.privacyProvider, model.getCountry(),
                model.getLanguage(), controller);
    }
}
