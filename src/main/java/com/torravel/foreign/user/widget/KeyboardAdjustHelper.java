/*
 * Resizes an activity's root content view so it sits above the soft keyboard. On each global
 * layout it compares the visible window height with the last one seen. On a change it either fits
 * the view above the keyboard or restores the height recorded at the first layout.
 */
package com.torravel.foreign.user.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 输入法弹出软键盘时不挤压布局
 */
public class KeyboardAdjustHelper {
    //布局高度
    private int originalHeight;
    //上次记录的可见区域高度
    private int lastVisibleHeight;
    //布局原点到底部的偏移距离
    private int bottomOffset;
    //第一次绘制布局标志
    private boolean isFirstLayout = true;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardAdjustHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isFirstLayout){
                    originalHeight = contentView.getHeight();
                    isFirstLayout = false;
                }
                adjustLayout();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight(){
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustLayout(){
        int currentHeight = computeVisibleHeight();
        //与上次绘制高度不一致
        if(currentHeight != lastVisibleHeight){
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - currentHeight;
            // The keyboard counts as open when it covers more than a quarter of the root view:
            // with a 2000 px root and a 1200 px visible frame, 800 > 500, so the height becomes
            // 2000 - 800 - bottomOffset = 1200 when bottomOffset is 0.
            if(keyboardHeight > (screenHeight / 4 )){ //弹出键盘
                contentParams.height = screenHeight - keyboardHeight - bottomOffset;
            }else {
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = currentHeight;
        }
    }

    /**
     * Keeps no reference; the registered layout listener holds the helper.
     */
    public static void assistActivity(Activity activity){
        new KeyboardAdjustHelper(activity);
    }
}
