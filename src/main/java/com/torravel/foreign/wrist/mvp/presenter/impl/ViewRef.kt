package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter

/** The presenter's view, under the name the wrist presenters call it by. */
fun <V : BasePresenter.View> BasePresenter<V>.viewRef(): V = view
