/*
 * A mutable holder for one day of the week view; every field is written from outside.
 */
package weekview;

import android.os.Bundle;

import java.util.List;

/**
 * One day of the week view: its short name and label style ("color", "font_resource"), its time
 * blocks, the highest level (the number of level cells) or value they reach, and the percentage
 * of the day already passed.
 */
public class DayProgramEntry {
    public String dayName;
    /**
     * Starts as an empty Bundle, so style values can be put into it without a null check.
     */
    public Bundle labelStyle = new Bundle();
    public List<TimeBlock> switchPoints;
    public int maxLevel;
    public float maxValue;
    public float progress;
}
