package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Adapts the reference to the privacy policy specific callback to the generic
 * callback method.
 */
public final class PrivacyLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    public final TTPrivacyComponent.OnLoadFinishedListener listener;

    /**
     * @param listener The user provided {@link TTPrivacyComponent} specific implementation of
     *                 {@link TTPrivacyComponent.OnLoadFinishedListener}.
     */
    public PrivacyLoadListenerAdapter(final TTPrivacyComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(final TextModel textModel) {
        // Throws NullPointerException for a null listener and ClassCastException if the loaded
        // model is not a Document.
        listener.onLoadFinished((Document) textModel);
    }
}
