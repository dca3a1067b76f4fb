/*
 * Animated scale task: each update derives scale factors from x, y, scaleX and scaleY through
 * T_2.d. It builds a matrix from those factors, passes it to viewPortHandler.f with the chart, and
 * requests a redraw. When the animation ends, the chart recalculates its offsets and redraws once
 * more.
 */
package app.chart.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.b_2;

import i0.T_2;

import t2.d_2;
import t2.e_2;

public final class ScaleAnimationTask extends AnimatorTask {

    public final Matrix matrix = new Matrix();

    public static final e_2 pool;

    static {
        ScaleAnimationTask scaleAnimationTask = new ScaleAnimationTask();
        pool = e_2.a(8, scaleAnimationTask);
    }

    public ScaleAnimationTask() {
        this.animator.addListener(this);
    }

    @Override
    public final d_2 a() {
        final ScaleAnimationTask task = new ScaleAnimationTask();
        return task;
    }

    /**
     * Does nothing here. The end and cancel handlers below replace the inherited ones, so this
     * class never passes itself to pool.c.
     */
    @Override
    public final void recycle() {

    }

    @Override
    public final void onAnimationCancel(final Animator animation) {

    }

    /**
     * Offsets are recalculated only once, at the end; each update frame only invalidates the
     * chart.
     */
    @Override
    public final void onAnimationEnd(final Animator animation) {
        ((b_2) this.chart).calculateOffsets();
        this.chart.postInvalidate();
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public final void onAnimationStart(final Animator animation) {

    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // These locals shadow the fields of the same names, which are passed to T_2.d as
        // arguments.
        float scaleX = T_2.d(x, this.scaleX, 0f, this.scaleX);
        float scaleY = T_2.d(y, this.scaleY, 0f, this.scaleY);
        this.matrix.reset();
        this.matrix.set(this.viewPortHandler.a);
        this.matrix.setScale(scaleX, scaleY);
        this.viewPortHandler.f(this.matrix, this.chart, false);
        this.chart.postInvalidate();
    }
}
