/*
 * Popup shown at a highlighted chart point: one text view shows the point's y value with one
 * decimal, the other shows the text of any data object attached to the entry. The view is measured
 * and laid out on every refresh, so getOffset can use the current size to center the popup above
 * the point.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public final class HistoryMarkerView extends MarkerView {

    public static final int DEFAULT_VALUE = 0;

    public final TextView valueView;

    public final TextView dataView;

    /**
     * Holds the DecimalFormat, created only on first use.
     */
    public final Lazy numberFormatLazy;

    public HistoryMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        View findViewById = findViewById(R.id.high_level);
        valueView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.temperature);
        dataView = (TextView) findViewById2;
        // Pattern "0.0" keeps one decimal and at least one integer digit: 21.36 becomes "21.4" and
        // 0.25 becomes "0.2", since DecimalFormat rounds half to even.
        numberFormatLazy = LazyKt.lazy(() -> new DecimalFormat("0.0"));
    }

    // Getter for DecimalFormat that is lazily created
    private DecimalFormat getNumberFormat() {
        final DecimalFormat value = (DecimalFormat) numberFormatLazy.getValue();
        return value;
    }

    @Override
    public MPPointF getOffset() {
        // Moves the popup left by half its width and up by its full height; a 121 × 60 view gives
        // (-60, -60) through integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Measures with no constraints and lays out at that size, so getWidth and getHeight hold
        // the size the new text needs.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        valueView.setText(getNumberFormat().format(entry.getY()));
        Object obj = entry.data;
        // With no attached data the data view keeps its previous text.
        if (obj != null) {
            dataView.setText(obj.toString());
        }
    }
}
