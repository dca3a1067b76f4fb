/*
 * Base for tasks that drive a chart change through an ObjectAnimator running the property "phase"
 * from 0 to 1 on the task itself. run only starts that animator, and the task is its own update
 * and lifecycle listener. Subclasses therefore do their work in onAnimationUpdate, and an end or a
 * cancel calls the subclass's recycle.
 */
package app.chart.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public abstract class AnimatorTask extends ViewTransformTask implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    public float scaleX = 0.f;

    public float scaleY = 0.f;

    public final ObjectAnimator animator;

    public AnimatorTask() {
        // The nulls and zeros passed here mean viewPortHandler, transformer and chart must be
        // assigned before run, because the subclasses' update code dereferences them.
        super(null, 0f, 0f, null, null);
        this.animator = ObjectAnimator.ofFloat(this, "phase", 0.f, 1.f);
        // With a zero duration the animator goes straight to its end value unless a longer
        // duration is set before run.
        this.animator.setDuration(0L);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // An IllegalArgumentException thrown by recycle is swallowed, so a failing recycle does
        // not escape the animator callback.
        try {
            recycle();
        } catch (IllegalArgumentException ignore) {
            // intentionally empty
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        try {
            recycle();
        } catch (IllegalArgumentException ignore) {
            // intentionally empty
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public void onAnimationStart(final Animator animation) {

    }

    @Override
    public final void run() {
        // ObjectAnimator.start must be called on a thread that has a Looper.
        this.animator.start();
    }

    public abstract void recycle();
}
