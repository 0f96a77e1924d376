/*
 * Both touch handlers return false, so the pager never takes touches away from its pages and never
 * handles its own; drags go to the children or on up to the parents.
 */
package com.torravel.foreign.other.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager that only moves when told to (setCurrentItem): swipes are ignored. */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also skips ViewPager's own touch handling, which is why the lint warning
        // is suppressed.
        return false;
    }
}
