/*
 * Starts one request per record at once, routing tariff records to the tariff request and others
 * to the history request with an interval query built from the chart type and date. Each answer
 * fills its own slot of an array; the last answer to arrive collects the filled slots and calls
 * the callback, always with a null error.
 */
package com.bosch.de.tt.heathub.mvp.business.usecase;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.history.History;
import com.bosch.de.tt.heathub.domain.model.history.TariffHistory;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.DataInformation;
import com.bosch.de.tt.heathub.mvp.history.RecordInformation;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.util.RequestUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads every record for the chart's span up to the gateway date and turns each into a data
 * series. A record that can't be read is left out; the callback gets the series in record order
 * once every request has answered.
 */
public class UseCaseGetHistoryRecords {

    public static final String REQUEST_TAG = "UseCaseGetHistoryRecords";

    public final List<RecordInformation> records;
    public final ChartType chartType;
    public final ResourceManagerService resourceManagerService;
    public final Date date;

    public UseCaseGetHistoryRecords(List<RecordInformation> records, ChartType chartType,
            ResourceManagerService resourceManagerService, Date date) {
        this.records = records;
        this.chartType = chartType;
        this.resourceManagerService = resourceManagerService;
        this.date = date;
    }

    /**
     * @return The interval query for the chart's span, e.g. "?interval=2026-12-15" for a day.
     */
    public String getIntervalQuery() {
        // Week and month charts use their own patterns; every other chart type, including null,
        // falls back to the day pattern.
        String pattern = chartType == ChartType.CHART_WEEK ? RequestUtils.WEEK_QUERY
                : chartType == ChartType.CHART_MONTH ? RequestUtils.MONTH_QUERY : RequestUtils.DAY_QUERY;
        // The English locale keeps the formatted date independent of the device language.
        return RequestUtils.INTERVAL + new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public void execute(Callback<List<DataInformation>> callback) {
        DataInformation[] series = new DataInformation[records.size()];
        // Counter of outstanding answers, held in a one-element array so the lambdas can decrement
        // it.
        int[] pending = {records.size()};
        // With no records the callback gets an empty list at once and the loop below starts no
        // requests.
        if (records.isEmpty()) {
            callback.onResult(null, new ArrayList<>());
        }
        for (int i = 0; i < records.size(); i++) {
            final int index = i;
            final RecordInformation record = records.get(i);
            Callback<History> recordCallback = (Error error, History history) -> {
                // Answers may arrive on other threads, so the slot write and the countdown share
                // one lock.
                synchronized (series) {
                    if (error == null && history != null && history.getRecords() != null) {
                        series[index] = new DataInformation(record.name, record.dataType,
                                history.getColorPattern(record.colorId, record.secondaryColorId),
                                history.simpleAverage(date, chartType));
                    }
                    // Only the answer that brings the count to zero builds the result. For
                    // example, with three records where the second fails, the count goes 3, 2, 1,
                    // 0 and the result holds the first and third series in that order.
                    if (--pending[0] > 0) {
                        return;
                    }
                }
                List<DataInformation> result = new ArrayList<>();
                for (DataInformation information : series) {
                    if (information != null) {
                        result.add(information);
                    }
                }
                callback.onResult(null, result);
            };
            if (record.history instanceof TariffHistory) {
                resourceManagerService.requestTariffHistoryRecord((TariffHistory) record.history,
                        (Error error, TariffHistory history) -> recordCallback.onResult(error, history), REQUEST_TAG);
            } else {
                resourceManagerService.requestHistoryRecord(record.history, getIntervalQuery(), recordCallback,
                        REQUEST_TAG);
            }
        }
    }
}
