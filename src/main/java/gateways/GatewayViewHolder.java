/*
 * A mutable holder: the row code sets and reads its single text view field directly.
 */
package gateways;

import android.widget.TextView;

/**
 * The view of one row of the gateway list, kept in the row's tag.
 */
public final class GatewayViewHolder {
    public TextView textView;
}
