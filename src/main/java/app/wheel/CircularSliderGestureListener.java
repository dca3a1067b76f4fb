/*
 * Turns taps and long presses on a circular slider into segment events for its SegmentListener.
 * Both gestures map the touch point to a value with AngleHelper.pointToValue, using the slider's
 * angle offset, centre and model xRange. A long press reports that value together with the
 * adjusted segments. A single tap inside the ring selects the clockwise segment containing the
 * value, notifies the listener only when the selection changes, and redraws.
 */
package app.wheel;

import dial.DefaultDialSliderModel;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

import dial.DialSliderBase;
import dial.SegmentListener;
import dial.SegmentSelection;
import spinner.SpinnerSegment;
import app.util.AngleHelper;

/**
 * The gestures of a circular slider (mode 1, target a DialSliderBase): a long press and a tap on
 * its segments. Other modes leave the gestures to the default listener.
 */
public final class CircularSliderGestureListener extends GestureDetector.SimpleOnGestureListener {
    // 1: circular slider target
    public final int mode;
    /**
     * In mode 1, the DialSliderBase whose segments and selection are read and changed.
     */
    public final Object target;

    @Override
    public void onLongPress(MotionEvent event) {
        switch (this.mode) {
            case 1:
                DialSliderBase object = (DialSliderBase) this.target;
                // Without a listener the long press is consumed without any effect.
                if (object.listener != null) {
                    ((SegmentListener) object.listener.get()).longTappedAtCircularSlider(object, object.getAdjustedSegments(), AngleHelper.pointToValue(new PointF(event.getX(), event.getY()), object.getAngleOffset(), object.center, object.getModel().xRange));
                    return;
                }
                return;
            default:
                super.onLongPress(event);
                return;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean handled = false;
        switch (this.mode) {
            case 1:
                // The model is updated from the adjusted segments before the tap is hit-tested, so
                // the segment lookup below sees the current layout.
                DialSliderBase object = (DialSliderBase) this.target;
                ((DefaultDialSliderModel) object.getModel()).update(object.getAdjustedSegments());
                PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
                float dx = pointF.x - object.center.x;
                float dy = pointF.y - object.center.y;
                // Distance from the centre: with the centre at (100,100) and a tap at (130,140),
                // dx 30 and dy 40 give 50. The tap then counts only if innerRadius ≤ 50 ≤
                // outerRadius, with both bounds inclusive.
                float distance = (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
                if (object.innerRadius <= distance && distance <= object.outerRadius) {
                    float angle = AngleHelper.pointToValue(pointF, object.getAngleOffset(), object.center, object.getModel().xRange);
                    List<SpinnerSegment> list = object.getModel().segments;
                    SegmentSelection selection = null;
                    // Only clockwise segments are checked, and a match needs startAngle ≤ angle <
                    // end. The loop stops at the first match, so a tap exactly on a shared
                    // boundary goes to the segment that starts there.
                    for (int i = 0; i < list.size(); i++) {
                        SpinnerSegment spinnerSegment = (SpinnerSegment) list.get(i);
                        if (spinnerSegment.clockwise) {
                            float startAngle = spinnerSegment.startAngle;
                            float segmentEnd = object.getSegmentEnd(spinnerSegment, list);
                            if (startAngle <= angle && angle < segmentEnd) {
                                int step = ((DefaultDialSliderModel) object.getModel()).step;
                                selection = new SegmentSelection();
                                selection.segment = spinnerSegment;
                                selection.start = spinnerSegment.startAngle;
                                selection.end = segmentEnd;
                                selection.mode = 1;
                                selection.step = step;
                                break;
                            }
                        }
                    }
                    // The listener hears only about changes, compared with equals: from none to a
                    // segment, or from a segment to a different one or to none. Tapping the
                    // already selected segment stays quiet.
                    if (object.listener != null && ((object.selection == null && selection != null) || (object.selection != null && !object.selection.equals(selection)))) {
                        ((SegmentListener) object.listener.get()).onSegmentSelectionChanged(object, selection);
                    }
                    object.selection = selection;
                    object.invalidate();
                    // A tap inside the ring is reported as handled even when no segment matched
                    // and the selection became null.
                    return true;
                } else if (object.listener != null && object.selection != null) {
                    // A tap outside the ring clears the current selection
                    ((SegmentListener) object.listener.get()).onSegmentSelectionChanged(object, null);
                }
                // A tap outside the ring clears the selection and returns false, leaving the tap
                // unhandled.
                object.selection = null;
                object.invalidate();
                return handled;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * The argument order is target then mode; mode 1 expects a DialSliderBase.
     */
    public CircularSliderGestureListener(Object object, int i) {
        this.mode = i;
        this.target = object;
    }
}
