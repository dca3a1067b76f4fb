/*
 * A TextView that answers every typeface request with a font loaded from the app's bundled assets,
 * choosing the regular, bold, italic or bold-italic file by the requested style.
 */
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoschTextView extends TextView {

    public BoschTextView(final Context context) {
        super(context);
    }

    public BoschTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the regular asset font to code outside this view; each call reads the asset file
     * again.
     */
    public static Typeface createBoschTypeface(final Context c) {
        return Typeface.createFromAsset(c.getAssets(), "fonts/BoschSans-Regular.ttf");
    }

    @Override
    public final void setTypeface(final Typeface tf, final int style) {
        // The typeface argument is ignored and only the style picks the file. In the layout editor
        // nothing is set at all, so the default face stays.
        if (!isInEditMode()) {
            switch (style) {
                case Typeface.BOLD:
                    super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BoschSans-Bold.ttf"));
                    break;
                case Typeface.ITALIC:
                    super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/BoschSans-RegularItalic.ttf"));
                    break;
                case Typeface.BOLD_ITALIC:
                    super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/BoschSans-BoldItalic.ttf"));
                    break;
                case Typeface.NORMAL:
                // Any unrecognised style value falls back to the regular file.
                default:
                    super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BoschSans-Regular.ttf"));
                    break;
            }
        }
    }
}
