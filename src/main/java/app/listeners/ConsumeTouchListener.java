/*
 * Consumes every touch on the view it is attached to by returning true, so no event is passed on.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener
{
    @Override
    public final boolean onTouch( View v, MotionEvent event )
    {
        return true;
    }
}
