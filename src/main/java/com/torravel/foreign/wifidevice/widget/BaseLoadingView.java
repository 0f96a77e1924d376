/*
 * Subclasses only draw. This base class owns a single ValueAnimator and feeds them a linear
 * fraction from 0 to 1 through onAnimationUpdate. Every start first stops the running animator, so
 * at most one exists at a time. A one-shot run that finishes clears the animator and calls the end
 * listener, while stopAnim stays silent.
 */
package com.torravel.foreign.wifidevice.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading view driven by one animator: startAnim turns until stopAnim, startAnimWithDuration
 * turns once for the given time and then tells the OnAnimationEndListener.
 */
public abstract class BaseLoadingView extends View {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Null whenever nothing is running.
     */
    private ValueAnimator animator;
    private OnAnimationEndListener onAnimationEndListener;

    public BaseLoadingView(Context context) {
        this(context, null);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The animated fraction, 0 to 1, of one turn. */
    protected abstract void onAnimationUpdate(float fraction);

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    public void startAnim() {
        // Repeats with no end, one turn every 1000 ms.
        start(1000, ValueAnimator.INFINITE);
    }

    public void startAnimWithDuration(int durationMs) {
        // A repeat count of 0 plays the animation exactly once.
        start(durationMs, 0);
    }

    public void stopAnim() {
        if (animator != null) {
            // cancel would fire onAnimationEnd, which would call the end listener. Removing the
            // listeners first keeps a stop from being reported as an end.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void start(int durationMs, int repeatCount) {
        // Without this, the earlier animator would keep sending updates alongside the new one.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> onAnimationUpdate((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field here makes a stopAnim after a natural end do nothing.
                animator = null;
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
