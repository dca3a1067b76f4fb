package com.bosch.de.tt.heathub.mvp.history;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.util.DemoLoginTest;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The history of the demo boiler, reached from home's History button.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    @Test
    public void todaysRecordedTemperaturesAreCharted() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome().get();
        home.findViewById(R.id.mainBtn2).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryViewController.class.getName(), next.getComponent().getClassName());
        HistoryViewController history = DemoLoginTest.openScreen(HistoryViewController.class, next);

        assertTrue(waitFor(() -> {
            View chart = history.findViewById(R.id.view_history_chart);
            return chart != null && ((CombinedChart) chart).getData() != null;
        }));
        CombinedData data = ((CombinedChart) history.findViewById(R.id.view_history_chart)).getData();
        Set<Float> values = new HashSet<>();
        for (Object dataSet : data.lineData.dataSets) {
            for (Object entry : ((BaseDataSet) dataSet).getEntries()) {
                values.add(((Entry) entry).y);
            }
        }
        // The demo boiler's room was at 19.5 degrees at night and 21 by day.
        assertTrue(values.toString(), values.contains(19.5f) && values.contains(21f));
    }
}
