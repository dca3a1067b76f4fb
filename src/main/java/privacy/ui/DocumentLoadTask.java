package privacy.ui;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TextModel;
import com.bosch.tt.privacypolicy.ui.TTComponent;

/**
 * An AsyncTask for loading and displaying a document.
 */
public final class DocumentLoadTask extends AsyncTask<Void, Void, TextModel> {

    /**
     * The target view.
     */
    public final PolicyView view;

    /**
     * The provider used to load the document.
     */
    public final TTBaseProvider provider;

    /**
     * The country code.
     */
    public final String countryCode;

    /**
     * The language code.
     */
    public final String languageCode;

    /**
     * The listener for load events.
     */
    public final TTComponent.OnLoadFinishedListener listener;

    /**
     * Creates a new instance.
     *
     * @param view        the target view
     * @param provider    the provider
     * @param countryCode the country code
     * @param languageCode the language code
     * @param listener    the listener for load events
     */
    public DocumentLoadTask(PolicyView view, TTBaseProvider provider, String countryCode, String languageCode, TTComponent.OnLoadFinishedListener listener) {
        this.view = view;
        this.listener = listener;
        this.provider = provider;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before loading; the container is cleared so only an indeterminate
        // spinner shows while the document loads.
        view.viewContainer.removeAllViews();
        ProgressBar pb = new ProgressBar(view.getContext());
        pb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);
        view.viewContainer.addView(pb);
        view.viewContainer.invalidate();
    }

    @Override
    public final TextModel doInBackground(Void... noParams) {
        // Runs off the UI thread, so the provider call may block. A null result leaves
        // renderDocument with nothing to load.
        return provider.getDocument(countryCode, languageCode);
    }

    @Override
    public final void onPostExecute(TextModel document) {
        super.onPostExecute(document);
        // The document must be set before renderDocument, which reads it. A new WebView is created
        // on each load, and the bottom view is added after it so it stays below the document.
        view.document = document;
        view.viewContainer.removeAllViews();
        view.documentView = new WebView(view.getContext());
        view.renderDocument();
        view.viewContainer.addView(view.documentView);
        if (view.bottomView != null) {
            view.viewContainer.addView(view.bottomView);
        }
        view.viewContainer.invalidate();
        // The listener is optional and receives the document as loaded, which may be null.
        if (listener != null) {
            listener.onLoadFinished(document);
        }
    }
}
