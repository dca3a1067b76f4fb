/*
 * Named temperature level that collects the heating circuits and the hot water circuits using it,
 * each kind in its own list.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named temperature level of the gateway (for example "comfort"), with the circuits that use it.
 */
public class TemperatureLevel implements Serializable {

    /**
     * Null until setName is called.
     */
    private String name;

    /**
     * Created empty and grown only by the add methods; adding the same circuit twice keeps both
     * entries.
     */
    private final List<HeatingCircuit> heatingCircuits = new ArrayList<>();

    private final List<DHWCircuit> dhwCircuits = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addHeatingCircuit(HeatingCircuit circuit) {
        heatingCircuits.add(circuit);
    }

    public void addDhwCircuit(DHWCircuit circuit) {
        dhwCircuits.add(circuit);
    }
}
