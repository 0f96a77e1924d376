package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.UserModel

/** Screen that types in a weight (ManualInputPresenter). */
interface ManualInputView : BasePresenter.View {
    // A record already exists at the chosen time.
    fun showProgress()

    fun finish()

    /** The member the weight is for (null: the current user). */
    val member: UserModel?
        get() = null
}
