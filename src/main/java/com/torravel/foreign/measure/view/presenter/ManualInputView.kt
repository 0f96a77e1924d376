package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter

/** Screen that types in a weight (ManualInputPresenter). */
interface ManualInputView : BasePresenter.View {
    // A record already exists at the chosen time.
    fun showProgress()

    fun finish()
}
