/*
 * Declares the callback through which document components report the outcome of loading a
 * document.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * The generic side of the document components.
 */
public interface TTComponent {

    /**
     * Told the loaded document, or null when no source had one.
     */
    interface OnLoadFinishedListener {
        void onLoadFinished(TextModel textModel);
    }
}
