package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter

/**
 * @describe 保存结果View
 */
interface SaveView : BasePresenter.View {
    //保存成功
    fun showSaveSuccess()

    //保存失败
    fun showSaveFailed()
}
