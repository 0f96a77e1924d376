/*
 * Shows the title bar's loading indicator while an Rx stream runs, hiding it on completion or
 * error; onNext does nothing here and is left for subclasses.
 */
package com.torravel.health.base

import android.widget.Toast
import logging.LogUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.titlebar.TitleBar
import rx.Subscriber

abstract class ProgressSubscriber<T>(private val titleBar:TitleBar?): Subscriber<T>()
{
	constructor(view:BasePresenter.TitleBarView):this(view.getTitleBar())

	override fun onNext(data:T)
	{

	}

	override fun onStart() {
		titleBar?.showLoading()
	}

	override fun onCompleted()
	{
		titleBar?.hideLoading()
	}

	override fun onError(e: Throwable)
	{
		titleBar?.hideLoading()
		if (LogUtils.isDebug) {
			e.printStackTrace()
		}

		// Only these two exception types are toasted with their message; others are just printed
		// in debug builds, and without a title bar nothing shows.
		if (e is BizErrorException || e is MyNetworkException){

			if (!e.message.isNullOrBlank()){
				titleBar?.context?.let {
					Toast.makeText(it, e.message!!,Toast.LENGTH_SHORT).show()
				}
			}
		}
	}

	fun getTitleBar(): TitleBar? {
		return titleBar
	}

}
