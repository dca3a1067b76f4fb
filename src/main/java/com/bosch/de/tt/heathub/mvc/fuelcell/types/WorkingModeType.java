/*
 * The two working modes of the fuel cell, one-way or two-way.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.types;

/**
 * Whether the fuel cell only feeds the house or also trades energy with the grid.
 */
public enum WorkingModeType {
    UNIDIRECTIONAL, BIDIRECTIONAL
}
