/*
 * RecyclerView that never intercepts touches from its children and reports every touch event
 * reaching it as consumed. Because super.onTouchEvent is never called, RecyclerView's own drag
 * scrolling does not run from these events.
 */
package com.torravel.foreign.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class TouchConsumingRecyclerView extends RecyclerView {

    public TouchConsumingRecyclerView(Context context) {
        super(context);
    }

    public TouchConsumingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConsumingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false leaves each gesture with the child under the finger.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //You always consume ALL events.
        return true;
    }
}
