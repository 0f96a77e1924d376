/*
 * Routes Rx stream errors to the user or to the log, and does nothing on subscribe, on each item
 * or on completion, so subclasses override only the callbacks they need. When showHint is false an
 * error is only logged and its stack trace printed. When it is true, the network state is checked
 * first, and only a connected device goes on to choose a toast, a dialog or a log entry by
 * exception type.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.torravel.foreign.other.toast.ToastHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import netutil.NetworkUtils
import logging.LogUtils

open class DefaultSubscriber<T> @JvmOverloads constructor(private val showHint: Boolean = false) : Observer<T> {
    /**
     * 1.如果当前网络是断连状态，就把提示信息放到dialog里显示
     * 2.如果当前网络在断连但是已经走到error里面，这时候给它一个错误提示
     * 3.其他情况按照正常逻辑显示
     */
    override fun onError(e: Throwable?) {
        if (showHint) {
            val context: Context? = BaseApplication.appContext
            // 首先判断当前的网络状态
            // 如果已经断开网络的状态下，直接弹出一个dialog页
            if (!NetworkUtils.isNetworkConnected(context)) {
                if (context != null) {
                    val message = context.resources.getString(R.string.network_disconneted)
                    context.startActivity(GlobalDialogActivity.newIntent(context, 0, message))
                }
                // The return is reached even when context is null, so an offline error with no app
                // context shows nothing at all.
                return
            }
            if (e is BizErrorException) {
                // 业务逻辑类型的错误，该错误可以统一进行处理
                ToastHelper.showToast(context, e.message)
            } else if (e is UnknownHostException || e is NetworkErrorException || e is MyNetworkException || e is HttpResponseErrorException) {
                // 用户断网或者网络错误
                // 走到error这里说明可能是wifi没有断开，但是不可用
                if (context != null) {
                    val message = context.resources.getString(R.string.network_bad)
                    context.startActivity(GlobalDialogActivity.newIntent(context, 0, message))
                }
            } else if (e is UrlInterceptException) {
                //url拦截的错误，不弹出dialog
                LogUtils.e("DefaultSubscriber", e.message)
            } else {
                // 其他情况所有错误，直接弹出错误提示信息，不需要其他专门处理
                ToastHelper.showToast(context, e?.message)
            }
        } else {
            LogUtils.e("DefaultSubscriber", e?.message)
            e?.printStackTrace()
        }
    }

    /**
     * The Disposable passed to onSubscribe is discarded here, so this class keeps no handle for
     * cancelling the subscription.
     */
    override fun onComplete() {}
    override fun onSubscribe(d: Disposable?) {}
    override fun onNext(value: T) {}
}
