/*
 * Static Java entry points that forward each call, unchanged, to ToastMaker, so string and
 * resource messages alike show as short toasts.
 */
package com.torravel.foreign.other.toast;

import android.content.Context;

/**
 * Short toasts, under the name most callers use; shown by {@link ToastMaker}.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        ToastMaker.show(context, message);
    }

    public static void show(Context context, int resId) {
        ToastMaker.show(context, resId);
    }

    /**
     * Here showMessage takes a string, while ToastMaker.showMessage takes a resource id; both end
     * in the same short toast.
     */
    public static void showMessage(Context context, String message) {
        ToastMaker.show(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastMaker.show(context, message);
    }

    public static void showToast(Context context, int resId) {
        ToastMaker.show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        ToastMaker.show(context, resId);
    }
}
