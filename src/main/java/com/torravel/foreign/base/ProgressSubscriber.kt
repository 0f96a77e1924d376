/*
 * RxJava Observer that shows a loading dialog during a request and turns failures into user
 * messages. onSubscribe shows the dialog, and onNext, onComplete and onError each dismiss it;
 * onError then checks connectivity before it checks the exception type.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.torravel.foreign.other.toast.ToastHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import netutil.NetworkUtils
import logging.LogUtils
import ui.ContextOwner

/**
 * 显示进度遮盖的基类
 */
open class ProgressSubscriber<T>(val context: Context) : Observer<T> {

    constructor(view: BasePresenter.View) : this(view.ctx)

    constructor(view: ContextOwner) : this(view.context)

    /**
     * Built lazily on first use and cancelable, but no Disposable is kept, so cancelling only
     * hides the dialog.
     */
    val progressDialog: Dialog by lazy {
        val dialog = Dialog(context, R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tv = dialog.findViewById<View>(R.id.id_tv_loadingmsg) as TextView
        tv.text = context.getString(R.string.HistoryViewController_loading)
        dialog
    }


    override fun onComplete() {
        progressDialog.dismiss()

    }

    override fun onError(e: Throwable) {
        progressDialog.dismiss()

        if (LogUtils.isDebug) e.printStackTrace()
        //首先判断网络
        if (!NetworkUtils.isNetworkConnected(context)) {
            val msg = context.resources.getString(R.string.network_disconneted)
            context.startActivity(GlobalDialogActivity.newIntent(context, 0, msg))
        } else if (e is BizErrorException) {
            ToastHelper.showToast(context, e.message)
        } else if (e is UrlInterceptException) {
            // Only logged; the user sees nothing.
            LogUtils.log("DefaultSubscriber", e.message)
        } else if (e is UnknownHostException
                || e is MyNetworkException || e is NetworkErrorException) {
            // DNS or network failures while connected show the bad-network dialog; other
            // Throwables show nothing.
            val msg = context.resources.getString(R.string.network_bad)
            context.startActivity(GlobalDialogActivity.newIntent(context, 0, msg))
        }
    }

    override fun onNext(t: T) {
        // Dismissed on the first item, so later items arrive with no dialog.
        progressDialog.dismiss()
    }

    override fun onSubscribe(d: Disposable) {
        progressDialog.show()
    }


}
