/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

/** Lines and bars in one chart. */
public class CombinedData extends BarLineScatterCandleBubbleData<BaseDataSet> {
    /**
     * Setting these changes nothing until notifyDataChanged runs, unlike MPAndroidChart's setData.
     */
    public LineData lineData;
    public BarData barData;

    @Override
    public void notifyDataChanged() {
        dataSets.clear();
        if (barData != null) {
            dataSets.addAll(barData.dataSets);
        }
        if (lineData != null) {
            dataSets.addAll(lineData.dataSets);
        }
        super.notifyDataChanged();
    }
}
