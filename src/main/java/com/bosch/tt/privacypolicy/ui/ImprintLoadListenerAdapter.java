package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Adapts the activity specific callback passed for imprint loads to the generic
 * callback method.
 */
public final class ImprintLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {

    public final TTActivityComponent.OnLoadFinishedListener listener;

    /**
     * @param listener The user provided {@link TTActivityComponent} specific implementation of
     *                 {@link TTActivityComponent.OnLoadFinishedListener}.
     */
    public ImprintLoadListenerAdapter(final TTActivityComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(final TextModel textModel) {
        // Passes the imprint load result as an ActivityDocument. It throws ClassCastException if
        // the model is not one, and NullPointerException for a null listener.
        listener.onLoadFinished((ActivityDocument) textModel);
    }
}
