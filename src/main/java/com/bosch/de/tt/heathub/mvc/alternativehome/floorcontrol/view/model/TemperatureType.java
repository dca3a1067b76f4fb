/*
 * Selects which of six temperatures a floor shows, from room and supply values to the chimney.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.model;

/**
 * Which temperature a floor of the alternative home shows.
 */
public enum TemperatureType {
    TEMPERATURE_TYPE_ROOM,
    TEMPERATURE_TYPE_SUPPLY,
    TEMPERATURE_TYPE_ACTUAL_SUPPLY,
    TEMPERATURE_TYPE_CHIMNEY,
    TEMPERATURE_TYPE_ROOM_SETPOINT,
    TEMPERATURE_TYPE_ACTUAL
}
