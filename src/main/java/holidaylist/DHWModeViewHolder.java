/*
 * A mutable holder: the row code sets and reads its single label field directly.
 */
package holidaylist;

import android.widget.TextView;

/**
 * The label of one hot water mode row, kept in the row's tag.
 */
public final class DHWModeViewHolder {
    public TextView textView;
}
