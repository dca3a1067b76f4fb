/*
 * Immutable apart from the secondary colour, which the constructor sets equal to the primary so
 * single-colour series need no setter call.
 */
package com.bosch.de.tt.heathub.mvp.history;

import com.bosch.de.tt.heathub.domain.model.history.History;

/**
 * One recorded series to show: where it is read from, its colour resource ids, the chart it joins
 * and its legend name. The secondary colour is used by series that colour each value, such as the
 * tariff's optimised hours.
 */
public class RecordInformation {

    public final History history;

    public final int colorId;

    public int secondaryColorId;

    public final DataType dataType;

    public final String name;

    public RecordInformation(History history, int colorId, DataType dataType, String name) {
        this.history = history;
        this.colorId = colorId;
        this.secondaryColorId = colorId;
        this.dataType = dataType;
        this.name = name;
    }

    /**
     * UseCaseGetHistoryRecords reads both ids when a record's answer arrives, so a change made
     * after that has no effect on the series.
     */
    public void setSecondaryColorId(int secondaryColorId) {
        this.secondaryColorId = secondaryColorId;
    }
}
