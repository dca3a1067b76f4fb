package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.ImprintDocument;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

import privacy.ui.PolicyView;

@SuppressWarnings("unused")
public class TTImprintComponent extends PolicyView {
    /**
     * @param context The current context.
     */
    public TTImprintComponent(Context context) {
        super(context);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     */
    public TTImprintComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     */
    public TTImprintComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Narrows the base view's document to ImprintDocument. It is null before a load and throws
     * ClassCastException for another type.
     */
    @Override
    public ImprintDocument getDocument() {
        return (ImprintDocument) super.getDocument();
    }

    /**
     * Forwards unchanged to the base view, so the load runs with no completion callback.
     */
    @Override
    public void loadDocument(
            TTBaseProvider provider,
            String language,
            String country) {
        super.loadDocument(provider, language, country);
    }

    /**
     * Takes the activity component's callback type. ImprintLoadListenerAdapter hands the loaded
     * model to it as an ActivityDocument, and the listener must be non-null because the adapter
     * calls it unchecked.
     */
    @SuppressWarnings("")
    public void loadDocument(
            TTBaseProvider provider,
            String language,
            String country,
            final TTActivityComponent.OnLoadFinishedListener listener) {
        // adapt the activity listener to a general component listener
        super.loadDocument(provider, language, country,
                new ImprintLoadListenerAdapter(listener));
    }

    /**
     * The callback used when loading the document is finished.
     */
    public interface OnLoadFinishedListener {
        /**
         * This method will be called when the document is available.
         *
         * @param document
         *         The loaded document.
         */
        void onLoadFinished(Document document);
    }
}
