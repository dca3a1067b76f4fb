/*
 * Adds clock following to the segment edit callbacks of SegmentListener, delivering the current
 * segment together with the time.
 */
package dial;

import com.bosch.de.tt.controls.circular.dial.DialSlider;

import java.util.Date;

import spinner.SpinnerSegment;

/**
 * Told of the edits on a dial and, as the dial follows the clock, of its current time and the
 * segment at that time.
 */
public interface DialListener extends SegmentListener {

    void currentTimeChanged(DialSlider dialSlider, Date currentTime, SpinnerSegment currentSegment);
}
