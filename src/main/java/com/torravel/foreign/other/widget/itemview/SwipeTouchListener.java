/*
 * Coordinates swipeable rows inside a RecyclerView. Each row reports through onSlide: dragging
 * makes it the current row and switches on intercepting, opening switches intercepting off, and
 * closing drops it. While a current row exists, the listener claims the RecyclerView's touch
 * stream. It either forwards events into that row, translated into row coordinates, or, once the
 * row is open, treats the next tap as an action on the holder or as a request to close.
 */
package com.torravel.foreign.other.widget.itemview;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeTouchListener implements RecyclerView.OnItemTouchListener, SwipeItemView.OnSlideListener {
    /**
     * Records whether the last DOWN on the open row landed inside its holder; the following UP
     * reads it to decide between firing the action and closing.
     */
    boolean pressedOnHolder = false;
    int position;
    private SwipeItemView currentView;
    SwipeActionListener actionListener;
    /**
     * True while the current row is being dragged and needs the raw events forwarded to it.
     */
    boolean intercepting = false;

    @Override
    public void onSlide(SwipeItemView view, int status) {
        switch (status) {
            case SwipeItemView.OnSlideListener.STATE_CLOSED:
                resetCurrent();
                break;
            case SwipeItemView.OnSlideListener.STATE_DRAGGING:
                setCurrent(view);
                break;
            case SwipeItemView.OnSlideListener.STATE_OPENED:
                stopIntercepting();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events are only claimed while a row is current; otherwise the touch passes through to
        // the children, so a row must start its own drag first.
        if (currentView != null) {
            dispatchTouch(rv, e);
        }
        return currentView != null;
    }

    void dispatchTouch(RecyclerView rv, MotionEvent e) {
        if (currentView == null) return;
        if (intercepting) {
            //偏移
            e.offsetLocation(rv.getScrollX() - currentView.getLeft(),
                    rv.getScrollY() - currentView.getTop());
            currentView.onTouchEvent(e);
        } else {
            // With the row already open, only DOWN and UP matter: DOWN checks for a hit on the
            // holder, and UP acts on that result.
            View touchedView = rv.findChildViewUnder(e.getX(), e.getY());
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedOnHolder = false;
                    if (touchedView == currentView) {
                        e.offsetLocation(rv.getScrollX() - touchedView.getLeft(),
                                rv.getScrollY() - touchedView.getTop());
                        pressedOnHolder = currentView.isTouchInHolder(e);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressedOnHolder) {
                        // The position reported is the one last given to setPosition, not one
                        // derived from the touched row.
                        actionListener.onSwipeAction(currentView, position);
                    } else {
                        closeCurrent();
                    }
                    break;
            }
        }
    }

    /**
     * Unlike closeCurrent, this jumps the row closed with no animation.
     */
    public void resetCurrent() {
        pressedOnHolder = false;
        if (currentView != null) {
            currentView.reset();
            currentView = null;
        }
    }

    public void closeCurrent() {
        pressedOnHolder = false;
        if (currentView != null) {
            currentView.smoothClose();
            currentView = null;
        }
    }

    public void setCurrent(SwipeItemView view) {
        currentView = view;
        intercepting = true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events the RecyclerView routes here after interception take the same path as the
        // intercepted event.
        dispatchTouch(rv, e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void stopIntercepting() {
        intercepting = false;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setActionListener(SwipeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface SwipeActionListener {
        void onSwipeAction(SwipeItemView view, int position);
    }
}
