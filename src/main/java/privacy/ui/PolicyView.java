package privacy.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TextModel;
import com.bosch.tt.privacypolicy.ui.TTComponent;

/**
 * A view for displaying policy documents.
 */
public abstract class PolicyView extends ScrollView {

    /**
     * Container for document and bottom views.
     */
    LinearLayout viewContainer;

    /**
     * The privacy component document (not the DOM document).
     */
    TextModel document;

    /**
     * The view used to display a document.
     */
    WebView documentView;

    /**
     * The view used as bottom-view by the implementation.
     */
    View bottomView;

    /**
     * Custom CSS to inject into the template for rendering
     */
    private String customCSS;

    /**
     * Creates a new instance.
     *
     * @param context the context
     */
    public PolicyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates a new instance.
     *
     * @param context the context
     * @param attrs   the attribute set
     */
    public PolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Creates a new instance.
     *
     * @param context  the context
     * @param attrs    the attribute set
     * @param defStyle the style definition
     */
    public PolicyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Creates a new instance.
     *
     * @param context     the context
     * @param attrs       the attribute set
     * @param defStyle    the style definition
     * @param defStyleRes the style resource
     */
    public PolicyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Initiates the view's fields and settings.
     *
     * @param context the context
     */
    public final void init(Context context) {
        // Starts empty rather than null, so renderDocument always goes through the style injection
        // branch, here with an empty style.
        customCSS = "";
        // Fill viewport stretches the container to the scroll view's height, so the centered
        // gravity centers the loading spinner.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        viewContainer = new LinearLayout(context);
        // LayoutParams resolves to the FrameLayout type that ScrollView inherits.
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        viewContainer.setLayoutParams(params);
        viewContainer.setOrientation(LinearLayout.VERTICAL);
        viewContainer.setGravity(Gravity.CENTER);
        // ScrollView accepts a single direct child, so all content goes into this container.
        this.addView(viewContainer);
    }

    /**
     * Returns the displayed document.
     *
     * @return the document
     */
    public TextModel getDocument() {
        return document;
    }

    /**
     * Loads and displays the document for the given country & language code.
     *
     * @param provider    the provider to use
     * @param countryCode the country code
     * @param langCode    the language code
     */
    public void loadDocument(TTBaseProvider provider, String countryCode, String langCode) {
        loadDocument(provider, countryCode, langCode, null);
    }

    /**
     * Loads and displays the document for the given country & language code using a custom listener for
     * events.
     *
     * @param provider    the provider to use
     * @param countryCode the country code
     * @param langCode    the language code
     * @param listener    the custom listener
     */
    public void loadDocument(TTBaseProvider provider, String countryCode, String langCode, TTComponent.OnLoadFinishedListener listener) {
        (new DocumentLoadTask(this, provider, countryCode, langCode, listener)).execute();
    }

    /**
     * Sets the bottom view. This is used by the implementations to display the component's
     * user interface.
     *
     * @param bottomView the UI view
     */
    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
        // The view is added at once, and DocumentLoadTask adds it again after each load, once it
        // has cleared the container.
        if (viewContainer != null) {
            if (this.bottomView != null) {
                viewContainer.addView(this.bottomView);
            }
        }
    }

    /**
     * Applies custom css to the policy document when rendering
     *
     * @param style css language code (like style attribute)
     */
    public void setCustomCSS(String style) {
        // Re-renders at once; before a load has finished there is no documentView or document, so
        // the style only shows at the next render.
        this.customCSS = style;
        // refresh document render
        renderDocument();
    }

    /**
     * Sets up the document view and renders the loaded document to it.
     */
    public final void renderDocument() {
        // Does nothing until DocumentLoadTask has created documentView, and loads nothing while no
        // document is set.
        if (documentView != null) {
            // Blocking descendant focus keeps the WebView from taking focus. The transparent
            // background lets the parent show through, and WRAP_CONTENT height leaves the
            // scrolling to this ScrollView.
            documentView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            documentView.setBackgroundColor(Color.TRANSPARENT);
            documentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            String html;
            if (document != null) {
                if (customCSS != null) {
                    // escape the CSS so it stays inside the JavaScript string literal
                    String escapedCSS = customCSS.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/");
                    // The script comes before the document text and appends the style to head when
                    // it runs. For example, a{content:'x'} is embedded as a{content:\'x\'}, and
                    // "</" is split so a "</script>" in the CSS cannot end the script element
                    // early.
                    html = "<script>" +
                            "var css = document.createElement('style');" +
                            "css.innerHTML = '" + escapedCSS + "';" +
                            "css.type = 'text/css';" +
                            "document.head.appendChild(css);" +
                            "</script>" + document.getText();
                } else {
                    html = document.getText();
                }

                // enable JavaScript execution to inject CSS
                documentView.getSettings().setJavaScriptEnabled(true);
                // A null base URL loads the page as about:blank. The charset is given both in the
                // MIME type and as the encoding.
                documentView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
            }
        }
    }

}
