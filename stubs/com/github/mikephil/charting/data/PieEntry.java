/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.data;

/** One slice: its value, and the data it stands for. */
public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0, value);
        this.data = data;
    }
}
