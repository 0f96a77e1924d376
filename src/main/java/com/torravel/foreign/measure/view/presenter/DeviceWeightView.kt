/*
 * Weighing page view: show and hide progress, plus lastWeight, whose default getter returns a
 * fixed string unless overridden.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter

/**
 * 普通称重页
 */
interface DeviceWeightView:BasePresenter.View {

    fun showProgress()

    fun hideProgress()

    val lastWeight: String
        get() = "s"
}
