package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

import privacy.ui.PolicyView;

/**
 * This is the component used on the client side to display the privacy policy.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TTPrivacyComponent extends PolicyView {

    /**
     * @param context The current context.
     */
    public TTPrivacyComponent(Context context) {
        super(context);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     * @param defStyleRes The default styleRef to apply to this view.
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // Narrows the base view's document to Document. It is null before a load and throws
    // ClassCastException for another type.
    @Override
    public Document getDocument() {
        return (Document) super.getDocument();
    }

    /**
     * Loads a document from a given base communication provider.
     *
     * <p>
     *     Note, that this method loads the document in a background thread,
     *     so the document might not be immediately available when invoking this method. It is
     *     strongly recommended to provide an implementation of the {@link OnLoadFinishedListener}
     *     to this method, so the host is informed about the availability.
     * </p>
     *
     * @param provider The communication provider.
     * @param language The language code.
     * @param country The country code.
     * @param listener A listener to notify the source about the load process.
     */
    public void loadDocument(
            TTBaseProvider provider,
            String language,
            String country,
            final OnLoadFinishedListener listener) {
        // adapt the privacy listener to a general component listener
        super.loadDocument(provider, language, country,
                new PrivacyLoadListenerAdapter(listener));
    }

    /**
     * The callback used when loading the document is finished.
     */
    public interface OnLoadFinishedListener {
        /**
         * This method will be called when the document is available.
         *
         * @param document The loaded document.
         */
        void onLoadFinished(Document document);
    }
}
