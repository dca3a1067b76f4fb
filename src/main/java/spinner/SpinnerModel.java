/*
 * Holds a spinner's ranges, segment count, color and segment list. filterSegments replaces the
 * list with a sorted one from which runs of alike segments are collapsed.
 */
package spinner;

import support.ProviderRefreshListener;

import android.util.Pair;

import com.bosch.de.tt.heathub.util.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SpinnerModel {
    public final Pair<Float, Float> xRange;
    public final int segmentCount;
    public final int color;
    public final Pair yRange;
    public List segments;

    public SpinnerModel(Pair<Float, Float> xRange, int segmentCount, Pair yRange, List segments, int color) {
        this.xRange = xRange;
        this.segmentCount = segmentCount;
        this.yRange = yRange;
        this.segments = segments;
        this.color = color;
    }

    /**
     * Sorts the passed list in place, so the caller sees the new order. A null list stores null,
     * and an empty list stores the shared immutable empty list.
     */
    public final void filterSegments(List list) {
        if (list == null || list.isEmpty()) {
            this.segments = list == null ? null : Collections.EMPTY_LIST;
            return;
        }
        Collections.sort(list, new ProviderRefreshListener(3));
        LinkedList linkedList = new LinkedList();
        linkedList.add((SpinnerSegment)list.get(0));
        // Drop segments that repeat the previous one's sweep and dash pattern
        for (int i = 1; i < list.size(); ++i) {
            float previousSweep = ((SpinnerSegment)list.get(i - 1)).sweepAngle;
            float currentSweep = ((SpinnerSegment)list.get(i)).sweepAngle;
            int[] previousPattern = ((SpinnerSegment)list.get(i - 1)).dashPattern;
            int[] currentPattern = ((SpinnerSegment)list.get(i)).dashPattern;
            // Only neighbours are compared, so alike segments merge only where the sort puts them
            // side by side. For example, sweeps 90, 90, 180 with equal patterns keep the first 90
            // and the 180.
            if (Utils.floatsAreEqual(previousSweep, currentSweep) && Arrays.equals(previousPattern, currentPattern)) continue;
            linkedList.add((SpinnerSegment)list.get(i));
        }
        this.segments = linkedList;
    }
}
