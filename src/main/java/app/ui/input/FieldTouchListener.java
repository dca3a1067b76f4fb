package app.ui.input;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import popup.PopupController;
import popup.PopupRunnable;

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
     * n fixes the mode for the listener's lifetime; target must be an EditText for mode 0 and a
     * PopupController otherwise, or onTouch throws ClassCastException.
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
            {final PopupController popupController = (PopupController)this.target;
                final PopupRunnable runnable = popupController.popupRunnable;
                final Handler handler = popupController.handler;
                final PopupWindow popupWindow = popupController.popupWindow;

                // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP.
                final int action = motionEvent.getAction();
                final int x = (int)motionEvent.getX();
                final int y = (int)motionEvent.getY();
                // Only a press inside the popup's width and height, in the touched view's
                // coordinates, starts the 250 ms delay.
                if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight())
                    {
                    handler.postDelayed(runnable, 250L);
                }
                else if (action == 1)
                    {
                    // Releasing within 250 ms cancels the runnable; after that it has already run.
                    handler.removeCallbacks(runnable);
                }

                return false;
            }
        }}}
}
