/*
 * Receives dial events: a changed selection, a selection edited while dragging, and a long tap
 * with segments and a boundary value.
 */
package dial;

import spinner.SpinnerSegment;
import spinner.SpinnerView;

import java.util.List;

public interface SegmentListener {
    void onSegmentSelectionChanged(SpinnerView dial, SegmentSelection segmentSelection);
    void onSegmentEdited(SpinnerView dial, SegmentSelection segmentSelection);
    void longTappedAtCircularSlider(SpinnerView dialView, List<SpinnerSegment> segments, Float boundary);
}
