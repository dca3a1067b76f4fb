/*
 * HistoryPresenter builds charts in this declaration order, one per type.
 */
package com.bosch.de.tt.heathub.mvp.history;

/**
 * What a history chart shows; its chart title is looked up by the lower-case name.
 */
public enum DataType {
    ENERGY, PRICE, TEMPERATURE
}
