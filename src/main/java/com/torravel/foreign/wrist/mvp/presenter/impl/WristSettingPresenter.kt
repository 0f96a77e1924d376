package com.torravel.foreign.wrist.mvp.presenter.impl

import wristview.WristSettingView

/** What the band settings' model reports back: the unbind of a band (by its MAC) on the backend. */
interface WristSettingPresenter {
    val view: WristSettingView

    fun onUnbindSuccess(mac: String)

    fun onUnbindFailure(message: String?, mac: String)
}
