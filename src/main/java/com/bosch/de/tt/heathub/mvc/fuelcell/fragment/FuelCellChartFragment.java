/*
 * Base fragment for the fuel cell pie chart pages: onCreateView inflates the layout and styles the
 * PieChart once, and subclasses then push data through setDescriptionData, setSavingTipData and
 * setFragmentData. setFragmentData either draws two slices, the value and its complement to 100,
 * or swaps to the error layout when the value is outside 0 to 100. The saving tip text is stored
 * in a field and read by SavingTipClickListener only when the tip area is tapped. The setters that
 * touch layouts directly need onCreateView to have run first.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;


import java.text.DecimalFormat;
import java.util.ArrayList;




public class FuelCellChartFragment extends Fragment
{

    protected View view;

    protected PieChart mChart;

    protected TextView chartDescription;

    protected RelativeLayout chartLayout;

    protected RelativeLayout errorLayout;

    protected RelativeLayout savingTipRelativeLayout;

    /**
     * Read by SavingTipClickListener at click time, so a later setSavingTipData call changes the
     * message shown.
     */
    protected String savingTipText;

    /**
     * The common view creation.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Detach a previously created view from its old parent before inflating again
        if (view != null) {
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        // If inflation fails the method returns the previous view, which is null on first
        // creation, and no chart setup happens.
        try {
            view = inflater.inflate(R.layout.fragment_fuelcell_chart, container, false);
        } catch (InflateException e) {
            return view;
        }

        this.errorLayout = (RelativeLayout)this.view.findViewById(R.id.fuelcell_chart_error_layout);
        this.chartLayout = (RelativeLayout)this.view.findViewById(R.id.fuelcell_chart_content_layout);
        this.mChart = (PieChart)this.view.findViewById(R.id.fuelcell_chart);
        mChart.setRotationEnabled(false);
        mChart.setDrawSliceText(false);

        mChart.getLegend().enabled = false;

        mChart.setHoleColor(getResources().getColor(R.color.mainview_pie_chart_status_hole_color));

        // In this chart library the hole and transparent ring radii are percentages of the chart
        // radius, so the ring at 55 sits just outside the hole at 50.
        mChart.setHoleRadius(50F);
        mChart.setTransparentCircleRadius(55F);
        mChart.setTransparentCircleColor(getResources().getColor(R.color.mainview_pie_chart_color));
        mChart.setTransparentCircleAlpha(15);
        mChart.setRotationAngle(0);
        final Description description = new Description();
        // Empty text keeps the library's default description label off the chart.
        description.setText("");
        mChart.setDescription(description);

        this.chartDescription = (TextView)this.view.findViewById(R.id.chart_description);
        this.savingTipRelativeLayout = (RelativeLayout)this.view.findViewById(R.id.savings_tip_relative_layout);

        return this.view;
    }

    public void setDescriptionData(final String descriptionText)
    {
        // Null until onCreateView has found the view, so a call made before then is dropped
        // silently.
        if (this.chartDescription != null) {
            this.chartDescription.setText(descriptionText);
        }
    }

    public void setSavingTipData(final String savingTipText)
    {
        this.savingTipText = savingTipText;
        // A fresh listener is set on each call; savingTipRelativeLayout must already be found, so
        // this needs onCreateView to have run.
        this.savingTipRelativeLayout.setOnClickListener(new SavingTipClickListener(this));
    }

    public void setFragmentData(final int chartValue)
    {
        // Accepts 0 to 100 inclusive; e.g. -1 or 101 hides the chart and shows the error layout,
        // while 0 and 100 still draw a chart with one empty slice.
        if ((chartValue < 0) || (chartValue > 100)) {

            this.chartLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);

        } else {

            this.chartLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);

            // Chart population
            final ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

            // The second slice is the complement, so the two always total 100; e.g. 30 gives
            // slices of 30 and 70.
            entries.add(new PieEntry(chartValue, 0));
            entries.add(new PieEntry(100 - chartValue, 1));

            final ArrayList<String> xVals = new ArrayList<String>();
            xVals.add("");
            xVals.add("");

            final PieDataSet dataSet = new PieDataSet(entries, "");

            // Setting The Styling for Pie Chart Slices

            dataSet.sliceSpace = Utils.convertDpToPixel(5f); // extra distance between the slices

            // Zero shift keeps a selected slice from moving outward.
            dataSet.selectionShift = Utils.convertDpToPixel(0f);
            final ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(getResources().getColor(R.color.fuelcell_chart_first_slice_color));

            colors.add(getResources().getColor(R.color.fuelcell_chart_second_slice_color));

            dataSet.colors = colors;

            final PieData pieData = new PieData(dataSet);

            // Setting The Styling for Slices Values

            final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
            // Slice values get one decimal place, e.g. 30 appears as 30.0.
            pieData.valueFormatter = new ValueFormatter(mFormat);

            for (PieDataSet set : pieData.dataSets) {
                set.valueTextSize = Utils.convertDpToPixel(12f);
                set.valueTextColor = Color.WHITE;
            }

            // The typeface is loaded from the app assets on every call and needs getActivity() to
            // be non-null, so this must run while the fragment is attached.
            final Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BoschSans-Regular.ttf");

            for (PieDataSet set : pieData.dataSets) {
                set.valueTypeface = tf;
            }

            if (this.mChart != null) {
                this.mChart.setData(pieData);

                // undo all highlights
                this.mChart.highlightValues(null);

                this.mChart.invalidate();
            }
        }
    }
}
