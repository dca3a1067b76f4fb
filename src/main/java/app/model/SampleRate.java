package app.model;

import r4.b_2;

public class SampleRate {
    @b_2("offsetMS")
    private String offsetMs;

    @b_2("unit")
    private String unit;

    @b_2("value")
    private Float value;

    @Override
    public final String toString() {
        // A null field prints as "null"; offsetMs is held as text, not a number.
        return "value: " + value + "\n" +
                "unit: " + unit + "\n" +
                "offsetMS: " + offsetMs;
    }
}
