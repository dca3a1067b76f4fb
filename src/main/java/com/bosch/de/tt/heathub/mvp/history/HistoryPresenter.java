/*
 * Runs the use case once per load and, when its answer arrives, groups the series by data type and
 * hands the charts to the attached view; with no view attached the answer is dropped.
 */
package com.bosch.de.tt.heathub.mvp.history;

import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.mvp.business.usecase.UseCaseGetHistoryRecords;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the history series and groups them into one chart per data type, in the order of
 * DataType, each titled from the title map. Types without a series get no chart.
 */
public class HistoryPresenter {

    public final Map<DataType, String> chartTitleMap;
    public final UseCaseGetHistoryRecords useCase;
    public HistoryViewController view;

    public HistoryPresenter(Map<DataType, String> chartTitleMap, UseCaseGetHistoryRecords useCase) {
        this.chartTitleMap = chartTitleMap;
        this.useCase = useCase;
    }

    public void attachView(HistoryViewController view) {
        this.view = view;
    }

    public void loadHistoryData() {
        useCase.execute((Error error, List<DataInformation> series) -> {
            if (view != null) {
                view.showCharts(buildCharts(series));
            }
        });
    }

    public List<ChartInformation> buildCharts(List<DataInformation> series) {
        List<ChartInformation> charts = new ArrayList<>();
        // Charts follow the enum order, not the order of the series: TEMPERATURE a, ENERGY b,
        // TEMPERATURE c gives an ENERGY chart with b, then a TEMPERATURE chart with a and c.
        for (DataType type : DataType.values()) {
            List<DataInformation> ofType = new ArrayList<>();
            for (DataInformation information : series) {
                if (information.getDataType() == type) {
                    ofType.add(information);
                }
            }
            if (!ofType.isEmpty()) {
                Map<DataType, List<DataInformation>> dataModelMap = new LinkedHashMap<>();
                dataModelMap.put(type, ofType);
                // A type missing from the title map gets a null title; the axis comes from the use
                // case's chart type.
                charts.add(new ChartInformation(chartTitleMap.get(type), useCase.chartType, true,
                        ChartUtil.getAxisPerType(useCase.chartType), dataModelMap));
            }
        }
        return charts;
    }
}
