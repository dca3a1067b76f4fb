/*
 * Shows one adapter item as the text of a TextView and moves the selection by one item per fling.
 * Touch events go to a GestureDetector, and a fling calls selectItem, which clamps or wraps the
 * index against the adapter's item count and sets the text. Until setViewAdapter is called,
 * selectItem only resets the index to 0 and shows nothing.
 */
package app.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import app.wheeladapter.AbstractWheelAdapter;

/**
 * A picker wheel over its adapter's items: it shows the selected item, a vertical fling or drag
 * moves the selection by one item, and a cyclic wheel runs on past either end.
 */
public class WheelPicker2 extends TextView {
    private AbstractWheelAdapter adapter;
    private boolean cyclic;
    /**
     * Index of the shown item, kept between 0 and the count minus one by selectItem, or 0 while
     * there are no items.
     */
    private int currentItem;
    private final GestureDetector gestures;

    public WheelPicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true for the down event lets the detector go on to see the rest of the
                // gesture and report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A negative vertical velocity is an upward fling and selects the next item; any
                // other, zero included, selects the previous one.
                selectItem(currentItem + (velocityY < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        adapter.configureItemView(this);
        // Re-selects the current index against the new adapter, so it is clamped or wrapped to the
        // new count and its text is shown at once.
        selectItem(currentItem);
    }

    public AbstractWheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects an item; past either end a cyclic wheel wraps around and any other stops at the end.
     */
    public void selectItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
            return;
        }
        // With 5 items a cyclic wheel maps -1 to 4 and 5 to 0 through floorMod, which never goes
        // negative; a non-cyclic one keeps -1 at 0 and 5 at 4.
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        setText(adapter.getItemText(currentItem));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that the detector reports as handled don't reach the TextView's own touch
        // handling.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
