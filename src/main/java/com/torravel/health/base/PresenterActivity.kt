/*
 * Ties a presenter's lifecycle to the activity: each pause, resume and destroy is forwarded to
 * getPresenter() after the base activity handles it.
 */
package com.torravel.health.base

import com.torravel.foreign.base.BasePresenter

abstract class PresenterActivity<P:BasePresenter<V>,V: BasePresenter.View>:BaseActivity()
{
	abstract fun getPresenter():P
	override fun onDestroy() {
		super.onDestroy()
		getPresenter().destroy()
	}

	override fun onPause() {
		super.onPause()
		getPresenter().pause()
	}

	override fun onResume() {
		super.onResume()
		getPresenter().resume()
	}

}
