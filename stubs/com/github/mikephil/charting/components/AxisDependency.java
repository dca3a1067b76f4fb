/*
 * Stand-in for the MPAndroidChart library, which no registry here serves: the members the app
 * calls, drawing the data it is given plainly.
 */
package com.github.mikephil.charting.components;

/** The y axis a data set is drawn against. */
public enum AxisDependency {
    LEFT, RIGHT
}
