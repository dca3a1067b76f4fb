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

import h.M_2;

import java.text.DecimalFormat;
import java.util.ArrayList;

import m2.c_2;

import n2.j_2;
import n2.n_2;
import n2.o_2;
import n2.p_2;

import t2.g_2;

/**
 * Base for the pie chart pages: shows one percentage as two slices, with a description text and a
 * saving tip. Subclasses supply the values.
 */
public class FuelCellChartFragment extends Fragment
{

    protected View view;

    protected PieChart mChart;

    protected TextView chartDescription;

    protected RelativeLayout chartLayout;

    protected RelativeLayout errorLayout;

    protected RelativeLayout savingTipRelativeLayout;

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
                // A view can have only one parent, so a view kept from an earlier creation must be
                // detached before it is returned again.
                parent.removeView(view);
            }
        }

        try {
            view = inflater.inflate(R.layout.fragment_fuelcell_chart, container, false);
        } catch (InflateException e) {
            // If inflation fails, the previous view is returned (null on first creation) and the
            // fields keep their old references.
            return view;
        }

        this.errorLayout = (RelativeLayout)this.view.findViewById(R.id.fuelcell_chart_error_layout);
        this.chartLayout = (RelativeLayout)this.view.findViewById(R.id.fuelcell_chart_content_layout);
        this.mChart = (PieChart)this.view.findViewById(R.id.fuelcell_chart);
        mChart.setRotationEnabled(false);
        mChart.setDrawSliceText(false);

        mChart.getLegend().a = false;

        mChart.setHoleColor(getResources().getColor(R.color.mainview_pie_chart_status_hole_color));

        // Hole at 50 and transparent circle at 55 percent of the radius leave a thin translucent
        // ring around the hole.
        mChart.setHoleRadius(50F);
        mChart.setTransparentCircleRadius(55F);
        mChart.setTransparentCircleColor(getResources().getColor(R.color.mainview_pie_chart_color));
        // Alpha is out of 255, so 15 keeps the ring faint.
        mChart.setTransparentCircleAlpha(15);
        mChart.setRotationAngle(0);
        final c_2 description = new c_2();
        description.g = "";
        mChart.setDescription(description);

        this.chartDescription = (TextView)this.view.findViewById(R.id.chart_description);
        this.savingTipRelativeLayout = (RelativeLayout)this.view.findViewById(R.id.savings_tip_relative_layout);

        return this.view;
    }

    /**
     * Ignored until onCreateView has found the text view.
     */
    public void setDescriptionData(final String descriptionText)
    {
        if (this.chartDescription != null) {
            this.chartDescription.setText(descriptionText);
        }
    }

    /**
     * Must run after onCreateView, because the tip layout is used without a null check.
     */
    public void setSavingTipData(final String savingTipText)
    {
        this.savingTipText = savingTipText;
        this.savingTipRelativeLayout.setOnClickListener(new SavingTipClickListener(this));
    }

    /**
     * Needs the layouts from onCreateView. Values outside 0..100 show the error layout instead of
     * the chart.
     */
    public void setFragmentData(final int chartValue)
    {
        if ((chartValue < 0) || (chartValue > 100)) {

            this.chartLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);

        } else {

            this.chartLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);

            // Chart population
            final ArrayList<p_2> entries = new ArrayList<p_2>();

            // The two slices always add up to 100: 30 gives slices of 30 and 70.
            entries.add(new p_2(chartValue, 0));
            entries.add(new p_2(100 - chartValue, 1));

            final ArrayList<String> xVals = new ArrayList<String>();
            // One empty x label per slice.
            xVals.add("");
            xVals.add("");

            final o_2 dataSet = new o_2("", entries);

            // Setting The Styling for Pie Chart

            dataSet.n = 0f;
            dataSet.o = 18f;
            dataSet.p = 1;
            dataSet.q = 1;
            dataSet.r = 0xff000000;
            dataSet.s = 1f;
            dataSet.t = 75f;
            dataSet.u = 0.3f;
            dataSet.v = 0.4f;
            dataSet.w = true;

            // Setting The Styling for Pie Chart Slices

            dataSet.n = g_2.c(5f); // extra distance between the slices

            dataSet.o = g_2.c(0f);
            final ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(getResources().getColor(R.color.fuelcell_chart_first_slice_color));

            colors.add(getResources().getColor(R.color.fuelcell_chart_second_slice_color));

            dataSet.a = colors;

            final n_2 pieData = new n_2();
            pieData.a = -Float.MAX_VALUE;
            pieData.b = Float.MAX_VALUE;
            pieData.c = -Float.MAX_VALUE;
            pieData.d = Float.MAX_VALUE;
            pieData.e = -Float.MAX_VALUE;
            pieData.f = Float.MAX_VALUE;
            pieData.g = -Float.MAX_VALUE;
            pieData.h = Float.MAX_VALUE;
            final ArrayList dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            pieData.i_2 = dataSets;
            pieData.a();

            // Setting The Styling for Slices Values

            final M_2 dvf = new M_2(20, false);
            // One decimal with grouping: 12345.67 becomes "12,345.7" in an English locale.
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
            dvf.l = mFormat;

            for (Object set : pieData.i_2) {
                ((j_2) set).e = dvf;
            }
            for (Object set : pieData.i_2) {
                ((j_2) set).h = g_2.c(12f);
            }
            for (Object set : pieData.i_2) {
                ((j_2) set).b.clear();
                ((j_2) set).b.add(Color.WHITE);
            }

            // Needs an attached activity for its assets. The font is loaded again on every call.
            final Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BoschSans-Regular.ttf");

            for (Object set : pieData.i_2) {
                ((j_2) set).f = tf;
            }

            if (this.mChart != null) {
                this.mChart.setData(pieData);

                // undo all highlights
                this.mChart.highlightValues(null);

                // Forces a redraw with the new data.
                this.mChart.invalidate();
            }
        }
    }
}
