/*
 * Turns a text view into a resend countdown. startCountdown starts a background thread that, once
 * per second, posts the remaining seconds to the UI thread. When the count ends, the thread posts
 * resetButton, which restores the send-again label and the theme colour. Only the thread stored in
 * countdownThread may update the view, so starting again makes the earlier thread quit at its next
 * check. stopCountdown, which also runs when the view is detached, turns pending and later updates
 * into no-ops.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;

import theme.ThemeColors;

/**
 * 倒计时Button
 */
public class CodeButton extends TextView implements Runnable {

    private boolean stopped;
    private boolean running;
    private boolean clickable;
    private volatile Thread countdownThread;

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        running = true;
        stopped = false;
        countdownThread = new Thread(this);
        countdownThread.start();
    }

    public void setButtonColor(int color) {
        Drawable background = getBackground();
        // mutate gives this view its own drawable state, so the colour change does not reach other
        // views that share the background. The background must be a GradientDrawable, or the cast
        // throws.
        GradientDrawable drawable = (GradientDrawable) background.mutate();
        drawable.setColor(color);
    }

    public void stopCountdown() {
        stopped = true;
        running = false;
    }

    public void resetButton() {
        setText(getResources().getString(R.string.send_again));
        setTextColor(Color.WHITE);
        setButtonColor(ConfigStore.INSTANCE.getInt("theme_color", ThemeColors.DEFAULT_COLOR, 0L));
        setEnabled(true);
    }

    public void setClick(boolean click) {
        clickable = click;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    @Override
    public void run() {
        // Trace: after the first second the view shows 119, then 118, and so on down to 1. After
        // posting 1, the decrement reaches 0 and the loop ends, so the reset is posted straight
        // after the 1 with no further wait.
        int i = 119;
        final Thread self = Thread.currentThread();
        while (running && self == countdownThread) {
            SystemClock.sleep(1000);
            if (stopped || self != countdownThread) return;
            final int index = i;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The check is repeated on the UI thread because a stop or restart can happen
                    // between posting and running.
                    if (!stopped && self == countdownThread) {
                        setText(index + "");
                    }
                }
            });
            if (--i == 0) break;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!stopped && self == countdownThread) {
                    resetButton();
                }
            }
        });
    }
}
