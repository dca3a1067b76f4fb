/*
 * One-shot task that converts the point x, y with the transformer and passes the result to
 * viewPortHandler.a together with the chart. obtain fills an instance taken from pool.b, and run
 * does the work once and then passes the task to pool.c.
 */
package app.chart.animation;

import android.view.View;

import com.github.mikephil.charting.charts.b_2;

import t2.d_2;
import t2.e_2;
import t2.f_2;
import t2.h_2;

public final class PointTranslateTask extends ViewTransformTask {

    public static final e_2 pool;

    static {
        PointTranslateTask pointTransformTask = new PointTranslateTask(null, 0, 0, null, null);
        pool = e_2.a(2, pointTransformTask);
        pool.f = 0.5f;
    }

    /**
     * Overwrites all five fields on the instance that pool.b returns, so run reads only these
     * arguments. The cast throws ClassCastException if pool.b yields another type.
     */
    public static PointTranslateTask obtain(final h_2 viewPortHandler, final float x,
                                            final float y, final f_2 transformer,
                                            final b_2 chart) {
        PointTranslateTask task = (PointTranslateTask) pool.b();
        task.viewPortHandler = viewPortHandler;
        task.x = x;
        task.y = y;
        task.transformer = transformer;
        task.chart = chart;
        return task;
    }

    @Override
    public final d_2 a() {
        // Unlike the other tasks, the copy made here keeps this instance's current references and
        // coordinates.
        PointTranslateTask task = new PointTranslateTask(viewPortHandler, x, y, transformer,
                chart);
        return task;
    }

    @Override
    public final void run() {
        // pts is loaded with x and then y, and the same array is passed to transformer.e and then
        // to viewPortHandler.a.
        this.pts[0] = this.x;
        this.pts[1] = this.y;
        this.transformer.e(this.pts);
        this.viewPortHandler.a(this.pts, this.chart);
        // Called after the last read of the task's fields.
        pool.c(this);
    }

    public PointTranslateTask(final h_2 viewPortHandler, final float x, final float y,
                               final f_2 transformer, final View chart) {
        super(viewPortHandler, x, y, transformer, chart);
    }
}
