/*
 * Binds each ChartInformation to a list item holding a title, a combined line/bar chart and an
 * image that reports clicks. bindView styles the axes and legend, then turns energy and
 * temperature series into line data sets and price series into bar data sets. The first data type
 * in the map goes on the left axis and every later type on the right. It then replaces the legend
 * with custom entries, sets the data and redraws. DataInformation colors are resource IDs, turned
 * into color ints by resolveColors.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvp.base.BaseListAdapter;
import com.bosch.de.tt.heathub.mvp.history.listeners.HistoryChartScaleListener;
import com.bosch.de.tt.heathub.mvp.history.listeners.XAxisFormatter;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.AxisDependency;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.utils.Utils;

public class HistoryListAdapter extends BaseListAdapter<ChartInformation> {

    public final Typeface typeface;

    public final OnViewHolderClick onViewHolderClick;

    public HistoryListAdapter(final Typeface typeface, final Context context, final OnViewHolderClick onViewHolderClick) {
        super(context);
        this.typeface = typeface;
        this.onViewHolderClick = onViewHolderClick;
    }

    /**
     * Treats each element as a color resource ID and resolves it through the context's resources,
     * keeping order; an empty list gives an empty result.
     */
    public final ArrayList<Integer> resolveColors(List<Integer> colors) {
        ArrayList<Integer> resolvedColors = new ArrayList<>();
        for (int color : colors) {
            resolvedColors.add(getContext().getResources().getColor(color));
        }
        return resolvedColors;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int type) {
        // The parent is passed so layout parameters are resolved, but the view is not attached
        // here.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_history_chart_item, viewGroup, false);
    }

    @Override
    public void bindView(ChartInformation item, int position, BaseListAdapter.ViewHolder viewHolder) {

        CombinedChart combinedChartView = (CombinedChart) viewHolder.getView(R.id.view_history_chart);
        TextView titleView = (BoschTextView) viewHolder.getView(R.id.view_history_chart_title);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.view_chart_item_iv);

        titleView.setText(item.getTitle());

        View itemView = viewHolder.itemView;
        item.getTitle();
        Objects.toString(item.getType());

        combinedChartView.setNoDataTextTypeface(typeface);

        combinedChartView.setDrawGridBackground(false);
        combinedChartView.setPinchZoom(true);
        combinedChartView.setBorderColor(getContext().getResources().getColor(R.color.transparent));
        combinedChartView.setDrawBorders(true);
        combinedChartView.setTouchEnabled(true);
        combinedChartView.setDescription(null);
        combinedChartView.setNoDataText("");
        // Resets zoom and pan so the chart starts unzoomed, even when this view was bound before.
        combinedChartView.fitScreen();
        XAxis xAxis = combinedChartView.getXAxis();
        xAxis.customAxisMin = false;
        xAxis.customAxisMax = false;
        xAxis.position = 2;
        xAxis.gridColor = getContext().getResources().getColor(R.color.chart_line_color);
        xAxis.textColor = getContext().getResources().getColor(R.color.chart_label_color);
        xAxis.axisLineColor = getContext().getResources().getColor(R.color.chart_line_color);
        xAxis.setTextSize(getContext().getResources().getDimension(R.dimen.chart_label_size));
        xAxis.typeface = typeface;

        xAxis.avoidFirstLastClipping = true;
        xAxis.granularityEnabled = true;

        // The axis maximum is the last label index: 24 day labels give 23, 29 week labels give 28
        // and a 31-day month gives 30; the range is that maximum minus the current minimum.
        float xAxisMin = item.getXAxisValues().size() - 1f;
        xAxis.customAxisMax = true;
        xAxis.axisMaximum = xAxisMin;
        xAxis.axisRange = Math.abs(xAxisMin - xAxis.axisMinimum);

        // The same formatter instance is also handed to the gesture listener below, so both format
        // labels for this chart type.
        XAxisFormatter xAxisFormatter = new XAxisFormatter(item.getType());
        xAxis.valueFormatter = xAxisFormatter;

        // Overrides the true set above, so the value in effect is false.
        xAxis.avoidFirstLastClipping = false;

        // Asks for seven labels on the 29 week positions, which hold four slots per day.
        if (item.getType() == ChartType.CHART_WEEK) {
            xAxis.labelCount = 7;
        }

        HistoryChartScaleListener historyChartScaleListener = new HistoryChartScaleListener(combinedChartView, item.getType(),
                xAxisFormatter);
        combinedChartView.setOnChartGestureListener(historyChartScaleListener);

        // bind left y axis
        YAxis leftAxis = combinedChartView.getAxisLeft();
        leftAxis.gridColor = getContext().getResources().getColor(R.color.chart_line_color);
        leftAxis.textColor = getContext().getResources().getColor(R.color.chart_label_color);
        leftAxis.axisLineColor = getContext().getResources().getColor(R.color.chart_line_color);
        leftAxis.customAxisMin = false;
        leftAxis.setTextSize(getContext().getResources().getDimension(R.dimen.chart_label_size));
        leftAxis.typeface = typeface;

        // bind right y axis
        YAxis rightAxis = combinedChartView.getAxisRight();
        rightAxis.gridColor = getContext().getResources().getColor(R.color.chart_line_color);
        rightAxis.textColor = getContext().getResources().getColor(R.color.chart_label_color);
        rightAxis.axisLineColor = getContext().getResources().getColor(R.color.chart_line_color);
        rightAxis.setTextSize(getContext().getResources().getDimension(R.dimen.chart_label_size));
        rightAxis.customAxisMin = false;
        rightAxis.typeface = typeface;
        // Only the left axis draws grid lines, so the two y axes do not draw two grids over each
        // other.
        rightAxis.drawGridLines = false;

        // configure the legend
        Legend legend = combinedChartView.getLegend();
        legend.position = 6;
        legend.textColor = getContext().getResources().getColor(R.color.history_legend_text);
        legend.typeface = typeface;
        // The legend shows only when the item asks for it; entries are still built below either
        // way.
        legend.enabled = item.getShowLegend();
        legend.wordWrapEnabled = true;

        HistoryMarkerView historyMarkerView = new HistoryMarkerView(itemView.getContext(), R.layout.custom_marker_view);

        combinedChartView.setMarker(historyMarkerView); // Set the marker to draw.
        combinedChartView.setDrawMarkers(true);
        CombinedData combinedData = new CombinedData();

        // resolve values
        LineData lineData = new LineData();
        BarData barData = new BarData();
        // Bars span 0.85 of one x unit, leaving a 0.15 gap between bars at neighbouring integer
        // positions.
        barData.barWidth = 0.85f;

        // resolve legend entries
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();
        // The order of these keys follows the map's own iteration order and decides which data
        // type gets the left axis.
        Set<DataType> dataTypes = item.getDataModelMap().keySet();

        // resolve axis
        if (dataTypes.size() == 1 && dataTypes.contains(DataType.ENERGY)) {
            AxisBase energyAxis = combinedChartView.getAxisLeft();
            energyAxis.customAxisMin = true;
            energyAxis.axisMinimum = 0f;
            energyAxis.axisRange = Math.abs(energyAxis.axisMaximum - 0f);
        }

        // Every series of the first data type goes on the left axis; after that type, axis
        // switches to RIGHT and stays there, so for {TEMPERATURE, PRICE} in that order the lines
        // sit on the left and the price bars on the right.
        AxisDependency initialAxis = AxisDependency.LEFT;
        AxisDependency axis = initialAxis;
        for (DataType dataType : dataTypes) {
            List<DataInformation> dataInformationList = item.getDataModelMap().get(dataType);
            for (DataInformation information : dataInformationList) {
                // Switches on each series' own data type, not on the map key, so a series stored
                // under another key is still drawn by its own type.
                switch (information.getDataType()) {
                    case ENERGY:
                    case TEMPERATURE:
                        String name = information.getDataName();
                        List<Float> values = information.getValues();
                        List<Integer> colors = information.getColors();

                        ArrayList<Entry> entriesLine = new ArrayList<>();
                        // Value i becomes the point at x = i, which lines it up with x-axis label
                        // i.
                        for (int i = 0; i < values.size(); i++) {
                            float lineValue = values.get(i);
                            entriesLine.add(new Entry(i, lineValue));
                        }
                        final LineDataSet lineDataSet = new LineDataSet(name, entriesLine);
                        lineDataSet.drawVerticalHighlightIndicator = true;
                        lineDataSet.drawHorizontalHighlightIndicator = true;
                        lineDataSet.highlightLineWidth = 0.5f;
                        lineDataSet.highlightLineWidth = Utils.convertDpToPixel(0.5f);
                        Color.rgb(140, 234, 255);
                        lineDataSet.lineWidth = 2.5f;
                        lineDataSet.mode = 1;
                        lineDataSet.circleColors = null;

                        lineDataSet.circleHoleColor = -1;
                        lineDataSet.circleRadius = 8f;
                        lineDataSet.circleHoleRadius = 4f;
                        lineDataSet.cubicIntensity = 0.2f;

                        // Several of these properties are assigned again below; the values in
                        // effect are a 1 dp line, a 3.5 dp circle radius, circles and holes
                        // hidden, no value text and no highlight lines.
                        lineDataSet.drawCircles = true;
                        lineDataSet.drawCircleHole = true;

                        lineDataSet.circleColors = new ArrayList<>();
                        lineDataSet.circleColors.clear();
                        lineDataSet.circleColors.add(Color.rgb(140, 234, 255));

                        lineDataSet.colors = resolveColors(colors);
                        lineDataSet.lineWidth = Utils.convertDpToPixel(ChartUtil.WIDTH_LINE);
                        lineDataSet.circleRadius = Utils.convertDpToPixel(ChartUtil.WIDTH_CIRCLE);
                        lineDataSet.circleColors = resolveColors(colors);
                        lineDataSet.drawCircleHole = false;
                        lineDataSet.drawValues = false;
                        // Circles start hidden; tapping this series' legend label toggles them
                        // through HistoryCombinedChartTouchListener.
                        lineDataSet.drawCircles = false;
                        lineDataSet.valueTypeface = typeface;
                        lineDataSet.drawVerticalHighlightIndicator = false;
                        lineDataSet.drawHorizontalHighlightIndicator = false;
                        lineDataSet.axisDependency = axis;
                        // Widens the line data's min and max by this set before it joins the set
                        // list.
                        lineData.calcMinMax(lineDataSet);

                        lineData.dataSets.add(lineDataSet);

                        String dataNameLine = information.getDataName();
                        // The legend swatch uses the first resolved color, so a series with an
                        // empty color list throws here.
                        int colorLine = resolveColors(information.getColors()).get(0);
                        // The entry text equals the data set label, which is what the touch
                        // listener compares against to find the series to toggle.
                        legendEntries.add(new LegendEntry(dataNameLine, 6, colorLine));
                        break;
                    case PRICE:

                        List<Float> valuesBar = information.getValues();
                        List<Integer> colorsBar = information.getColors();

                        ArrayList<BarEntry> entriesBar = new ArrayList<>();
                        for (int i = 0; i < valuesBar.size(); i++) {
                            float lineValue = valuesBar.get(i);
                            entriesBar.add(new BarEntry(i, lineValue));
                        }
                        // Bar sets are unnamed; each price series adds the fixed day and night
                        // legend entries instead, so two price series produce four entries.
                        String name2 = "";
                        BarDataSet barDataSet = new BarDataSet(name2, entriesBar);
                        barDataSet.stackSize = 1;
                        barDataSet.barShadowColor = Color.rgb(215, 215, 215);
                        barDataSet.barBorderColor = Color.BLACK;
                        barDataSet.highLightAlpha = 120;
                        barDataSet.stackLabels = new String[] { "Stack" };
                        barDataSet.highLightColor = Color.rgb(0, 0, 0);
                        barDataSet.colors = resolveColors(colorsBar);
                        barDataSet.drawValues = false;

                        barDataSet.axisDependency = axis;
                        barData.calcMinMax(barDataSet);

                        barData.dataSets.add(barDataSet);

                        legendEntries.add(new LegendEntry(getContext().getString(R.string.chart_label_day), 4,
                                getContext().getResources().getColor(R.color.dayprice_chart)));
                        legendEntries.add(new LegendEntry(getContext().getString(R.string.chart_label_night), 4,
                                getContext().getResources().getColor(R.color.nightprice_chart)));
                        break;
                    default:
                        break;
                }
            }
            // Runs after every data type, but flips only once, from LEFT to RIGHT.
            if (axis == initialAxis) {
                axis = AxisDependency.RIGHT;
            }
        }

        // Recalculates the combined min and max after the bar data and again after the line data
        // is added.
        combinedData.barData = barData;
        combinedData.notifyDataChanged();
        combinedData.lineData = lineData;
        combinedData.notifyDataChanged();

        // The right axis is shown only when a line or bar set depends on it, so a chart with only
        // one data type keeps only the left axis.
        if (ChartData.getFirstRight(lineData.dataSets) == null && ChartData.getFirstRight(barData.dataSets) == null) {
            combinedChartView.getAxisRight().enabled = false;
        } else {
            combinedChartView.getAxisRight().enabled = true;
        }

        legend = combinedChartView.getLegend();

        // Custom entries replace the legend entries the chart would derive from the data sets.
        legend.entries = legendEntries.toArray(new LegendEntry[legendEntries.size()]);
        legend.legendCustom = true;

        // undo all highlights
        combinedChartView.highlightValue(null);

        // Data is set only after all axes are configured, then the chart recalculates and redraws.
        combinedChartView.setData(combinedData);

        // if data sets are changed
        combinedChartView.notifyDataSetChanged();

        // redraw
        combinedChartView.invalidate();

        // Reports the position captured at bind time.
        imageView.setOnClickListener(v -> onViewHolderClick.onClick(position));

    }

}
