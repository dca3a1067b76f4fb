package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Adapts the reference to the activity specific callback to the generic callback method.
 */
public final class ActivityLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    public final TTActivityComponent.OnLoadFinishedListener listener;

    /**
     * @param listener The user provided {@link TTActivityComponent} specific implementation of
     *                 {@link TTActivityComponent.OnLoadFinishedListener}.
     */
    public ActivityLoadListenerAdapter(final TTActivityComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(final TextModel textModel) {
        // Throws NullPointerException for a null listener and ClassCastException if the loaded
        // model is not an ActivityDocument.
        listener.onLoadFinished((ActivityDocument) textModel);
    }
}
