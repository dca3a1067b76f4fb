/*
 * Stand-in for the wheel picker library, which no registry here serves: the members the app calls.
 */
package com.super_rabbit.wheel_picker;

/** The texts of a wheel, one per position. */
public interface WheelAdapter {

    int getItemCount();

    String getValue(int position);

    /** The widest text, which sizes the wheel. */
    String getLongestText();
}
