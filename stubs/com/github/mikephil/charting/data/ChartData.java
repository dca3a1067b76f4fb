/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.AxisDependency;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart and the range of their x values; each y axis finds its own range. */
public class ChartData<T extends BaseDataSet> {
    public List<T> dataSets = new ArrayList<>();
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;

    /** Widens the x range to the entries of the set. */
    public void calcMinMax(T dataSet) {
        for (Object item : dataSet.getEntries()) {
            Entry entry = (Entry) item;
            xMax = Math.max(xMax, entry.x);
            xMin = Math.min(xMin, entry.x);
        }
    }

    public void notifyDataChanged() {
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T dataSet : dataSets) {
            calcMinMax(dataSet);
        }
    }

    /** The first set drawn against the right axis, or null. */
    public static <S extends BaseDataSet> S getFirstRight(List<S> sets) {
        for (S set : sets) {
            if (set.axisDependency == AxisDependency.RIGHT) {
                return set;
            }
        }
        return null;
    }
}
