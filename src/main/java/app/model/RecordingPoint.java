package app.model;

import r4.b_2;

public class RecordingPoint {
    @b_2("c")
    private Float cValue;

    @b_2("y")
    private Float yValue;

    public final Float getCValue() {
        return this.cValue;
    }

    public final Float getYValue() {
        return this.yValue;
    }

    @Override
    public final String toString() {
        // Prints y before c, the reverse of field order; a null value prints as "null".
        return "y: " + this.yValue + " - " + "c: " + this.cValue;
    }
}
