/*
 * Shows short toasts; each overload ends in the string version, which hands the text to
 * Toast.makeText and shows it at once.
 */
package com.torravel.foreign.other.toast

import android.content.Context
import android.widget.Toast

/**
 * Short toasts for messages to the user.
 */
object ToastMaker {

    @JvmStatic
    fun show(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int) {
        // An unknown resource id throws here, before any toast is made.
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun showMessage(context: Context, resId: Int) = show(context, resId)

    @JvmStatic
    fun showText(context: Context, message: String?) = show(context, message)
}
