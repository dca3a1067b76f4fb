/*
 * Shared base for the chart tasks. It holds the view-port handler, transformer, chart and the
 * point x, y that each task's run or update reads, plus a two-slot pts buffer for transformer
 * calls.
 */
package app.chart.animation;

import android.view.View;

import t2.d_2;
import t2.f_2;
import t2.h_2;

public abstract class ViewTransformTask extends d_2 implements Runnable {

    public f_2 transformer;

    public View chart;

    /**
     * Index 0 holds an x value and index 1 a y value; each task overwrites both before use.
     */
    public final float[] pts = new float[2];

    public float x;

    public float y;

    public h_2 viewPortHandler;

    public ViewTransformTask(final h_2 viewPortHandler, final float x, final float y,
                                    final f_2 transformer, final View chart) {
        this.viewPortHandler = viewPortHandler;
        this.x = x;
        this.y = y;
        this.transformer = transformer;
        this.chart = chart;
    }
}
