package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

import privacy.ui.PolicyView;

/**
 * The activity component can be used to show an activity consent document in an app.
 */
public class TTActivityComponent extends PolicyView {
    /**
     * @param context The current context.
     */
    public TTActivityComponent(Context context) {
        super(context);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     */
    public TTActivityComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     */
    public TTActivityComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context The current context.
     * @param attrs The XML attributes set by the layout.
     * @param defStyle The default style to apply to this view.
     * @param defStyleRes The default styleRef to apply to this view.
     */
    public TTActivityComponent(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Narrows the base view's document to ActivityDocument.
     */
    @Override
    public ActivityDocument getDocument() {
        // Yields null while no document has been stored and throws ClassCastException if the
        // stored document is of another type.
        return (ActivityDocument) super.getDocument();
    }

    /**
     * Loads an activity document from a given base communication provider.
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
        // adapt the activity listener to a general component listener
        super.loadDocument(provider, language, country,
                new ActivityLoadListenerAdapter(listener));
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
        void onLoadFinished(ActivityDocument document);
    }
}
