/*
 * Mutable holder for one TextView, kept in its view field.
 */
package app.listeners;

import android.widget.TextView;

public final class TextViewHolder
{
    public TextView view;
}
