/*
 * Mutable holder for one TextView reference, with no behavior.
 */
package app.listeners;

import android.widget.TextView;

public final class TextHolder
{
    public TextView textView;
}
