/*
 * A ViewAnimator whose first child switches in with day animations and second child with month
 * animations, all four loaded once in the constructor. Callers pick an animated switch, routed
 * through the overridden setDisplayedChild, or an instant one.
 */
package com.dravanex.datepicklibarary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.enerplex.plus.R;

/**
 * ViewAnimator that switches between its first two children with
 * direction-specific animations
 */
public final class DayPickerViewAnimator extends ViewAnimator {
    private final Animation dayInAnimation;
    private final Animation dayOutAnimation;
    private final Animation monthInAnimation;
    private final Animation monthOutAnimation;

    public DayPickerViewAnimator(final Context context, AttributeSet attrs) {
        super(context, attrs);
        dayInAnimation = AnimationUtils.loadAnimation(context, R.anim.day_in);
        monthOutAnimation = AnimationUtils.loadAnimation(context, R.anim.month_out);
        monthInAnimation = AnimationUtils.loadAnimation(context, R.anim.month_in);
        dayOutAnimation = AnimationUtils.loadAnimation(context, R.anim.day_out);
    }

    final void setDisplayedChild(int childNum, boolean animate) {
        if (animate) {
            setDisplayedChild(childNum);
        } else {
            // Clearing both animations makes the switch instant; the super call bypasses the
            // override so they are not reinstalled here.
            setInAnimation(null);
            setOutAnimation(null);
            super.setDisplayedChild(childNum);
        }
    }

    @Override
    public void setDisplayedChild(int childNum) {
        // Indices other than 0 and 1 keep whatever animations were set last, possibly none after
        // an instant switch.
        switch (childNum) {
            case 0:
                setInAnimation(dayInAnimation);
                setOutAnimation(dayOutAnimation);
                break;
            case 1:
                setInAnimation(monthInAnimation);
                setOutAnimation(monthOutAnimation);
                break;
        }
        super.setDisplayedChild(childNum);
    }
}
