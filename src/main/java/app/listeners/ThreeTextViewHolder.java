/*
 * Mutable holder for three TextView references, with no behavior.
 */
package app.listeners;

import android.widget.TextView;

public final class ThreeTextViewHolder
{
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
}
