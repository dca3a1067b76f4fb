package com.bosch.de.tt.heathub.mvc;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * This class implements a Runnable interface performing one of several <code>Action</code>s, selected by its mode, per <code>run</code> call.
 * 
 */
public final class MultiActionRunnable implements Runnable {

    /**
     * The mode for action enumeration
     */
    public final int mode;

    /**
     * The object the action operates on
     */
    public final Object payload;

    /**
     * The target of the action
     */
    public final Object target;

    /**
     * The int argument of the action
     */
    public final int argument;

    /**
     * <p>
     * Constructor for this Runnable class.
     * </p>
     * 
     * @param argument
     *            the argument.
     * @param mode
     *            the mode. Switch selection
     * @param payload
     *            the object to operate on
     * @param target
     *            the target for operations, if any
     */
    public MultiActionRunnable(int argument, int mode, Object payload, Object target) {
        super();
        this.mode = mode;
        this.payload = payload;
        this.target = target;
        this.argument = argument;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Mode 0 expects a EvlaZoModel payload and a Handler target. Mode 1 expects a Typeface
        // and a TextView. Any other mode expects a BottomSheetBehavior and a View. A mismatch
        // throws ClassCastException.
        switch (mode) {
            case 0:
                EvlaZoModel model = (EvlaZoModel)payload;
                Handler handler = (Handler)target;
                Runnable operation = model.periodicOperation;
                // Setting periodicOperation to null ends the loop. The next run neither runs the
                // operation nor reposts itself.
                if (operation != null) {
                    operation.run();
                    // Argument is in seconds, so 60 posts the next run after 60000 ms. The delay
                    // counts from after the operation finishes.
                    handler.postDelayed(this, argument * 1000);
                }
                break;

            case 1:
                TextView textView = (TextView)target;
                Typeface typeFace = (Typeface)payload;
                // Argument is the style passed to setTypeface, such as Typeface.BOLD.
                textView.setTypeface(typeFace, argument);
                break;

            default:
                BottomSheetBehavior behavior = (BottomSheetBehavior)payload;
                final View view = (View)target;
                int newState = argument;

                // The sheet settles into the new state.
                behavior.setState(newState);
                break;

        }

    }

    /**
     * Creates a runnable that sets the typeface of a text view.
     * 
     * @param target
     *            the text view
     * @param payload
     *            the typeface to set
     * @param argument
     *            the typeface style
     */
    public MultiActionRunnable(TextView target, Typeface payload, int argument) {
        // Fixes mode 1, so run only ever sets the typeface.
        mode = 1;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

}
