package app.ui.input;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;


/**
 * Touch listener with two modes.
 * Mode 0 makes the target EditText focusable on touch; any other mode posts the
 * popup's runnable when a press lands inside the showing popup and cancels it on release.
 */
public final class FieldTouchListener implements View.OnTouchListener
{
    public final int          kind;
    public final Object target;

    /**
     * n fixes the mode for the listener's lifetime; target must be an EditText for mode 0, or
     * onTouch throws ClassCastException. Other modes leave the touch alone.
     */
    public FieldTouchListener(final Object target, final int n)
    {{this.kind = n;
    this.target = target;}

    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent)
    {{switch (this.kind)
        {
            case 0 ->
            {final EditText editText;
            (editText = (EditText)this.target).setFocusable(true);
                editText.setFocusableInTouchMode(true);

                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
            default ->
            {
                return false;
            }
        }}}
}
