/*
 * Shows custom-styled toast messages. showToast builds a new toast from an inflated layout on
 * every call, so several can queue up. Every showSingleToast overload ends in the String version.
 * That version cancels the toast held in the shared static currentToast before showing a new one.
 * The resource-id and BaseView overloads only resolve a string or a context and then delegate.
 */
package com.torravel.foreign.other.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.enerplex.plus.R;

import baseview.BaseView;
import display.DisplayUtils;

public class ToastHelper {

    /**
     * 用于显示 Toast 的锁对象，确保同一时刻只有一个 Toast 被显示.
     */
    private static final Object toastLock = new Object();

    /**
     * 当前正在显示的单个 Toast 实例.
     */
    static Toast currentToast;

    /**
     * The layout is inflated with a null parent, so the root's layout params are not taken from
     * any container. The message goes into its toastMessageTV child.
     */
    public static void showToast(Context ctx, String msg) {
        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.wifi_device_toast_item, null);
        TextView textView = layout.findViewById(R.id.toastMessageTV);
        textView.setText(msg);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 创建一个用于显示 Toast 消息的 TextView.
     *
     * @param createToast 当前上下文.
     * @return 配置好的 TextView.
     */
    static TextView createToastTextView(Context createToast) {
        // Padding and corner radius are both 5dp converted to pixels. setTextSize(14) uses the
        // default sp unit.
        TextView text = new TextView(createToast);
        //设置内边距
        int padding = DisplayUtils.dpToPx(5f);
        text.setPaddingRelative(padding, padding, padding, padding);
        //居中显示
        text.setGravity(Gravity.CENTER);
        //设置背景
        GradientDrawable drawableBg = new GradientDrawable();
        drawableBg.setColor(0xFF5D5B5B);
        drawableBg.setCornerRadius(DisplayUtils.dpToPx(5f));
        text.setBackground(drawableBg);
        //设置文字大小和颜色
        text.setTextSize(14);
        text.setTextColor(Color.WHITE);
        return text;
    }

    /**
     * 显示一个自定义的单个 Toast.
     *
     * @param ctx     当前上下文.
     * @param message 要显示的消息内容.
     */
    public static void showSingleToast(Context ctx, String message) {
        // Holding the lock makes cancel-then-replace one step, so two callers cannot both cancel
        // the same old toast and then leave one of their new toasts outside currentToast.
        synchronized (toastLock) {
            if (currentToast != null) {
                currentToast.cancel();
            }

            currentToast = new Toast(ctx);
            TextView text = createToastTextView(ctx);
            text.setText(message);
            currentToast.setView(text);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.show();
        }
    }

    /**
     * 显示一个自定义的单个 Toast
     */
    public static void showSingleToast(Context ctx, int stringId) {
        // The id is resolved with the given context before delegating, so an unknown id throws
        // here rather than inside the lock.
        showSingleToast(ctx, ctx.getString(stringId));
    }

    public static void showSingleToast(BaseView context, int stringId) {
        showSingleToast(context.getContext(), stringId);
    }

    public static void showSingleToast(BaseView context, String toastStr) {
        showSingleToast(context.getContext(), toastStr);
    }

}
