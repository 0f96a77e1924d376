// Stand-in for the vendor base library's popup (which can't be had here): a PopupWindow showing a layout,
// whose views the caller sets up once the layout is inflated.
package com.yolanda.health.qnbaselibrary.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CommonPopup extends PopupWindow {

    public interface OnViewCreatedListener {
        void onViewCreated(View view, CommonPopup popup);
    }

    public CommonPopup(Context context, int layoutResId, OnViewCreatedListener listener) {
        super(LayoutInflater.from(context).inflate(layoutResId, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        listener.onViewCreated(getContentView(), this);
    }
}
