/*
 * Plain value for one spinner segment, holding its angles, dash pattern, stroke count and
 * direction.
 */
package spinner;

import java.util.Arrays;

public final class SpinnerSegment
implements Cloneable {
    public float startAngle;
    public float sweepAngle;
    public int[] dashPattern;
    public int strokeCount;
    public boolean clockwise;

    public SpinnerSegment() {
        this.clockwise = false;
    }

    public SpinnerSegment(float startAngle, float sweepAngle, int[] dashPattern, int strokeCount, boolean clockwise) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.dashPattern = dashPattern;
        this.strokeCount = strokeCount;
        this.clockwise = clockwise;
    }

    public final Object clone() {
        // The copy shares the same dashPattern array, so changing its elements affects both
        // segments.
        return new SpinnerSegment(this.startAngle, this.sweepAngle, this.dashPattern, this.strokeCount, this.clockwise);
    }

    /**
     * clockwise is ignored. Floats are compared with ==, so NaN never matches and 0.0 matches
     * -0.0. Dash patterns compare by contents, and two nulls count as equal.
     */
    public final boolean equals(Object object) {
        if (object instanceof SpinnerSegment && ((SpinnerSegment)object).startAngle == this.startAngle && ((SpinnerSegment)object).sweepAngle == this.sweepAngle && ((SpinnerSegment)object).strokeCount == this.strokeCount && Arrays.equals(this.dashPattern, ((SpinnerSegment)object).dashPattern)) {
            return true;
        }
        return false;
    }
}
