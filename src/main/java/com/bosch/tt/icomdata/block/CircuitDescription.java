/*
 * Read-only holder of a circuit's name and description; it has no setters or constructor
 * arguments, so this class never assigns the fields itself.
 */
package com.bosch.tt.icomdata.block;

/**
 * The name and description a user gave to a circuit, as older app versions stored them.
 */
public class CircuitDescription {

    private String circuitName;

    private String circuitDescription;

    public String getCircuitName() {
        return circuitName;
    }

    public String getCircuitDescription() {
        return circuitDescription;
    }
}
