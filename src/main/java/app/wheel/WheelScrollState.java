/*
 * Holds a wheel's scroll state, shared with WheelMessageHandler mode 0, which reads scroller and
 * lastY and clears scrolling when a scroll ends. scrollBy starts a 400 ms scroll and posts message
 * 0 to drive it.
 */
package app.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

import antistatic.spinnerwheel.WheelVerticalView;

import java.util.Iterator;

import scroll.GestureHelper;

public final class WheelScrollState {
    public Context context;
    public GestureDetector gestureDetector;
    public WheelMessageHandler handler;
    public int lastY;
    public float flingVelocity;
    public boolean scrolling;
    public Scroller scroller;
    public GestureHelper wheelAdapter;

    public final void scrollBy(int y) {
        // Any running scroll is stopped and lastY is reset to 0, matching the new scroll's start
        // at 0 so the first step is measured from there: scrollBy(90) moves from 0 to 90.
        this.scroller.forceFinished(true);
        this.lastY = 0;
        this.scroller.startScroll(0, 0, 0, y, 400);
        Handler handler = this.handler;
        // Stale steps are removed before message 0 starts stepping.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessage(0);
        beginScrolling();
    }

    public final void beginScrolling() {
        // Only the first call of a scroll marks the picker active; the handler clears scrolling
        // when the scroll ends.
        if (!this.scrolling) {
            this.scrolling = true;
            WheelPicker2 wheelPicker2 = (WheelVerticalView) this.wheelAdapter.target;
            wheelPicker2.scrollActive = true;
            Iterator it = wheelPicker2.scrollListeners.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                throw new ClassCastException();
            }
        }
    }
}
