/*
 * Advances a DialSlider's time by one refresh period and then notifies through DispatchRunnable;
 * each run is one tick.
 */
package slider;

import app.controller.DispatchRunnable;

import com.bosch.de.tt.controls.circular.dial.DialSlider;

import java.util.Date;

/**
 * One step of a dial that follows the clock, run on the dial's thread: its time moves on by its
 * refresh period, and its listener is told (DispatchRunnable kind 5).
 */
public final class RefreshCallback implements Runnable {
    public final DialSlider dial;

    public RefreshCallback(DialSlider dial) {
        this.dial = dial;
    }

    @Override
    public void run() {
        // A dial with no current time is not advanced, but the listener is still told.
        if (dial.currentTime != null) {
            // refreshPeriod counts seconds: a period of 60 moves the time on by 60000 ms. The
            // 1000L keeps the product in long arithmetic.
            dial.setCurrentTime(new Date(dial.currentTime.getTime() + dial.refreshPeriod * 1000L));
        }
        new DispatchRunnable(dial, 5).run();
    }
}
