/*
 * A segmented button whose image sits in the top compound drawable slot.
 */
package app.ui.togglebutton;

import android.content.Context;

import segmented.SegmentedButton;

/**
 * A segmented button with an image above its text.
 */
public class ImageToggleButton extends SegmentedButton {

    public ImageToggleButton(Context context) {
        super(context);
    }

    public void setImageRes(int imageRes) {
        // Resource id 0 leaves the other three slots empty, and the drawable keeps its intrinsic
        // size.
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
    }
}
