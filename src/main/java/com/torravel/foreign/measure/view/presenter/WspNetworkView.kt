/*
 * Declares the view that either shows the WSP network info on success or reports a network error.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean

/**
 * @describe WspNetwork 视图接口
 */
interface WspNetworkView : BasePresenter.View {

    fun showWspNetworkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean)

    fun showNetworkError()
}
