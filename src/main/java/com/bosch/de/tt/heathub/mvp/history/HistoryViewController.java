/*
 * Inflates the history layout into the main frame, asks the resource manager for the gateway date
 * through a ResultDispatcher, and later receives the built charts in showCharts. showCharts moves
 * its work onto the UI thread, since the use case's answer may come from another thread; an empty
 * result takes a separate path through DispatchRunnable2 with an empty list.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.EvlaZoController;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvp.base.BaseListAdapter;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import app.controller.DispatchRunnable2;
import app.controller.ResultDispatcher;
import app.dialog.ButtonDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The history screen: one chart per data type for the gateway's current day. The gateway date is
 * read first; the charts are then built from it.
 */
public class HistoryViewController extends EvlaZoController implements BaseListAdapter.OnViewHolderClick {

    /** Set once the screen has been left, so the chart info dialog shows on the first visit of a run only. */
    public static boolean sIsActive;

    public View noDataLayout;
    public View chartLayout;
    public RecyclerView chartRecyclerView;
    public HistoryListAdapter historyAdapter;
    public HistoryPresenter presenter;

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HISTORY;
    }

    @Override
    public void inflateLayout() {
        getLayoutInflater().inflate(R.layout.activity_history, (ViewGroup) findViewById(R.id.main_ll_frame));
        setHeader(getString(R.string.history), R.drawable.main_menu_bar_icon_history);
        noDataLayout = findViewById(R.id.history_no_data_layout);
        chartLayout = findViewById(R.id.history_chart_layout);
        chartRecyclerView = findViewById(R.id.history_chart_recycler_view);
        chartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and date request happen only when dataIsValid holds; otherwise the view fields
        // stay unset and no request is made.
        if (dataIsValid) {
            inflateLayout();
            ServiceFactory.getInstance().getResourceManagerService().getDateTime(new ResultDispatcher(this, 1));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop and never reset in this class, so it stays true for the rest of the
        // process.
        sIsActive = true;
    }

    /**
     * Shows the charts, or the no-data layout when there are none.
     */
    public void showCharts(List<ChartInformation> charts) {
        if (charts.isEmpty()) {
            // The empty case hands an empty list rather than the charts to the dispatched
            // runnable.
            runOnUiThread(new DispatchRunnable2(7, this, new ArrayList<ChartInformation>()));
            return;
        }
        runOnUiThread(() -> {
            noDataLayout.setVisibility(View.GONE);
            chartLayout.setVisibility(View.VISIBLE);
            // All three steps run together in one posted task, so the layouts never show a
            // half-switched state.
            historyAdapter.setList(charts);
        });
    }

    /**
     * A chart's info icon shows what the charts show.
     */
    @Override
    public void onClick(int position) {
        // The position is ignored: every chart's icon opens the same dialog.
        ButtonDialogFragment.createWarning(this, getString(R.string.value_history_view_info_title),
                getString(R.string.value_history_view_info_text), getString(R.string.value_ok_text))
                .show(getFragmentManager(), "chartInfoDialog");
    }
}
