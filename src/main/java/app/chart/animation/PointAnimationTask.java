/*
 * Animated task that, on each animator update, derives a point from x, y, scaleX and scaleY
 * through T_2.d. It converts that point with the transformer and hands it to viewPortHandler.a
 * together with the chart. The inherited end and cancel handlers call recycle, which passes the
 * task to pool.c.
 */
package app.chart.animation;

import android.animation.ValueAnimator;

import i0.T_2;

import t2.d_2;
import t2.e_2;

public final class PointAnimationTask extends AnimatorTask {

    public static final e_2 pool;

    static {
        PointAnimationTask pointAnimationTask = new PointAnimationTask();
        pool = e_2.a(4, pointAnimationTask);
        pool.f = 0.5f;
    }

    @Override
    public final d_2 a() {
        // Returns a fresh task with null references and zero coordinates.
        final PointAnimationTask task = new PointAnimationTask();
        return task;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float currentX = T_2.d(x, this.scaleX, 0f, this.scaleX);
        final float currentY = T_2.d(y, this.scaleY, 0f, this.scaleY);
        this.pts[0] = currentX;
        this.pts[1] = currentY;
        transformer.e(this.pts);
        this.viewPortHandler.a(this.pts, chart);
    }

    @Override
    public final void recycle() {
        pool.c(this);
    }
}
