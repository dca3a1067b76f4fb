package app.dialog;

import app.wheeladapter.AbstractWheelAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

public final class PickerWheelAdapter extends AbstractWheelAdapter {

    public int minValue;                                   // minimum value for numeric items
    public int maxValue;                                   // maximum value for numeric items
    public int step;                                       // step to calculate value

    public int itemResource;                               // item inflate resource
    public int itemTextResource;                           // text resource
    public LayoutInflater inflater;                        // layout inflater
    public Context context;                                // context
    public int textColor;
    public int textSize;

    /**
     * Configure item view with default parameters values
     *
     * @param view      item text view
     */
    @Override
    public void configureItemView(TextView view) {
        // Color, centering, size and single line are applied only when no item layout is set.
        if (this.itemResource == -1) {
            view.setTextColor(this.textColor);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(this.textSize);
            view.setLines(1);
        }

        // The bold sans-serif typeface is always applied.
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
     }

    /**
     * The value of an item: min plus index steps, e.g. min 5, step 5, item 2 gives 15.
     */
    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(minValue + index * step);
    }

    @Override
    public int getItemsCount(){
        // E.g. min 5, max 30, step 5 gives 6 items. When the range is not a multiple of step, the
        // last item falls below max: min 0, max 10, step 3 gives 4 items up to 9.
        return (maxValue - minValue)/step + 1;
    }
}
