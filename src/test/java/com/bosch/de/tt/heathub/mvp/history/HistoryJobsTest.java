/*
 * Checks the history screen of the demo boiler from opening it on home's second button to the
 * charts it draws. The intro dialog is dealt with first, then waitFor polls chartedValues until
 * the asynchronously loaded charts hold the dump's recorded series. Finally the whole window is
 * drawn, which lays out the charts and fills the touch listener's legend positions; colour
 * contrast and legend bounds are checked on that drawn state.
 */
package com.bosch.de.tt.heathub.mvp.history;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeJobsTest;
import com.bosch.de.tt.heathub.mvc.settings.SettingsJobsTest;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The history of the demo boiler, reached from home's History button.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @After
    public void leave() {
        // Closes the screens and drains their requests, so that chart loads of this test don't
        // answer into the next.
        DemoLoginTest.closeScreens();
    }

    /** The entries of the line or bar series of each chart on the screen. */
    private static List<List<Float>> chartedValues(HistoryViewController history, boolean bars) {
        // One list per chart row currently in the recycler; entries of all its line or bar data
        // sets are concatenated in order, so three series of n hours give 3n values. A missing
        // list or a chart without data yet gives fewer lists, and waitFor just tries again.
        List<List<Float>> charts = new ArrayList<>();
        RecyclerView list = history.findViewById(R.id.history_chart_recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            CombinedChart chart = list.getChildAt(i).findViewById(R.id.view_history_chart);
            if (chart == null || chart.getData() == null) {
                continue;
            }
            CombinedData data = chart.getData();
            List<Float> values = new ArrayList<>();
            // dataSets are untyped here, so each set and entry is cast to read its y value.
            for (Object dataSet : bars ? data.barData.dataSets : data.lineData.dataSets) {
                for (Object entry : ((BaseDataSet) dataSet).getEntries()) {
                    values.add(((Entry) entry).y);
                }
            }
            charts.add(values);
        }
        return charts;
    }

    @Test
    public void todaysRecordedTemperaturesAndSolarYieldAreChartedReadably() throws InterruptedException {
        // The first visit of a run shows the intro, whose "Don't show this again" looks different
        // once ticked.
        HistoryViewController.sIsActive = false;
        HistoryViewController history = DemoLoginTest.openFromButton(DemoLoginTest.openHome().get(), R.id.mainBtn2,
                HistoryViewController.class);
        HomeJobsTest.settle();
        View intro = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CheckBox doNotShowAgain = HomeJobsTest.find(intro, CheckBox.class, null);
        // drawn renders the checkbox to a bitmap, so the ticked state can be compared pixel for
        // pixel against the unticked one.
        Bitmap unticked = HomeJobsTest.drawn(doNotShowAgain);
        SettingsJobsTest.tap(doNotShowAgain);
        assertTrue(doNotShowAgain.isChecked());
        assertFalse(HomeJobsTest.drawn(doNotShowAgain).sameAs(unticked));
        // OK closes the intro so the chart screen beneath receives the later drawing.
        HomeJobsTest.clickDialogButton(history.getString(R.string.value_ok_text));

        // The day is charted hour by hour up to the current hour: the room, hot water and
        // outdoor series of the demo boiler start at 19.5, 48 and 1 degrees at midnight.
        assertTrue(waitFor(() -> chartedValues(history, false).stream().anyMatch(values -> values.size() % 3 == 0
                && values.get(0) == 19.5f && values.get(values.size() / 3) == 48f && values.get(2 * values.size() / 3) == 1f)));
        // The solar yield's series follows its recording, 200 Wh from 9 o'clock on.
        float[] yield = {0, 0, 0, 0, 0, 0, 0, 0, 0, 200, 500, 800, 1000, 800, 500, 200, 0, 0, 0, 0, 0, 0, 0, 0};
        // A chart matches when its values are, hour by hour, a prefix of the yield table no longer
        // than 24, and the temperature chart is excluded by its 19.5.
        assertTrue(waitFor(() -> chartedValues(history, false).stream().anyMatch(values -> {
            for (int hour = 0; hour < values.size(); hour++) {
                if (hour >= yield.length || values.get(hour) != yield[hour]) {
                    return false;
                }
            }
            return !values.contains(19.5f);
        })));

        // Drawn on the screen, each line reads on the background and each legend entry lies
        // within its chart.
        HomeJobsTest.drawn(history.getWindow().getDecorView());
        RecyclerView list = history.findViewById(R.id.history_chart_recycler_view);
        int background = history.getColor(R.color.app_background);
        for (int i = 0; i < list.getChildCount(); i++) {
            CombinedChart chart = list.getChildAt(i).findViewById(R.id.view_history_chart);
            for (Object line : chart.getData().lineData.dataSets) {
                // The first colour of each line set must reach a contrast ratio of at least 3
                // against the app background.
                assertTrue(ColorUtils.calculateContrast(((BaseDataSet) line).color(0), background) >= 3);
            }
            // The touch listener keeps one rectangle per legend label; its count must equal the
            // legend's entries, and each rectangle must fit inside the chart's own bounds.
            Map<String, Rect> legend = ((HistoryCombinedChartTouchListener) Shadows.shadowOf(chart).getOnTouchListener()).legendPositions;
            assertEquals(chart.getLegend().entries.length, legend.size());
            for (Rect label : legend.values()) {
                assertTrue(label.toString(), new Rect(0, 0, chart.getWidth(), chart.getHeight()).contains(label));
            }
        }
    }
}
