/*
 * Reports soft keyboard show and hide events, with the height change in pixels, by watching the
 * decor view's visible frame on each global layout.
 */
package com.torravel.foreign.user.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听可见区域高度变化,判断软键盘弹出与收起
 */

public class KeyboardHeightHelper {
    private KeyboardHeightListener listener;
    private View decorView;
    private int previousHeight;

    public KeyboardHeightHelper(Activity activity){
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                // The first layout with a non-zero height only records the baseline.
                if (previousHeight == 0) {
                    previousHeight = displayHeight;
                    return;
                }
                if(previousHeight == displayHeight){
                    return;
                }
                // Only jumps over 200 px count, and smaller changes leave the baseline as is:
                // going from 1800 to 1000 reports shown(800), and going back to 1800 reports
                // hidden(800).
                if(previousHeight - displayHeight > 200){
                    if(listener != null){
                        listener.onKeyboardShown(previousHeight - displayHeight);
                    }
                    previousHeight = displayHeight;
                    return;
                }
                if(displayHeight - previousHeight > 200){
                    if(listener != null){
                        listener.onKeyboardHidden(displayHeight - previousHeight);
                    }
                    previousHeight = displayHeight;
                }
            }
        });
    }

    /**
     * The listener can be set only through attach, since setListener is private; without one,
     * changes still move the baseline.
     */
    public static void attach(Activity activity, KeyboardHeightListener listener){
        new KeyboardHeightHelper(activity).setListener(listener);
    }

    private void setListener(KeyboardHeightListener listener){
        this.listener = listener;
    }

    public interface KeyboardHeightListener{
        void onKeyboardHidden(int height);
        void onKeyboardShown(int height);
    }
}
