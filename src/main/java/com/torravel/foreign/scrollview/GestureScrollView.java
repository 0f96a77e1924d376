/*
 * ScrollView that takes over a touch only when its own interception logic and a gesture detector
 * both accept it; the detector accepts a drag that is mainly vertical. Fading edges are turned off
 * at construction.
 */
package com.torravel.foreign.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GestureScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public GestureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,new ScrollGestureListener());
        setFadingEdgeLength(0);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The non-short-circuit & means the detector sees every event even when the ScrollView
        // declines. For example, a drag of 10 across and 3 down returns false, so the touch stays
        // with the children.
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
    }

    class  ScrollGestureListener extends  GestureDetector.SimpleOnGestureListener{


        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
