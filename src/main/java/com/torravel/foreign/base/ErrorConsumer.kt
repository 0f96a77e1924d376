/*
 * Reacts to errors from result subscriptions. With showHint off, it only logs the message and
 * prints the stack trace. With showHint on, it checks connectivity first: when offline it opens a
 * dialog and stops. When online, the exception type picks the feedback: a toast, a bad-network
 * dialog, or a log line.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import com.enerplex.plus.R
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.torravel.foreign.other.toast.ToastUtils
import netutil.NetworkUtils
import functions.ResultConsumer
import logging.LogUtils
import java.net.UnknownHostException

/**
 * 统一处理订阅中的异常，showHint为true时向用户提示
 */
class ErrorConsumer<T : Throwable?>(private val showHint: Boolean = false) : ResultConsumer<T> {

    override fun accept(t: T) {
        if (showHint) {
            val context = BaseApplication.appContext
            // The offline check runs before the type match, so even a business error shows only
            // the disconnected dialog while there is no network.
            if (!NetworkUtils.isNetworkConnected(context)) {
                if (context != null) {
                    val networkDisconnected = context.resources.getString(R.string.network_disconneted)
                    context.startActivity(GlobalDialogActivity.newIntent(context, 0, networkDisconnected))
                }
                // Returning here keeps the type-specific handling from adding a second message on
                // top of the dialog.
                return
            }
            when (t) {
                is BizErrorException -> {
                    ToastUtils.showToast(context, t.message)
                }
                is UnknownHostException, is NetworkErrorException,
                is MyNetworkException, is HttpResponseErrorException -> {
                    if (context != null) {
                        val networkBad = context.resources.getString(R.string.network_bad)
                        context.startActivity(GlobalDialogActivity.newIntent(context, 0, networkBad))
                    }
                }
                is UrlInterceptException -> {
                    LogUtils.log("DefaultSubscriber", t.message)
                }
                else -> {
                    ToastUtils.showToast(context, t?.message)
                }
            }

        } else {
            LogUtils.log("DefaultSubscriber", t?.message)
            t?.printStackTrace()
        }
    }

}
