/*
 * Immutable values for drawing the roof, set once in the constructor.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model;

/**
 * What the roof of the alternative home shows: whether a solar collector is connected, the roof
 * image, and the collector's temperature text.
 */
public class AlternativeHomeRoofModel {
    private final Boolean collectorConnected;
    private final int roofImage;
    private final String temperature;

    public AlternativeHomeRoofModel(Boolean collectorConnected, int roofImage, String temperature) {
        this.collectorConnected = collectorConnected;
        this.roofImage = roofImage;
        this.temperature = temperature;
    }

    /**
     * Unboxes the stored Boolean, so a model built with null throws NullPointerException here.
     */
    public boolean getCollectorConnected() {
        return collectorConnected;
    }

    public int getRoofImage() {
        return roofImage;
    }

    public String getTemperature() {
        return temperature;
    }
}
