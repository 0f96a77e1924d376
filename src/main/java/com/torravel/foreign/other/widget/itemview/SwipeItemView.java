/*
 * Provides a horizontal row holding a content area and a trailing action holder that is revealed
 * by dragging the row sideways. A drag is tracked through touch events: horizontal movement moves
 * the row's scroll offset, clamped to the holder's width. On release, the row animates either
 * fully open or back to closed. Progress is reported through OnSlideListener as dragging, opened
 * or closed. When the stored language value is "ar", the scroll runs in the negative direction
 * instead of the positive one.
 */
package com.torravel.foreign.other.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;

/**
 * Item左滑动的布局
 */
public class SwipeItemView extends LinearLayout {
    private Scroller scroller;
    /**
     * Finger position from the previous event handled by handleTouch; MOVE derives its per-event
     * deltas from it.
     */
    private int lastX = 0;
    private int lastY = 0;
    private RelativeLayout holder;
    /**
     * Natural width of the holder, measured once in initView; it is both the largest scroll
     * distance and the base of the open threshold.
     */
    private int holderWidth;
    /**
     * Set once a move turns out more horizontal than vertical; only then do MOVE events scroll and
     * UP settles the row and reports a state.
     */
    private boolean dragging = true;
    private int downX;
    private OnSlideListener slideListener;
    private LinearLayout contentLayout;
    /**
     * Set on every DOWN, so a later horizontal MOVE in the same gesture can start a drag.
     */
    private boolean trackingSwipe = false;
    /**
     * When false, handleTouch ignores events and returns true, so the view behaves like a plain
     * LinearLayout.
     */
    private boolean itemCanSlide;

    public SwipeItemView(Context context) {
        super(context);
        initView();
    }

    public SwipeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        scroller = new Scroller(getContext());
        setOrientation(HORIZONTAL);
        // The layout is inflated straight into this view, so its content area and holder become
        // children laid out side by side.
        inflate(getContext(), R.layout.swip_item_view_merge, this);
        contentLayout = (LinearLayout) findViewById(R.id.view_content);
        holder = (RelativeLayout) findViewById(R.id.holder);
        // measure(0, 0) passes UNSPECIFIED specs, so the holder reports the width its children
        // need, which is then fixed as its layout width.
        holder.measure(0, 0);
        holderWidth = holder.getMeasuredWidth();
        holder.setLayoutParams(new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
    }

    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // The animation lasts three milliseconds per pixel, so closing from a 200 px offset takes
        // 600 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller is still running, each draw applies its current position and posts
        // another invalidate, which keeps the animation going frame by frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Jumps straight to the closed position, cancelling any running animation so that it cannot
     * scroll the row again afterwards.
     */
    public void reset() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    public boolean isTouchInHolder(MotionEvent event) {
        //点击位置的x坐标
        float x = event.getX() + getScrollX();
        return x >= holder.getLeft() && x <= holder.getRight();
    }

    public boolean handleTouch(MotionEvent event) {

        // The result is true unless a release opens the row or the finger travelled farther than
        // the holder's width.
        boolean intercept = true;
        if (itemCanSlide) {


            // The language value is read on every event and picks which way the row may scroll.
            String sText = ConfigStore.INSTANCE.getString("sp_key_language", "", 0L);

            int x = (int) event.getX();
            int y = (int) event.getY();
            int dex = 0;
            int scrollX = getScrollX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    dragging = false;
                    trackingSwipe = true;
                    // A new press stops any settling animation, so the drag continues from
                    // wherever the row currently is.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = x - lastX;
                    int dy = y - lastY;
                    // A drag starts only when the horizontal move is larger than the vertical one,
                    // leaving mostly vertical gestures alone.
                    if (trackingSwipe && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        if (slideListener != null) {
                            slideListener.onSlide(this, SwipeItemView.OnSlideListener.STATE_DRAGGING);
                        }
                    }
                    if (dragging) {
                        int newScrollX = scrollX - dx;
                        if (dx != 0) {

                            // The new offset is kept in [-holderWidth, 0] for "ar" and in [0,
                            // holderWidth] otherwise; with holderWidth 200, scrollX 50 and dx -30,
                            // it becomes 80.
                            if (sText.equals("ar")) {
                                if (newScrollX <= 0) {
                                    if (-newScrollX > holderWidth) {
                                        newScrollX = -holderWidth;
                                    }
                                } else {
                                    newScrollX = 0;
                                }
                            } else {
                                if (newScrollX >= 0) {
                                    if (newScrollX > holderWidth) {
                                        newScrollX = holderWidth;
                                    }
                                } else {
                                    newScrollX = 0;
                                }
                            }
                            scrollTo(newScrollX, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    if (dragging) {
                        if (sText.equals("ar")) {

                            // The row opens once it has been pulled past three quarters of the
                            // holder width; with holderWidth 200, an offset of -160 opens it and
                            // -120 closes it.
                            if (scrollX + holderWidth * 0.75 < 0) {
                                dex = -holderWidth;
                                intercept = false;
                            } else {
                                dex = 0;
                                if (Math.abs(x - downX) > holderWidth) {
                                    intercept = false;
                                }
                            }

                        } else {

                            // With holderWidth 200, the threshold is 150: scrollX 160 opens the
                            // row to 200, while scrollX 120 animates it back to 0.
                            if (scrollX - holderWidth * 0.75 > 0) {
                                dex = holderWidth;
                                intercept = false;
                            } else {
                                dex = 0;
                                if (Math.abs(x - downX) > holderWidth) {
                                    intercept = false;
                                }
                            }

                        }


                    }
                    // Also runs when no drag happened; dex is then 0 and the row animates back to
                    // closed.
                    smoothScrollTo(dex, 0);
                    if (dragging) {
                        if (slideListener != null) {
                            int state;
                            // Any non-zero target means the row settled fully open.
                            if (dex != 0) {
                                state = SwipeItemView.OnSlideListener.STATE_OPENED;
                            } else {
                                state = SwipeItemView.OnSlideListener.STATE_CLOSED;
                            }
                            slideListener.onSlide(this, state);
                        }
                    }
                    break;
            }
            // Saved after every action so the next MOVE measures its delta from this event.
            lastX = x;
            lastY = y;
        }
        return intercept;

    }

    public void setButtonText(CharSequence text) {
        ((TextView) findViewById(R.id.delete)).setText(text);
    }

    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    public void setItemCanSlide(boolean itemCanSlide) {
        this.itemCanSlide = itemCanSlide;
    }

    public void setHolderMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) holder.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        holder.setLayoutParams(params);
    }

    public void smoothClose() {
        //抬起时，如果现在和0是相等的，那就不需要移动了
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so a false result from handleTouch skips the base touch handling
        // and reports the event as not consumed.
        return handleTouch(event) && super.onTouchEvent(event);
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Callback for drag progress; the status passed is one of the three constants below.
     */
    public interface OnSlideListener {

        //关闭
        int STATE_CLOSED = 0;
        //拖拽
        int STATE_DRAGGING = 1;
        //打开
        int STATE_OPENED = 2;

        void onSlide(SwipeItemView view, int status);
    }
}
