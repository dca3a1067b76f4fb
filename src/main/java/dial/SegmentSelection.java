/*
 * Holds the editable state of one selected segment: its start and end values, the segment it came
 * from, the drag mode that picks which bound a drag moves, and the step that bounds snap to on
 * release. Identity rests on the segment alone.
 */
package dial;

import app.util.HcModeChecks;

import java.util.Objects;

import spinner.SpinnerSegment;

public final class SegmentSelection {
    static final int MODE_NONE = 1;
    static final int MODE_RAISING = 2;
    static final int MODE_LOWERING = 3;
    static final int MODE_MOVE = 4;

    public float start;
    public float end;
    public SpinnerSegment segment;
    public int mode;  // 1 = none / 2 = raising / 3 = lowering / 4 = move
    public int step;

    // the ordinal of the current mode decides which boundary is moved
    public final void setBoundary(Float boundary) {
        switch (HcModeChecks.ordinal(mode)) {
            case 1: {
                start = boundary;
                break;
            }
            case 2: {
                end = boundary;
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof SegmentSelection)) {
            return false;
        }
        SpinnerSegment seg = ((SegmentSelection) other).segment;
        return segment.equals(seg);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(segment);
    }
}
