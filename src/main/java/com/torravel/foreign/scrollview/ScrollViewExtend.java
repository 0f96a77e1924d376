/*
 * ScrollView that stops intercepting a gesture once its accumulated horizontal travel exceeds its
 * vertical travel, so children that scroll sideways keep the touch.
 */
package com.torravel.foreign.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private float totalDy;
    private float totalDx;
    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The totals restart on each down event, so one gesture's distance never carries
                // into the next.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Absolute steps are summed, so back-and-forth movement still adds up. Moves of
                // (+8, 2) then (-8, 3) give totalDx 16 and totalDy 5, so interception is declined.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
