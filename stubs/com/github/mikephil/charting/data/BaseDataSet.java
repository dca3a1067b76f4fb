/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.AxisDependency;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled series with its colours, its y axis and its value range. */
public abstract class BaseDataSet<T extends Entry> implements IDataSet {
    public String label;
    public List<T> entries;
    public List<Integer> colors = new ArrayList<>();
    /**
     * Unread here: no value texts are drawn, unlike MPAndroidChart, which draws them by default.
     */
    public boolean drawValues = true;
    public Typeface valueTypeface;
    public AxisDependency axisDependency = AxisDependency.LEFT;
    public int highLightColor = Color.rgb(255, 187, 115);

    protected BaseDataSet(String label, List<T> entries) {
        this.label = label;
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    public int color(int index) {
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }
}
