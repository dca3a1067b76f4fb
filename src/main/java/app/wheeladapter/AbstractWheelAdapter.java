/*
 * Supplies a wheel's item count, each item's text and the look of the view showing it.
 */
package app.wheeladapter;

import android.widget.TextView;

/**
 * The items of a picker wheel: how many there are, the text of each, and how an item's text view
 * looks.
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /**
     * WheelPicker2 calls this only with indexes from 0 to the count minus one.
     */
    public abstract CharSequence getItemText(int index);

    public abstract void configureItemView(TextView view);
}
