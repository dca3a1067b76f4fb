/*
 * Zooms a chart by scaleX and scaleY, then pans it so that a point derived from x and y lands at
 * the top-left of the content rectangle. It then recalculates the chart's offsets and redraws.
 * Each step copies viewPortHandler.a into the shared matrix before changing it, and the task
 * passes itself to pool.c once it is done.
 */
package app.chart.animation;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.b_2;

import m2.i;

import t2.d_2;
import t2.e_2;

public final class AxisZoomTask extends ViewTransformTask {

    public float scaleX = 0.f;

    public float scaleY = 0.f;

    /**
     * Passed to the chart's getAxis in run to choose the axis whose u value sets the height.
     */
    public i axis = null;

    public final Matrix matrix = new Matrix();

    public static final e_2 pool;
    static {
        AxisZoomTask scaleAnimationTask = new AxisZoomTask();
        pool = e_2.a(1, scaleAnimationTask);
        pool.f = 0.5f;
    }

    public AxisZoomTask() {
        super(null, 0f, 0f, null, null);
    }

    @Override
    public final d_2 a() {
        AxisZoomTask task = new AxisZoomTask();
        return task;
    }

    @Override
    public final void run() {
        this.matrix.reset();
        this.matrix.set(this.viewPortHandler.a);
        this.matrix.postScale(this.scaleX, this.scaleY);
        this.viewPortHandler.f(this.matrix, this.chart, false);
        // Divides the axis value u by viewPortHandler.j; the width below does the same for the x
        // axis with viewPortHandler.i.
        float height =
                ((b_2) chart).getAxis(this.axis).u / this.viewPortHandler.j;
        float width = ((b_2) chart).getXAxis().u / this.viewPortHandler.i;
        // Subtracts half the width from x and adds half the height to y; for example, x 10, width
        // 4, y 5 and height 6 give 8 and 8.
        float fixX = this.x - width / 2;
        float fixY = this.y + height / 2;
        this.pts[0] = fixX;
        this.pts[1] = fixY;
        this.transformer.e(this.pts);
        // move the transformed point to the top left of the content area
        this.matrix.reset();
        // Rebuilt from viewPortHandler.a after the scaling call, rather than reusing the scaled
        // matrix.
        this.matrix.set(this.viewPortHandler.a);
        final RectF contentRect = this.viewPortHandler.b;
        this.matrix.postTranslate(-(this.pts[0] - contentRect.left), -(this.pts[1] - contentRect.top));
        this.viewPortHandler.f(this.matrix, this.chart, false);
        ((b_2) this.chart).calculateOffsets();
        this.chart.postInvalidate();
        // Called last, after every field of the task has been read.
        pool.c(this);
    }
}
