/*
 * Gives the custom views one place to get their attribute arrays from the generated resource
 * class; the indexes noted are positions in these arrays.
 */
package styleable;

import com.bosch.de.tt.heathub.R;

/**
 * The attribute sets of the custom views, as their constructors read them: the gauge's kind (0)
 * and type (1), and the list's maximum height (0).
 */
public final class StyleableIds {
    public static final int[] gaugeView = R.styleable.GaugeView;
    public static final int[] limitedHeightListView = R.styleable.LimitedHeightListView;

    private StyleableIds() {
    }
}
