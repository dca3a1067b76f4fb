/*
 * Builds a table indexed by Paint.Align ordinal that gives LEFT 1, CENTER 2 and RIGHT 3; any
 * ordinal not set here stays 0.
 */
package app.ui.resources;

import android.graphics.Paint;

/**
 * Paint.Align enum switch mapping class.
 */
public abstract class PaintAlignSwitchMap {
    public static final int[] alignSwitchMap;

    static {
        alignSwitchMap = new int[Paint.Align.values().length];
        alignSwitchMap[Paint.Align.LEFT.ordinal()] = 1;
        alignSwitchMap[Paint.Align.CENTER.ordinal()] = 2;
        alignSwitchMap[Paint.Align.RIGHT.ordinal()] = 3;
    }
}
